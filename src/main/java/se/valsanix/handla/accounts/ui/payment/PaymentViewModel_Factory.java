/*
 * Builds a PaymentViewModel for Dagger in two stages. It passes three dependencies to the
 * constructor through newInstance. It then sets seven more on the new object through the static
 * setters of IcaDevSettingsViewModel_MembersInjector. The ten providers are stored by the
 * constructor and only asked for values inside get(), so nothing is resolved when the factory is
 * created. Both create overloads end in the same constructor. One accepts Dagger's own Provider
 * type and the other wraps javax.inject providers first.
 */
package se.valsanix.handla.accounts.ui.payment;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  // The first three providers feed the PaymentViewModel constructor; the remaining seven feed
  // field injection after construction.
  private final Provider<ConfigStorage> configStorageProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TempTokenManager> tempTokenManagerProvider;

  // appPrefsProvider and userPrefsProvider have the same type, so only their position in the
  // constructor and create calls tells them apart, and the compiler cannot catch a swap.
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  // Only stores the providers without calling them. The argument order here is the order that both
  // create overloads must follow.
  public PaymentViewModel_Factory(Provider<ConfigStorage> configStorageProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TempTokenManager> tempTokenManagerProvider,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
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

  // Each call builds a new PaymentViewModel and calls every one of the ten providers once. Whether
  // those calls return shared or fresh objects is up to the providers, not to this factory.
  @Override
  public PaymentViewModel get() {
    // Constructor arguments are resolved first, in parameter order: configStorage,
    // accountRepository, then tempTokenManager.
    PaymentViewModel instance = newInstance(configStorageProvider.get(), accountRepositoryProvider.get(), tempTokenManagerProvider.get());
    // Field injection runs only after the constructor returns, so the constructor cannot rely on
    // any of these seven values. If a provider throws partway through, the fields before it stay
    // set on an instance that is never returned.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
    return instance;
  }

  // Passes the Dagger providers straight through in constructor order, with appPrefs fourth and
  // userPrefs fifth.
  public static PaymentViewModel_Factory create(Provider<ConfigStorage> configStorageProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TempTokenManager> tempTokenManagerProvider,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new PaymentViewModel_Factory(configStorageProvider, accountRepositoryProvider, tempTokenManagerProvider, appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  // Accepts javax.inject providers and adapts each one with Providers.asDaggerProvider. Apart from
  // that it builds the same factory as the other create overload.
  public static PaymentViewModel_Factory create(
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
    return new PaymentViewModel_Factory(Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(tempTokenManagerProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  // Runs only the constructor. A caller using this directly gets an object without the seven
  // injected fields, and must set them the way get() does.
  public static PaymentViewModel newInstance(ConfigStorage configStorage,
      AccountRepository accountRepository, TempTokenManager tempTokenManager) {
    return new PaymentViewModel(configStorage, accountRepository, tempTokenManager);
  }
}
