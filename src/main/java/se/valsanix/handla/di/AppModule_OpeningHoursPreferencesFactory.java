/*
 * Supplies a SharedPreferences that AppModule.openingHoursPreferences obtains from a Context; the
 * Context comes from the provider at each get().
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides SharedPreferences from AppModule.openingHoursPreferences. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_OpeningHoursPreferencesFactory implements Factory<android.content.SharedPreferences> {
  // The only input; nothing is read from it until get() runs.
  private final Provider<android.content.Context> p0Provider;

  public AppModule_OpeningHoursPreferencesFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public android.content.SharedPreferences get() {
    return openingHoursPreferences(p0Provider.get());
  }

  public static AppModule_OpeningHoursPreferencesFactory create(Provider<android.content.Context> p0Provider) {
    return new AppModule_OpeningHoursPreferencesFactory(p0Provider);
  }

  // Static form used by get(); checkNotNullFromProvides throws NullPointerException if the module
  // hands back null.
  public static android.content.SharedPreferences openingHoursPreferences(android.content.Context p0) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.openingHoursPreferences(p0));
  }
}
