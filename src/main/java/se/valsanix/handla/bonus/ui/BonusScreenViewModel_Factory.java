/*
 * Creates BonusScreenViewModel instances in two phases: the constructor receives only a
 * ConfigStorage, and eight more dependencies are then written into fields. Nine providers are kept
 * in final fields. get() resolves the constructor argument first, then assigns seven fields
 * through static setters of IcaDevSettingsViewModel_MembersInjector and apiV2 through
 * BonusScreenViewModel_MembersInjector. BonusScreenViewModel_MembersInjector.injectMembers repeats
 * the same field sequence, so the two must agree whenever a field is added or removed.
 */
package se.valsanix.handla.bonus.ui;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.ConfigStorage;
import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.bonus.api.BonusApi;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

public final class BonusScreenViewModel_Factory implements Factory<BonusScreenViewModel> {
  private final Provider<ConfigStorage> configStorageProvider;

  private final Provider<SharedPreferences> appPrefsProvider;

  /**
   * Shares its type with appPrefsProvider, and only parameter position tells the two apart.
   * Swapping them in a constructor or create call still compiles but injects the wrong
   * preferences.
   */
  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  /**
   * Supplies the BonusApi written to the view model's apiV2 field, which is the last field set in
   * get().
   */
  private final Provider<BonusApi> apiV2Provider;

  public BonusScreenViewModel_Factory(Provider<ConfigStorage> configStorageProvider,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider, Provider<BonusApi> apiV2Provider) {
    this.configStorageProvider = configStorageProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.offersCacheProvider = offersCacheProvider;
    this.apiV2Provider = apiV2Provider;
  }

  @Override
  public BonusScreenViewModel get() {
    // Fields are assigned only after the constructor returns, so code running inside the
    // BonusScreenViewModel constructor sees none of the eight injected values yet; only
    // configStorage is usable there.
    BonusScreenViewModel instance = newInstance(configStorageProvider.get());
    // The values are set one at a time in a fixed order: appPrefs, userPrefs, featureStorage,
    // recipesRepository, themeRepository, recipeCollectionsRepository, offersCache. Each provider
    // is resolved just before its assignment, so if one throws, the later fields stay unset and
    // the instance is never returned.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
    // apiV2 comes last and goes through BonusScreenViewModel_MembersInjector.injectApiV2 instead
    // of the IcaDevSettingsViewModel setters.
    BonusScreenViewModel_MembersInjector.injectApiV2(instance, apiV2Provider.get());
    return instance;
  }

  public static BonusScreenViewModel_Factory create(
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider,
      javax.inject.Provider<BonusApi> apiV2Provider) {
    // Wraps all nine javax.inject providers with Providers.asDaggerProvider, in the same argument
    // order as the constructor.
    return new BonusScreenViewModel_Factory(Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider), Providers.asDaggerProvider(apiV2Provider));
  }

  public static BonusScreenViewModel_Factory create(Provider<ConfigStorage> configStorageProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider, Provider<BonusApi> apiV2Provider) {
    return new BonusScreenViewModel_Factory(configStorageProvider, appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider, apiV2Provider);
  }

  /**
   * Performs construction only, so a caller using it directly gets an instance with none of the
   * eight fields set.
   */
  public static BonusScreenViewModel newInstance(ConfigStorage configStorage) {
    return new BonusScreenViewModel(configStorage);
  }
}
