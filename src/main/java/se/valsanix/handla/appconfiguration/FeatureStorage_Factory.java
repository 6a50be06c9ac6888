/*
 * Supplies FeatureStorage instances whose three dependencies come from providers held in final
 * fields: app SharedPreferences, a ShoppingListStorage and a ConfigStorage. get() resolves each
 * provider in that order and hands the results to newInstance. The two static create overloads
 * differ only in the provider type they accept: javax.inject providers are wrapped first, and
 * dagger.internal providers are stored as they are.
 */
package se.valsanix.handla.appconfiguration;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage;

public final class FeatureStorage_Factory implements Factory<FeatureStorage> {
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<ShoppingListStorage> shoppingListStorageProvider;

  private final Provider<ConfigStorage> configStorageProvider;

  public FeatureStorage_Factory(Provider<SharedPreferences> appPrefsProvider,
      Provider<ShoppingListStorage> shoppingListStorageProvider,
      Provider<ConfigStorage> configStorageProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.shoppingListStorageProvider = shoppingListStorageProvider;
    this.configStorageProvider = configStorageProvider;
  }

  @Override
  public FeatureStorage get() {
    // Providers are resolved on every call, in the same order as the FeatureStorage constructor's
    // parameters; newInstance can also be called directly with values already in hand.
    return newInstance(appPrefsProvider.get(), shoppingListStorageProvider.get(), configStorageProvider.get());
  }

  public static FeatureStorage_Factory create(
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<ShoppingListStorage> shoppingListStorageProvider,
      javax.inject.Provider<ConfigStorage> configStorageProvider) {
    // asDaggerProvider adapts each javax.inject.Provider to the dagger.internal.Provider type the
    // constructor expects.
    return new FeatureStorage_Factory(Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(shoppingListStorageProvider), Providers.asDaggerProvider(configStorageProvider));
  }

  public static FeatureStorage_Factory create(Provider<SharedPreferences> appPrefsProvider,
      Provider<ShoppingListStorage> shoppingListStorageProvider,
      Provider<ConfigStorage> configStorageProvider) {
    return new FeatureStorage_Factory(appPrefsProvider, shoppingListStorageProvider, configStorageProvider);
  }

  public static FeatureStorage newInstance(SharedPreferences appPrefs,
      ShoppingListStorage shoppingListStorage, ConfigStorage configStorage) {
    return new FeatureStorage(appPrefs, shoppingListStorage, configStorage);
  }
}
