/*
 * Builds ScannerViewModelX in two phases. First, get() resolves six providers for the constructor
 * through newInstance. Then it resolves seven more and writes them into fields through the static
 * inject helpers of the debugsettings package's members injector. Those helpers accept the
 * instance, so the fields they set belong to a type that ScannerViewModelX is assignable to.
 * Construction finishes before any field is set, so the constructor cannot use the seven injected
 * members.
 */
package se.valsanix.handla.scanner.scannerv2;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;
import se.valsanix.handla.appconfiguration.ConfigStorage;
import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.articles.ArticlesRepository;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.scanner.ApiIcaSeResourceScanner;
import se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository;
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

public final class ScannerViewModelX_Factory implements Factory<ScannerViewModelX> {
  /**
   * The first six providers, through favouritesRepositoryProvider, feed the constructor. The
   * remaining seven feed field injection.
   */
  private final Provider<ConfigStorage> configStorageProvider;

  private final Provider<ApiIcaSeResourceScanner> scannerApiProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ArticlesRepository> articleRepositoryProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  /**
   * Both preference providers have the same type. Swapping appPrefsProvider and userPrefsProvider
   * in the constructor or a create call still compiles, but it writes each store into the other's
   * field.
   */
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  /**
   * Argument order is the constructor dependencies first, then the field-injected ones, matching
   * the field order above. Both create overloads pass their arguments through in this same order.
   */
  public ScannerViewModelX_Factory(Provider<ConfigStorage> configStorageProvider,
      Provider<ApiIcaSeResourceScanner> scannerApiProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ArticlesRepository> articleRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    this.configStorageProvider = configStorageProvider;
    this.scannerApiProvider = scannerApiProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.offersCacheProvider = offersCacheProvider;
  }

  @Override
  public ScannerViewModelX get() {
    // Constructor phase: the providers are resolved left to right in ScannerViewModelX's parameter
    // order. Every provider is resolved again on each get(), so separate view models share an
    // instance only where its binding is scoped.
    ScannerViewModelX instance = newInstance(configStorageProvider.get(), scannerApiProvider.get(), accountRepositoryProvider.get(), articleRepositoryProvider.get(), shoppingListRepositoryProvider.get(), favouritesRepositoryProvider.get());
    // Field phase: this runs only after the constructor has returned, so any code in the
    // constructor runs before these seven fields are written.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    // App and user preferences go in through separate helpers. Both are SharedPreferences, so only
    // the provider chosen for each call keeps them apart.
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    // If any provider here throws, the exception leaves get() and the partly filled instance is
    // never returned. Otherwise callers receive it only after all seven writes.
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
    return instance;
  }

  public static ScannerViewModelX_Factory create(
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<ApiIcaSeResourceScanner> scannerApiProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<ArticlesRepository> articleRepositoryProvider,
      javax.inject.Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      javax.inject.Provider<FavouritesRepository> favouritesRepositoryProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    // All thirteen javax.inject providers are adapted with Providers.asDaggerProvider, in the same
    // order the constructor expects.
    return new ScannerViewModelX_Factory(Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(scannerApiProvider), Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(articleRepositoryProvider), Providers.asDaggerProvider(shoppingListRepositoryProvider), Providers.asDaggerProvider(favouritesRepositoryProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  public static ScannerViewModelX_Factory create(
      Provider<ConfigStorage> configStorageProvider,
      Provider<ApiIcaSeResourceScanner> scannerApiProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ArticlesRepository> articleRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new ScannerViewModelX_Factory(configStorageProvider, scannerApiProvider, accountRepositoryProvider, articleRepositoryProvider, shoppingListRepositoryProvider, favouritesRepositoryProvider, appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Takes only the six constructor dependencies. A view model built this way has none of the seven
   * field dependencies set until something injects them, as get() does right after calling this.
   */
  public static ScannerViewModelX newInstance(ConfigStorage configStorage,
      ApiIcaSeResourceScanner scannerApi, AccountRepository accountRepository,
      ArticlesRepository articleRepository, ShoppingListRepository shoppingListRepository,
      FavouritesRepository favouritesRepository) {
    return new ScannerViewModelX(configStorage, scannerApi, accountRepository, articleRepository, shoppingListRepository, favouritesRepository);
  }
}
