/*
 * Builds FavoriteStoresViewModel for Dagger in two stages. Five dependencies go through the
 * constructor via newInstance, and seven more are then set on the finished instance through static
 * methods of IcaDevSettingsViewModel_MembersInjector. The twelve providers are held in fields,
 * filled in constructor order, and each is resolved anew on every get call. The create overloads
 * accept javax.inject or Dagger providers and differ only in wrapping the javax.inject ones with
 * Providers.asDaggerProvider.
 */
package se.valsanix.handla.stores.ui;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.ConfigStorage;
import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.stores.repos.StoresRepository;
import se.valsanix.handla.stores.usecases.StoreIdsUseCase;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

public final class FavoriteStoresViewModel_Factory implements Factory<FavoriteStoresViewModel> {
  /**
   * The first five fields feed the constructor; the remaining seven feed member injection after
   * construction.
   */
  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<StoresStateHolder> storesStateHolderProvider;

  private final Provider<StoreEventChannelHolder> storeEventChannelHolderProvider;

  private final Provider<StoreIdsUseCase> storeIdsUseCaseProvider;

  private final Provider<ConfigStorage> configStorageProvider;

  /**
   * appPrefsProvider and userPrefsProvider share the type SharedPreferences, so swapping them in
   * any argument list still compiles. Only position tells them apart: app preferences come sixth
   * and user preferences seventh.
   */
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  /**
   * Typed RecipeRepository; its value is set after construction by injectRecipesRepository.
   */
  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  /**
   * Last in every argument list, and resolved last in get.
   */
  private final Provider<OffersCache> offersCacheProvider;

  /**
   * This parameter order must match both create overloads, which pass their values by position.
   */
  public FavoriteStoresViewModel_Factory(Provider<StoresRepository> storesRepositoryProvider,
      Provider<StoresStateHolder> storesStateHolderProvider,
      Provider<StoreEventChannelHolder> storeEventChannelHolderProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider,
      Provider<ConfigStorage> configStorageProvider, Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    // Fields are assigned one to one and no provider is resolved here, so building the factory
    // creates no dependencies.
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.storesStateHolderProvider = storesStateHolderProvider;
    this.storeEventChannelHolderProvider = storeEventChannelHolderProvider;
    this.storeIdsUseCaseProvider = storeIdsUseCaseProvider;
    this.configStorageProvider = configStorageProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.offersCacheProvider = offersCacheProvider;
  }

  @Override
  public FavoriteStoresViewModel get() {
    // Constructor arguments are resolved in field order: stores repository, state holder, event
    // channel holder, store ids use case, then config storage.
    FavoriteStoresViewModel instance = newInstance(storesRepositoryProvider.get(), storesStateHolderProvider.get(), storeEventChannelHolderProvider.get(), storeIdsUseCaseProvider.get(), configStorageProvider.get());
    // The seven values below are assigned only after the constructor returns. Code running inside
    // the FavoriteStoresViewModel constructor cannot yet see them when the instance is built
    // through this path.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    // The offers cache is injected last, so the returned instance has all twelve dependencies set.
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
    return instance;
  }

  /**
   * Wraps each of the twelve javax.inject providers and then builds the factory, keeping the
   * constructor's positional order.
   */
  public static FavoriteStoresViewModel_Factory create(
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<StoresStateHolder> storesStateHolderProvider,
      javax.inject.Provider<StoreEventChannelHolder> storeEventChannelHolderProvider,
      javax.inject.Provider<StoreIdsUseCase> storeIdsUseCaseProvider,
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    // For example, a javax.inject provider of OffersCache in the last slot becomes the last Dagger
    // provider, which get later resolves for injectOffersCache.
    return new FavoriteStoresViewModel_Factory(Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(storesStateHolderProvider), Providers.asDaggerProvider(storeEventChannelHolderProvider), Providers.asDaggerProvider(storeIdsUseCaseProvider), Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  /**
   * Stores the Dagger providers unchanged.
   */
  public static FavoriteStoresViewModel_Factory create(
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<StoresStateHolder> storesStateHolderProvider,
      Provider<StoreEventChannelHolder> storeEventChannelHolderProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider,
      Provider<ConfigStorage> configStorageProvider, Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    // Passes all twelve providers through in the positional order the constructor expects.
    return new FavoriteStoresViewModel_Factory(storesRepositoryProvider, storesStateHolderProvider, storeEventChannelHolderProvider, storeIdsUseCaseProvider, configStorageProvider, appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Runs the constructor with only the five constructor dependencies. An instance made here,
   * without going through get, lacks the seven member-injected values until someone sets them.
   */
  public static FavoriteStoresViewModel newInstance(StoresRepository storesRepository,
      StoresStateHolder storesStateHolder, StoreEventChannelHolder storeEventChannelHolder,
      StoreIdsUseCase storeIdsUseCase, ConfigStorage configStorage) {
    return new FavoriteStoresViewModel(storesRepository, storesStateHolder, storeEventChannelHolder, storeIdsUseCase, configStorage);
  }
}
