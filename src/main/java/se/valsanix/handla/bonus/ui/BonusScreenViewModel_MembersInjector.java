/*
 * Injects eight fields into a BonusScreenViewModel that has already been built: seven through
 * static setters of IcaDevSettingsViewModel_MembersInjector and apiV2 through this class's
 * injectApiV2. Eight providers are stored at construction and resolved one at a time inside
 * injectMembers, in a fixed order that ends with apiV2. Unlike BonusScreenViewModel_Factory, this
 * class holds no ConfigStorage provider because it does no construction. Otherwise its assignment
 * sequence matches that factory's get().
 */
package se.valsanix.handla.bonus.ui;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.bonus.api.BonusApi;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

public final class BonusScreenViewModel_MembersInjector implements MembersInjector<BonusScreenViewModel> {
  private final Provider<SharedPreferences> appPrefsProvider;

  /**
   * Has the same SharedPreferences type as appPrefsProvider; only argument position separates them
   * in the constructor and in both create methods.
   */
  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  private final Provider<BonusApi> apiV2Provider;

  public BonusScreenViewModel_MembersInjector(Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider, Provider<BonusApi> apiV2Provider) {
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.offersCacheProvider = offersCacheProvider;
    this.apiV2Provider = apiV2Provider;
  }

  /**
   * This dagger.internal.Provider overload passes the providers through unchanged, while the
   * javax.inject overload below wraps each one first. Both return the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<BonusScreenViewModel> create(
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider, Provider<BonusApi> apiV2Provider) {
    return new BonusScreenViewModel_MembersInjector(appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider, apiV2Provider);
  }

  public static MembersInjector<BonusScreenViewModel> create(
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider,
      javax.inject.Provider<BonusApi> apiV2Provider) {
    // Each javax.inject.Provider is adapted with Providers.asDaggerProvider, keeping the parameter
    // order.
    return new BonusScreenViewModel_MembersInjector(Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider), Providers.asDaggerProvider(apiV2Provider));
  }

  @Override
  public void injectMembers(BonusScreenViewModel instance) {
    // Each provider's get() runs just before its field is set; if one throws, the fields that
    // follow keep their previous values.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
    // apiV2 is set last, through the local static setter, matching the order used by
    // BonusScreenViewModel_Factory.get.
    injectApiV2(instance, apiV2Provider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this setter writes.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.bonus.ui.BonusScreenViewModel.apiV2")
  public static void injectApiV2(BonusScreenViewModel instance, BonusApi apiV2) {
    // This direct assignment works because apiV2 is visible to this class from the same package;
    // making the field private would stop this line from compiling.
    instance.apiV2 = apiV2;
  }
}
