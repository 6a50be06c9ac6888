/*
 * Supplies a java.io.File to Dagger by passing a Context to
 * AppModule.INSTANCE.smartRemindersDataDir. The factory holds only the Context provider and caches
 * nothing.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides File from AppModule.smartRemindersDataDir. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_SmartRemindersDataDirFactory implements Factory<java.io.File> {
  // Resolved on each get(). The resulting File is not stored.
  private final Provider<android.content.Context> p0Provider;

  public AppModule_SmartRemindersDataDirFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public java.io.File get() {
    // Delegates to the static method so that every path gets the null check.
    return smartRemindersDataDir(p0Provider.get());
  }

  public static AppModule_SmartRemindersDataDirFactory create(Provider<android.content.Context> p0Provider) {
    return new AppModule_SmartRemindersDataDirFactory(p0Provider);
  }

  public static java.io.File smartRemindersDataDir(android.content.Context p0) {
    // checkNotNullFromProvides throws if smartRemindersDataDir returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.smartRemindersDataDir(p0));
  }
}
