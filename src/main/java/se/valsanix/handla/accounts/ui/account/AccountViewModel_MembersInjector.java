/*
 * Fills the seven member-injected dependencies of an AccountViewModel that already exists. It
 * holds one provider per dependency. In injectMembers it resolves each provider and hands the
 * result to the matching static setter on IcaDevSettingsViewModel_MembersInjector.
 * AccountViewModel_Factory.get() calls the same setters in the same order directly instead of
 * using this injector, so the two lists of setters must stay in step when a member dependency is
 * added or removed.
 */
package se.valsanix.handla.accounts.ui.account;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

public final class AccountViewModel_MembersInjector implements MembersInjector<AccountViewModel> {
  /**
   * Two providers of the same SharedPreferences type follow. They are told apart only by their
   * position in the constructor and create calls.
   */
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  /**
   * Stores the providers without resolving them. Each one is read again on every injectMembers
   * call.
   */
  public AccountViewModel_MembersInjector(Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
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
   * Takes Dagger providers unchanged and returns a new injector per call.
   */
  public static MembersInjector<AccountViewModel> create(
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new AccountViewModel_MembersInjector(appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider before building the injector,
   * so both provider kinds end up in the same fields.
   */
  public static MembersInjector<AccountViewModel> create(
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    return new AccountViewModel_MembersInjector(Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  /**
   * Calls get() once on each provider for every call and passes the results on in a fixed order.
   * Nothing here checks whether the instance was injected before.
   */
  @Override
  public void injectMembers(AccountViewModel instance) {
    // If a provider throws, the setters after it are not reached and the instance stays partly
    // injected.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
  }
}
