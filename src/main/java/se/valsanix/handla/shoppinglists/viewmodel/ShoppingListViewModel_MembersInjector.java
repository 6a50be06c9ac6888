/*
 * Holds seven providers for the fields of an existing object. On each injectMembers call it reads
 * each provider once and passes the value, with the target, to the matching static method of
 * IcaDevSettingsViewModel_MembersInjector in a fixed order. Both create overloads end in the same
 * constructor; the javax.inject one first adapts its arguments with Providers.asDaggerProvider.
 * All fields are final providers, so one injector can be applied to many view models.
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

/**
 * Sets the seven fields on a ShoppingListViewModel that already exists, such as one made through
 * newInstance instead of the factory's get(). Constructor arguments are not handled here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShoppingListViewModel_MembersInjector implements MembersInjector<ShoppingListViewModel> {
  // Read by injectAppPrefs. In the factory this role belongs to appPrefsProvider2, not to the
  // appPrefsProvider it passes to the constructor.
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  // Source of the FeatureStorage for injectFeatureStorage; the factory's constructor call takes no
  // FeatureStorage, so within these classes the object gets one only through injection.
  private final Provider<FeatureStorage> featureStorageProvider;

  // Matches the factory's recipesRepositoryProvider, not its constructor-only
  // recipeRepositoryProvider.
  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  // Stores the providers without reading them; values are fetched only inside injectMembers.
  public ShoppingListViewModel_MembersInjector(Provider<SharedPreferences> appPrefsProvider,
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

  // Overload for dagger.internal.Provider arguments, which are passed on as they are.
  public static MembersInjector<ShoppingListViewModel> create(
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new ShoppingListViewModel_MembersInjector(appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  // Overload for javax.inject.Provider arguments, chosen when the caller's arguments have that
  // static type.
  public static MembersInjector<ShoppingListViewModel> create(
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    // Wraps each argument with Providers.asDaggerProvider, keeping the constructor's parameter
    // order.
    return new ShoppingListViewModel_MembersInjector(Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  // Every provider is read again on each call, so injecting the same instance twice can replace
  // fields with new objects. These seven calls match the ones in the factory's get(), so a field
  // added or removed here must change there too.
  @Override
  public void injectMembers(ShoppingListViewModel instance) {
    // Fields are set one at a time in this order. If a provider throws, the fields before it stay
    // set and the rest are not set by this call.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    // Last step. Nothing is returned, and the caller keeps using the same instance it passed in.
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
  }
}
