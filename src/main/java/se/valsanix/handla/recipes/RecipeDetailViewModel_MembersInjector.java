/*
 * Sets seven fields on a RecipeDetailViewModel that already exists. injectMembers fetches each
 * value from its provider and hands it to the matching static setter on
 * IcaDevSettingsViewModel_MembersInjector. The providers are fixed at construction and asked again
 * on every injectMembers call, so injecting twice may set different objects depending on each
 * binding. RecipeDetailViewModel_Factory.get() runs the same seven setters in the same order, so a
 * change to one list needs the same change to the other. Two create overloads accept Dagger or
 * javax.inject providers and wrap the latter.
 */
package se.valsanix.handla.recipes;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

/**
 * Works only on an existing instance: it neither creates the ViewModel nor supplies its
 * constructor arguments.
 */
public final class RecipeDetailViewModel_MembersInjector implements MembersInjector<RecipeDetailViewModel> {
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  /**
   * Holds the providers without calling them, so nothing is resolved until injectMembers runs.
   */
  public RecipeDetailViewModel_MembersInjector(Provider<SharedPreferences> appPrefsProvider,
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
   * Takes Dagger providers as they are and returns the result typed as the MembersInjector
   * interface rather than this class.
   */
  public static MembersInjector<RecipeDetailViewModel> create(
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new RecipeDetailViewModel_MembersInjector(appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider before storing it.
   */
  public static MembersInjector<RecipeDetailViewModel> create(
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    return new RecipeDetailViewModel_MembersInjector(Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  @Override
  public void injectMembers(RecipeDetailViewModel instance) {
    // The setters run in this fixed order, each right after its provider is asked. If one provider
    // throws, the fields set before it stay set and the later ones are left untouched.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    // This setter is fed a RecipeRepository, the same type that the factory also passes to the
    // constructor from a separate provider.
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
  }
}
