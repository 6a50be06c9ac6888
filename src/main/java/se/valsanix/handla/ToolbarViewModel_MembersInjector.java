/*
 * Fills the injectable members of a ToolbarViewModel after the object has been constructed. The
 * injector keeps seven providers: two for preference stores, and one each for feature storage, the
 * recipe repository, the theme repository, the recipe-collection repository and the offers cache.
 * Each injectMembers call asks every provider for one value and hands it to a static setter.
 * Either create overload builds the injector; the javax variant first wraps each argument with
 * Providers.asDaggerProvider, so the stored fields always hold dagger providers.
 */
package se.valsanix.handla;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.stores.offers.OffersCache;

public final class ToolbarViewModel_MembersInjector implements MembersInjector<ToolbarViewModel> {
  /**
   * This and userPrefsProvider share the type Provider<SharedPreferences>, so only argument
   * position tells app preferences from user preferences; swapping the first two arguments of the
   * constructor or of create still compiles but mixes the two stores.
   */
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector creates no
   * dependency; values are fetched later, once per injectMembers call.
   */
  public ToolbarViewModel_MembersInjector(Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider, Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.offersCacheProvider = offersCacheProvider;
  }

  /**
   * Overload for dagger providers; since dagger.internal.Provider extends javax.inject.Provider,
   * callers holding dagger providers resolve to this more specific overload and get them stored
   * without wrapping.
   */
  public static MembersInjector<ToolbarViewModel> create(
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new ToolbarViewModel_MembersInjector(appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Overload for plain javax.inject providers, which are adapted one by one so the constructor
   * receives the dagger type it requires.
   */
  public static MembersInjector<ToolbarViewModel> create(
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    return new ToolbarViewModel_MembersInjector(Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  /**
   * Every call reads all seven providers afresh in the order written, so whether the view model
   * shares instances with other objects depends on how each provider is scoped; if one provider's
   * get throws, the members after it stay unset.
   */
  @Override
  public void injectMembers(ToolbarViewModel instance) {
    // The static setters used here live in another view model's injector class, so the actual
    // field assignment for ToolbarViewModel is done by that class; changing those setters' names
    // or parameter types changes this injection too.
    se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
  }
}
