/*
 * Creates FavoriteStoresOnboardingViewModel instances for Dagger from two providers, a
 * StoresRepository and a SharedPreferences. On every call, get() asks each provider for a value
 * and passes both through newInstance to the constructor, so each call builds a new view model.
 * The create overloads accept either javax.inject or Dagger providers and wrap the former.
 */
package se.valsanix.handla.stores;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.stores.repos.StoresRepository;

public final class FavoriteStoresOnboardingViewModel_Factory implements Factory<FavoriteStoresOnboardingViewModel> {
  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<SharedPreferences> appPrefsProvider;

  public FavoriteStoresOnboardingViewModel_Factory(
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<SharedPreferences> appPrefsProvider) {
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public FavoriteStoresOnboardingViewModel get() {
    // Java evaluates arguments left to right, so the repository is obtained before the
    // preferences. The order matters only if a provider has side effects.
    return newInstance(storesRepositoryProvider.get(), appPrefsProvider.get());
  }

  public static FavoriteStoresOnboardingViewModel_Factory create(
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider) {
    // Each javax.inject provider is wrapped separately, keeping the fields in Dagger's Provider
    // type.
    return new FavoriteStoresOnboardingViewModel_Factory(Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(appPrefsProvider));
  }

  public static FavoriteStoresOnboardingViewModel_Factory create(
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<SharedPreferences> appPrefsProvider) {
    return new FavoriteStoresOnboardingViewModel_Factory(storesRepositoryProvider, appPrefsProvider);
  }

  public static FavoriteStoresOnboardingViewModel newInstance(StoresRepository storesRepository,
      SharedPreferences appPrefs) {
    return new FavoriteStoresOnboardingViewModel(storesRepository, appPrefs);
  }
}
