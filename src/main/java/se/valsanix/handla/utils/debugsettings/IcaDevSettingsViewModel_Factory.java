/*
 * Builds IcaDevSettingsViewModel instances in two phases. newInstance runs the constructor with
 * only the ConfigStorage, and get() then sets seven more fields through the static setters of
 * IcaDevSettingsViewModel_MembersInjector. Each dependency comes from its own provider, which is
 * read once per get() call in a fixed order. Both create overloads return a factory over the same
 * eight providers, and the javax.inject variant adapts each one with Providers.asDaggerProvider.
 */
package se.valsanix.handla.utils.debugsettings;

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

public final class IcaDevSettingsViewModel_Factory implements Factory<IcaDevSettingsViewModel> {
  private final Provider<ConfigStorage> configStorageProvider;

  /**
   * appPrefsProvider and userPrefsProvider share the SharedPreferences type, so only argument
   * position keeps them apart; swapping the two constructor arguments would still compile but
   * would give the view model the wrong preferences.
   */
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  public IcaDevSettingsViewModel_Factory(Provider<ConfigStorage> configStorageProvider,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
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
  public IcaDevSettingsViewModel get() {
    // Construction must come first because the setters below need an existing object, and so these
    // fields are not yet set while the constructor runs.
    IcaDevSettingsViewModel instance = newInstance(configStorageProvider.get());
    // The setters run in the same order as injectMembers in the members injector, so providers are
    // queried in the same sequence on both paths.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
    // The object is new on every call, since newInstance always runs the constructor.
    return instance;
  }

  public static IcaDevSettingsViewModel_Factory create(
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    // Wrapping each javax.inject provider with Providers.asDaggerProvider lets both create
    // overloads end in the same constructor; the argument order must match that constructor's
    // parameter order.
    return new IcaDevSettingsViewModel_Factory(Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  public static IcaDevSettingsViewModel_Factory create(
      Provider<ConfigStorage> configStorageProvider,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new IcaDevSettingsViewModel_Factory(configStorageProvider, appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Only ConfigStorage is a constructor argument, and the other seven dependencies reach the
   * object as fields, so a caller using newInstance directly gets an object whose injected fields
   * this factory has not filled.
   */
  public static IcaDevSettingsViewModel newInstance(ConfigStorage configStorage) {
    return new IcaDevSettingsViewModel(configStorage);
  }
}
