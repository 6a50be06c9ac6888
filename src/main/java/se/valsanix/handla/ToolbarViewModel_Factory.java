/*
 * Creates ToolbarViewModel objects for Dagger in two stages. First, the constructor receives only
 * a ConfigStorage. Then seven more dependencies are written into the new object through static
 * setters of a members injector from the debug-settings package. Eight providers are captured at
 * construction, and each get call asks every one of them for a value, so each call yields a fresh
 * view model. Outside Dagger, the same result comes from calling newInstance and then those
 * setters.
 */
package se.valsanix.handla;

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
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

public final class ToolbarViewModel_Factory implements Factory<ToolbarViewModel> {
  private final Provider<ConfigStorage> configStorageProvider;

  private final Provider<SharedPreferences> appPrefsProvider;

  /**
   * appPrefsProvider and userPrefsProvider share the type Provider<SharedPreferences>. Swapping
   * them in a constructor or create call still compiles and silently swaps the two preferences
   * that the view model receives.
   */
  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  /**
   * The providers are stored unchecked, so a null provider fails only when get calls it.
   */
  public ToolbarViewModel_Factory(Provider<ConfigStorage> configStorageProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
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
  public ToolbarViewModel get() {
    // The view model is built first, with ConfigStorage alone. This factory sets none of the
    // fields below while the constructor runs, so constructor code cannot rely on them.
    ToolbarViewModel instance = newInstance(configStorageProvider.get());
    // The setters run in this fixed order. If a provider throws, the partly injected view model is
    // never returned and get propagates the exception.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
    // The instance is returned only after all seven setters have run.
    return instance;
  }

  /**
   * Overload for javax.inject providers. Each provider is adapted with Providers.asDaggerProvider
   * before it reaches the constructor, and the parameter order is the same as in the other
   * overload.
   */
  public static ToolbarViewModel_Factory create(
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    return new ToolbarViewModel_Factory(Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  /**
   * Overload for Dagger providers, which are passed to the constructor as they are.
   */
  public static ToolbarViewModel_Factory create(Provider<ConfigStorage> configStorageProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new ToolbarViewModel_Factory(configStorageProvider, appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Passes only the constructor argument. A caller that uses this directly must apply the seven
   * field setters itself.
   */
  public static ToolbarViewModel newInstance(ConfigStorage configStorage) {
    return new ToolbarViewModel(configStorage);
  }
}
