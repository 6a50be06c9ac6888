/*
 * Supplies an OpeningHoursCachePrefs that AppModule builds from a SharedPreferences instance
 * obtained from the single provider. Which preferences the module receives is decided by whoever
 * supplies p0Provider, not by this class.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides OpeningHoursCachePrefs from AppModule.openingHoursCachePrefs. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_OpeningHoursCachePrefsFactory implements Factory<se.valsanix.handla.stores.openinghours.OpeningHoursCachePrefs> {
  private final Provider<android.content.SharedPreferences> p0Provider;

  // Stores the provider only; no preferences are read at construction.
  public AppModule_OpeningHoursCachePrefsFactory(Provider<android.content.SharedPreferences> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.stores.openinghours.OpeningHoursCachePrefs get() {
    return openingHoursCachePrefs(p0Provider.get());
  }

  public static AppModule_OpeningHoursCachePrefsFactory create(Provider<android.content.SharedPreferences> p0Provider) {
    return new AppModule_OpeningHoursCachePrefsFactory(p0Provider);
  }

  // Forwards the SharedPreferences to AppModule.INSTANCE and raises NullPointerException if the
  // module returns null, so get() never yields null.
  public static se.valsanix.handla.stores.openinghours.OpeningHoursCachePrefs openingHoursCachePrefs(android.content.SharedPreferences p0) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.openingHoursCachePrefs(p0));
  }
}
