/*
 * Fills the injectable fields of an already constructed ShoppingListDetailViewModel through
 * Dagger's MembersInjector interface. The seven providers are stored at construction and only read
 * later. Each injectMembers call asks every provider for one value and passes it to the matching
 * static inject method on IcaDevSettingsViewModel_MembersInjector. The two create overloads differ
 * only in whether the providers arrive as Dagger or javax.inject providers; the javax.inject ones
 * are wrapped with Providers.asDaggerProvider first.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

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

public final class ShoppingListDetailViewModel_MembersInjector implements MembersInjector<ShoppingListDetailViewModel> {
  /**
   * appPrefsProvider and userPrefsProvider share the SharedPreferences type, so only their
   * position in the constructor and create methods tells them apart; swapping the two arguments
   * still compiles but crosses app and user preferences.
   */
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public ShoppingListDetailViewModel_MembersInjector(Provider<SharedPreferences> appPrefsProvider,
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
   * Overload for callers that already hold Dagger providers; passes them through unchanged, in the
   * constructor's parameter order.
   */
  public static MembersInjector<ShoppingListDetailViewModel> create(
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new ShoppingListDetailViewModel_MembersInjector(appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Overload for javax.inject providers: each one is adapted with Providers.asDaggerProvider
   * before construction, keeping the same order so app and user preferences stay paired correctly.
   */
  public static MembersInjector<ShoppingListDetailViewModel> create(
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    return new ShoppingListDetailViewModel_MembersInjector(Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  /**
   * Calls get() on every provider once per call, so a provider without a scope may hand each
   * injected instance a fresh object. The seven assignments run in fixed order, from app
   * preferences to offers cache, and an exception from any get() stops the method, leaving the
   * later fields unset.
   */
  @Override
  public void injectMembers(ShoppingListDetailViewModel instance) {
    // These static inject methods belong to IcaDevSettingsViewModel_MembersInjector, so a change
    // to their signatures affects this class as well.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
  }
}
