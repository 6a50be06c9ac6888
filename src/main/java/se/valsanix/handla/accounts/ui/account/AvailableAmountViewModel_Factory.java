/*
 * Builds AvailableAmountViewModel instances for Dagger. get() runs the three-argument constructor
 * through newInstance, passing config storage, the account repository and a TempTokenManager. It
 * then passes seven member dependencies to static setters on
 * IcaDevSettingsViewModel_MembersInjector. The member setters called here are the same as in
 * AccountViewModel_Factory; only the constructor arguments differ. Providers are stored when the
 * factory is built and are resolved only inside get().
 */
package se.valsanix.handla.accounts.ui.account;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;
import se.valsanix.handla.appconfiguration.ConfigStorage;
import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.curity.temptoken.TempTokenManager;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

public final class AvailableAmountViewModel_Factory implements Factory<AvailableAmountViewModel> {
  /**
   * The first three providers feed the constructor, and the remaining seven feed the member
   * setters.
   */
  private final Provider<ConfigStorage> configStorageProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Unlike AccountViewModel_Factory, the constructor path here takes no SharedPreferences or
   * CoroutineScope, so both SharedPreferences providers in this class go to member setters.
   */
  private final Provider<TempTokenManager> tempTokenManagerProvider;

  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  /**
   * Keeps the providers as given. No provider is called and no argument is checked here.
   */
  public AvailableAmountViewModel_Factory(Provider<ConfigStorage> configStorageProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TempTokenManager> tempTokenManagerProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    this.configStorageProvider = configStorageProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.tempTokenManagerProvider = tempTokenManagerProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.offersCacheProvider = offersCacheProvider;
  }

  /**
   * Each call yields a new AvailableAmountViewModel and calls get() once on all ten providers.
   * Whether the objects they return are shared is decided by the providers, not here.
   */
  @Override
  public AvailableAmountViewModel get() {
    AvailableAmountViewModel instance = newInstance(configStorageProvider.get(), accountRepositoryProvider.get(), tempTokenManagerProvider.get());
    // These setters run after the constructor returns, so the constructor must not depend on the
    // seven member dependencies. An exception from any provider aborts get(), and the half-built
    // instance is dropped.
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
   * Wraps each javax.inject provider with Providers.asDaggerProvider and returns a fresh factory.
   * The argument order must match the constructor, which matters most for the two
   * SharedPreferences providers that share a type.
   */
  public static AvailableAmountViewModel_Factory create(
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<TempTokenManager> tempTokenManagerProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    return new AvailableAmountViewModel_Factory(Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(tempTokenManagerProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  /**
   * Same as the other overload, but passes Dagger providers through unwrapped.
   */
  public static AvailableAmountViewModel_Factory create(
      Provider<ConfigStorage> configStorageProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TempTokenManager> tempTokenManagerProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new AvailableAmountViewModel_Factory(configStorageProvider, accountRepositoryProvider, tempTokenManagerProvider, appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Runs the constructor only. An instance made this way has none of the seven member dependencies
   * until they are set through the IcaDevSettingsViewModel_MembersInjector setters.
   */
  public static AvailableAmountViewModel newInstance(ConfigStorage configStorage,
      AccountRepository accountRepository, TempTokenManager tempTokenManager) {
    return new AvailableAmountViewModel(configStorage, accountRepository, tempTokenManager);
  }
}
