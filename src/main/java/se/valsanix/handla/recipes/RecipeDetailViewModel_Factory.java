/*
 * Builds RecipeDetailViewModel instances in two stages. First, eleven dependencies are fetched
 * from their providers and passed to the constructor through newInstance. Then seven more are
 * fetched and written onto the finished object through static setters on
 * IcaDevSettingsViewModel_MembersInjector. The eighteen providers sit in final fields set once at
 * construction, and each get() call asks every provider again instead of reusing earlier results.
 * Two static create overloads build the factory, one from Dagger providers directly and one from
 * javax.inject providers that are wrapped first.
 */
package se.valsanix.handla.recipes;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.ConfigStorage;
import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow;
import se.valsanix.handla.recipes.navigation.RecipeNavigationFlow;
import se.valsanix.handla.recipes.timer.RecipeTimerManager;
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.stores.offers.OffersRepository;
import se.valsanix.handla.stores.repos.StoresRepository;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

/**
 * Each call to get() yields a ViewModel with both its constructor arguments and its injected
 * fields set, while newInstance alone covers only the constructor part.
 */
public final class RecipeDetailViewModel_Factory implements Factory<RecipeDetailViewModel> {
  /**
   * This field and the next ten feed newInstance, in the same order as they are declared here.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<RecipeRepository> recipeRepositoryProvider;

  private final Provider<OffersRepository> offersRepositoryProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<RecipeTimerManager> recipeTimerManagerProvider;

  private final Provider<ConfigStorage> configStorageProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  /**
   * These SharedPreferences go to the constructor's userPreferences argument. They are kept apart
   * from appPrefsProvider and userPrefsProvider below, which feed field injection instead.
   */
  private final Provider<SharedPreferences> userPreferencesProvider;

  private final Provider<RecipeNavigationFlow> recipeNavigationFlowProvider;

  private final Provider<CrudSnackbarFlow> crudSnackbarFlowProvider;

  /**
   * This field and the six after it are used only for the setter calls that follow construction in
   * get().
   */
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  /**
   * This is a second FeatureStorage provider, separate from featureStorageProvider. That one
   * reaches the constructor, and this one reaches the injected field.
   */
  private final Provider<FeatureStorage> featureStorageProvider2;

  /**
   * This is a second RecipeRepository provider, distinct from recipeRepositoryProvider, and it is
   * used only for the recipesRepository field setter.
   */
  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created until get()
   * runs. The parameter order must match the calls in both create overloads.
   */
  public RecipeDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<RecipeTimerManager> recipeTimerManagerProvider,
      Provider<ConfigStorage> configStorageProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<SharedPreferences> userPreferencesProvider,
      Provider<RecipeNavigationFlow> recipeNavigationFlowProvider,
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider2,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.offersRepositoryProvider = offersRepositoryProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.recipeTimerManagerProvider = recipeTimerManagerProvider;
    this.configStorageProvider = configStorageProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.recipeNavigationFlowProvider = recipeNavigationFlowProvider;
    this.crudSnackbarFlowProvider = crudSnackbarFlowProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider2 = featureStorageProvider2;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.offersCacheProvider = offersCacheProvider;
  }

  @Override
  public RecipeDetailViewModel get() {
    // The constructor dependencies are resolved left to right, and the instance must exist before
    // any setter below can write to it. If a provider throws here, nothing is returned and none of
    // the setters run.
    RecipeDetailViewModel instance = newInstance(savedStateHandleProvider.get(), recipeRepositoryProvider.get(), offersRepositoryProvider.get(), shoppingListRepositoryProvider.get(), storesRepositoryProvider.get(), recipeTimerManagerProvider.get(), configStorageProvider.get(), featureStorageProvider.get(), userPreferencesProvider.get(), recipeNavigationFlowProvider.get(), crudSnackbarFlowProvider.get());
    // The seven setters write fields that the constructor does not take. Skipping them leaves
    // those fields unset, so a caller that uses newInstance directly gets a partly built object.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    // This field is supplied by featureStorageProvider2, not featureStorageProvider, so the
    // constructor and the field may receive different objects depending on how each is bound.
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider2.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    // This is the last setter, and the instance is returned only after all seven have run.
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
    return instance;
  }

  /**
   * Entry point for callers holding javax.inject providers. Each one is wrapped by
   * Providers.asDaggerProvider, so the factory only deals with the Dagger Provider type.
   */
  public static RecipeDetailViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<RecipeRepository> recipeRepositoryProvider,
      javax.inject.Provider<OffersRepository> offersRepositoryProvider,
      javax.inject.Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<RecipeTimerManager> recipeTimerManagerProvider,
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<SharedPreferences> userPreferencesProvider,
      javax.inject.Provider<RecipeNavigationFlow> recipeNavigationFlowProvider,
      javax.inject.Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider2,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    // The wrapping happens once here, not on each get(), so later calls go straight to the wrapped
    // providers.
    return new RecipeDetailViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(recipeRepositoryProvider), Providers.asDaggerProvider(offersRepositoryProvider), Providers.asDaggerProvider(shoppingListRepositoryProvider), Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(recipeTimerManagerProvider), Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(userPreferencesProvider), Providers.asDaggerProvider(recipeNavigationFlowProvider), Providers.asDaggerProvider(crudSnackbarFlowProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider2), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  /**
   * Overload for callers that already hold Dagger providers, which are passed through unchanged.
   */
  public static RecipeDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<RecipeTimerManager> recipeTimerManagerProvider,
      Provider<ConfigStorage> configStorageProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<SharedPreferences> userPreferencesProvider,
      Provider<RecipeNavigationFlow> recipeNavigationFlowProvider,
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider2,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new RecipeDetailViewModel_Factory(savedStateHandleProvider, recipeRepositoryProvider, offersRepositoryProvider, shoppingListRepositoryProvider, storesRepositoryProvider, recipeTimerManagerProvider, configStorageProvider, featureStorageProvider, userPreferencesProvider, recipeNavigationFlowProvider, crudSnackbarFlowProvider, appPrefsProvider, userPrefsProvider, featureStorageProvider2, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Calls the constructor only and returns at once. Unlike get(), it does not run the seven field
   * setters.
   */
  public static RecipeDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      RecipeRepository recipeRepository, OffersRepository offersRepository,
      ShoppingListRepository shoppingListRepository, StoresRepository storesRepository,
      RecipeTimerManager recipeTimerManager, ConfigStorage configStorage,
      FeatureStorage featureStorage, SharedPreferences userPreferences,
      RecipeNavigationFlow recipeNavigationFlow, CrudSnackbarFlow crudSnackbarFlow) {
    return new RecipeDetailViewModel(savedStateHandle, recipeRepository, offersRepository, shoppingListRepository, storesRepository, recipeTimerManager, configStorage, featureStorage, userPreferences, recipeNavigationFlow, crudSnackbarFlow);
  }
}
