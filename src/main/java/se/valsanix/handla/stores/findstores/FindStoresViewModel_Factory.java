/*
 * Creates FindStoresViewModel instances in two stages. First, five providers feed the constructor
 * through newInstance. Then seven more values are set onto the new instance by the static inject
 * methods of the debugsettings members injector, which are the same calls
 * FindStoresViewModel_MembersInjector makes. The create overloads accept either javax.inject or
 * Dagger providers, and only Dagger ones are stored. Each get resolves all twelve providers and
 * returns a new view model with every member set.
 */
package se.valsanix.handla.stores.findstores;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.ConfigStorage;
import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.location.LocationStateHolder;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.stores.repos.StoresRepository;
import se.valsanix.handla.stores.ui.StoresStateHolder;
import se.valsanix.handla.stores.usecases.StoreOpeningHoursUseCase;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

public final class FindStoresViewModel_Factory implements Factory<FindStoresViewModel> {
  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<ConfigStorage> configStorageProvider;

  private final Provider<StoresStateHolder> storesStateHolderProvider;

  private final Provider<StoreOpeningHoursUseCase> storeOpeningHoursUseCaseProvider;

  private final Provider<LocationStateHolder> locationStateHolderProvider;

  /**
   * This provider and the next have the same type, SharedPreferences, so they are told apart only
   * by position. The app preferences must come before the user preferences in the constructor and
   * in both create calls. Swapping them would still compile and would inject the wrong
   * preferences.
   */
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  public FindStoresViewModel_Factory(Provider<StoresRepository> storesRepositoryProvider,
      Provider<ConfigStorage> configStorageProvider,
      Provider<StoresStateHolder> storesStateHolderProvider,
      Provider<StoreOpeningHoursUseCase> storeOpeningHoursUseCaseProvider,
      Provider<LocationStateHolder> locationStateHolderProvider,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    // Only providers are stored, not values, so nothing is resolved until get is called.
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.configStorageProvider = configStorageProvider;
    this.storesStateHolderProvider = storesStateHolderProvider;
    this.storeOpeningHoursUseCaseProvider = storeOpeningHoursUseCaseProvider;
    this.locationStateHolderProvider = locationStateHolderProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.offersCacheProvider = offersCacheProvider;
  }

  @Override
  public FindStoresViewModel get() {
    // Constructor dependencies are resolved first. The view model exists before any member is set,
    // so code run by its constructor cannot yet see the app or user preferences or the other five
    // injected members.
    FindStoresViewModel instance = newInstance(storesRepositoryProvider.get(), configStorageProvider.get(), storesStateHolderProvider.get(), storeOpeningHoursUseCaseProvider.get(), locationStateHolderProvider.get());
    // Member injection runs right after construction and before the instance is returned, so
    // callers of get receive it with all seven members set. These seven calls mirror
    // FindStoresViewModel_MembersInjector.injectMembers in content and order.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
    return instance;
  }

  /**
   * This adapter overload is for callers that hold javax.inject providers. Its parameter list and
   * order are identical to the Dagger overload below.
   */
  public static FindStoresViewModel_Factory create(
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<StoresStateHolder> storesStateHolderProvider,
      javax.inject.Provider<StoreOpeningHoursUseCase> storeOpeningHoursUseCaseProvider,
      javax.inject.Provider<LocationStateHolder> locationStateHolderProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    // Each provider is wrapped by Providers.asDaggerProvider so both overloads produce the same
    // field types.
    return new FindStoresViewModel_Factory(Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(storesStateHolderProvider), Providers.asDaggerProvider(storeOpeningHoursUseCaseProvider), Providers.asDaggerProvider(locationStateHolderProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  /**
   * Passes Dagger providers straight through without wrapping them.
   */
  public static FindStoresViewModel_Factory create(
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<ConfigStorage> configStorageProvider,
      Provider<StoresStateHolder> storesStateHolderProvider,
      Provider<StoreOpeningHoursUseCase> storeOpeningHoursUseCaseProvider,
      Provider<LocationStateHolder> locationStateHolderProvider,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new FindStoresViewModel_Factory(storesRepositoryProvider, configStorageProvider, storesStateHolderProvider, storeOpeningHoursUseCaseProvider, locationStateHolderProvider, appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Takes only the five constructor dependencies. The seven member fields stay unset on an
   * instance made here until a members injector runs on it.
   */
  public static FindStoresViewModel newInstance(StoresRepository storesRepository,
      ConfigStorage configStorage, StoresStateHolder storesStateHolder,
      StoreOpeningHoursUseCase storeOpeningHoursUseCase,
      LocationStateHolder locationStateHolder) {
    return new FindStoresViewModel(storesRepository, configStorage, storesStateHolder, storeOpeningHoursUseCase, locationStateHolder);
  }
}
