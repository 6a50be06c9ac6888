/*
 * Supplies a java.util.Calendar from AppModule.provideCalendar, with no dependencies and no state.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides Calendar from AppModule.provideCalendar. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_ProvideCalendarFactory implements Factory<java.util.Calendar> {
  public AppModule_ProvideCalendarFactory() {
  }

  @Override
  public java.util.Calendar get() {
    return provideCalendar();
  }

  public static AppModule_ProvideCalendarFactory create() {
    return new AppModule_ProvideCalendarFactory();
  }

  // Returns the module's Calendar unchanged after the null check, which throws
  // NullPointerException if the module gives null.
  public static java.util.Calendar provideCalendar() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCalendar());
  }
}
