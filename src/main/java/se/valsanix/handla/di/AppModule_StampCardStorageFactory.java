/*
 * Builds a StampCardStorage for Dagger by passing a SharedPreferences to
 * AppModule.INSTANCE.stampCardStorage. Several factories here return SharedPreferences, so which
 * preferences this storage receives depends on the provider given to create().
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides StampCardStorage from AppModule.stampCardStorage. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_StampCardStorageFactory implements Factory<se.valsanix.handla.stores.stampcards.storage.StampCardStorage> {
  // Resolved on every get(). The factory keeps neither the preferences nor the storage.
  private final Provider<android.content.SharedPreferences> p0Provider;

  public AppModule_StampCardStorageFactory(Provider<android.content.SharedPreferences> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.stores.stampcards.storage.StampCardStorage get() {
    // Delegates to the static method, which carries the null check.
    return stampCardStorage(p0Provider.get());
  }

  public static AppModule_StampCardStorageFactory create(Provider<android.content.SharedPreferences> p0Provider) {
    return new AppModule_StampCardStorageFactory(p0Provider);
  }

  public static se.valsanix.handla.stores.stampcards.storage.StampCardStorage stampCardStorage(android.content.SharedPreferences p0) {
    // A null StampCardStorage from the module throws here rather than being passed on.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.stampCardStorage(p0));
  }
}
