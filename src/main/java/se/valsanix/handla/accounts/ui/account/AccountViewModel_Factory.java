/*
 * Builds AccountViewModel instances for Dagger in two stages. get() first calls the four-argument
 * constructor through newInstance. It then passes seven more dependencies to static setters on
 * IcaDevSettingsViewModel_MembersInjector, which accept the new instance. All eleven dependencies
 * arrive as providers that are stored when the factory is built, and they are resolved only inside
 * get(), so creating the factory does no work on them. The two create overloads differ only in
 * provider type: one wraps javax.inject providers with Providers.asDaggerProvider, and the other
 * passes Dagger providers through unchanged.
 */
package se.valsanix.handla.accounts.ui.account;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

import se.valsanix.handla.accounts.AccountRepository;
import se.valsanix.handla.appconfiguration.ConfigStorage;
import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<ConfigStorage> configStorageProvider;

  /**
   * Goes to the constructor, while userPrefsProvider, of the same type, is passed to a member
   * setter afterwards. Because both are SharedPreferences providers, swapping them in a call still
   * compiles, so their order has to be kept by hand.
   */
  private final Provider<SharedPreferences> userPreferencesProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  /**
   * From here down, each provider feeds a member setter in get() instead of the constructor.
   */
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  /**
   * Only stores the providers. Nothing is fetched until get() runs, and no argument is checked for
   * null here.
   */
  public AccountViewModel_Factory(Provider<ConfigStorage> configStorageProvider,
      Provider<SharedPreferences> userPreferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    this.configStorageProvider = configStorageProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.offersCacheProvider = offersCacheProvider;
  }

  /**
   * Returns a new AccountViewModel on every call and calls get() once on each of the eleven
   * providers. Whether those calls return shared or fresh objects depends on how each provider is
   * scoped.
   */
  @Override
  public AccountViewModel get() {
    AccountViewModel instance = newInstance(configStorageProvider.get(), userPreferencesProvider.get(), accountRepositoryProvider.get(), applicationScopeProvider.get());
    // These setters run after the constructor has returned, so constructor code cannot rely on the
    // seven member-injected dependencies. If any provider throws, get() aborts and the partly
    // injected instance is never returned.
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
   * Wraps each plain javax.inject provider in Providers.asDaggerProvider, then delegates to the
   * constructor. Each call builds a new factory.
   */
  public static AccountViewModel_Factory create(
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<SharedPreferences> userPreferencesProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<CoroutineScope> applicationScopeProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    return new AccountViewModel_Factory(Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(userPreferencesProvider), Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(applicationScopeProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  /**
   * Takes Dagger providers as they are, with no wrapping, and returns a new factory per call.
   */
  public static AccountViewModel_Factory create(Provider<ConfigStorage> configStorageProvider,
      Provider<SharedPreferences> userPreferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new AccountViewModel_Factory(configStorageProvider, userPreferencesProvider, accountRepositoryProvider, applicationScopeProvider, appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Runs only the constructor and skips the member setters used in get(). An instance made here
   * alone lacks the seven member dependencies until they are set through the
   * IcaDevSettingsViewModel_MembersInjector setters.
   */
  public static AccountViewModel newInstance(ConfigStorage configStorage,
      SharedPreferences userPreferences, AccountRepository accountRepository,
      CoroutineScope applicationScope) {
    return new AccountViewModel(configStorage, userPreferences, accountRepository, applicationScope);
  }
}
