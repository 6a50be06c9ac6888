/*
 * Builds CateringCardStoreId for Dagger from a SharedPreferences taken from a single provider.
 * Either create overload yields a factory that holds a Dagger provider, and a javax.inject
 * provider is wrapped when one is passed.
 */
package se.valsanix.handla.stores.cateringcards;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CateringCardStoreId_Factory implements Factory<CateringCardStoreId> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CateringCardStoreId_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CateringCardStoreId get() {
    // The provider is read on every call, so each get constructs a new CateringCardStoreId around
    // whatever preferences the provider returns at that moment.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static CateringCardStoreId_Factory create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CateringCardStoreId_Factory(Providers.asDaggerProvider(sharedPreferencesProvider));
  }

  public static CateringCardStoreId_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CateringCardStoreId_Factory(sharedPreferencesProvider);
  }

  public static CateringCardStoreId newInstance(SharedPreferences sharedPreferences) {
    return new CateringCardStoreId(sharedPreferences);
  }
}
