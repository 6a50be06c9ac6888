/*
 * Creates ShoppingListViewModel objects from eighteen providers kept in final fields, and holds no
 * other state. Either create overload builds the factory. get() then reads eleven providers to
 * call the constructor through newInstance, and reads the remaining seven to fill fields on that
 * new object before returning it. Several providers share a type: three give SharedPreferences and
 * two give RecipeRepository. Their roles therefore come only from position and field, not from
 * type checks.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.ConfigStorage;
import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.articles.ArticlesRepository;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.location.LocationStateHolder;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.shoppinglists.TextSharingHelper;
import se.valsanix.handla.shoppinglists.data.repository.CommonArticleRepository;
import se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository;
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.stores.offers.OffersRepository;
import se.valsanix.handla.stores.repos.StoresRepository;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

/**
 * Builds ShoppingListViewModel in two steps: first eleven constructor arguments, then seven fields
 * set through IcaDevSettingsViewModel_MembersInjector. Every provider is read again on each get(),
 * so each call returns a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShoppingListViewModel_Factory implements Factory<ShoppingListViewModel> {
  // Fields from here through appPrefsProvider feed the constructor, in this order; the seven after
  // it feed field injection.
  private final Provider<ConfigStorage> configStorageProvider;

  private final Provider<TextSharingHelper> textSharingHelperProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<ArticlesRepository> articlesRepositoryProvider;

  private final Provider<CommonArticleRepository> commonArticlesRepositoryProvider;

  private final Provider<StoresRepository> storeRepositoryProvider;

  private final Provider<OffersRepository> offersRepositoryProvider;

  // Constructor argument. recipesRepositoryProvider further down has the same type but is used
  // only for field injection.
  private final Provider<RecipeRepository> recipeRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<LocationStateHolder> locationStateHolderProvider;

  // Eleventh and last constructor argument. appPrefsProvider2 below has the same type and is used
  // only for the injectAppPrefs call in get().
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> appPrefsProvider2;

  // Third SharedPreferences provider, used only by the injectUserPrefs call.
  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  // Injected field, kept apart from recipeRepositoryProvider, which goes to the constructor, so
  // the two may hand out different objects depending on how each is bound.
  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  // Last of the seven injection providers; its value goes to injectOffersCache as the final step
  // before get() returns.
  private final Provider<OffersCache> offersCacheProvider;

  // Only stores the providers; none is read here, so no dependency is created until get() runs.
  public ShoppingListViewModel_Factory(Provider<ConfigStorage> configStorageProvider,
      Provider<TextSharingHelper> textSharingHelperProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<CommonArticleRepository> commonArticlesRepositoryProvider,
      Provider<StoresRepository> storeRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<LocationStateHolder> locationStateHolderProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> appPrefsProvider2,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    this.configStorageProvider = configStorageProvider;
    this.textSharingHelperProvider = textSharingHelperProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.articlesRepositoryProvider = articlesRepositoryProvider;
    this.commonArticlesRepositoryProvider = commonArticlesRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.offersRepositoryProvider = offersRepositoryProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.locationStateHolderProvider = locationStateHolderProvider;
    this.appPrefsProvider = appPrefsProvider;
    // appPrefsProvider and appPrefsProvider2 sit in separate fields even when the same provider is
    // passed for both, in which case get() reads that provider twice.
    this.appPrefsProvider2 = appPrefsProvider2;
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.offersCacheProvider = offersCacheProvider;
  }

  // Each call reads every provider once, builds the object, injects its fields and returns it; the
  // factory keeps no reference to the result.
  @Override
  public ShoppingListViewModel get() {
    // Java evaluates these arguments left to right, so the eleven providers are read in field
    // order, and a provider that throws ends get() before the constructor runs.
    ShoppingListViewModel instance = newInstance(configStorageProvider.get(), textSharingHelperProvider.get(), shoppingListRepositoryProvider.get(), articlesRepositoryProvider.get(), commonArticlesRepositoryProvider.get(), storeRepositoryProvider.get(), offersRepositoryProvider.get(), recipeRepositoryProvider.get(), favouritesRepositoryProvider.get(), locationStateHolderProvider.get(), appPrefsProvider.get());
    // Field injection has to come after construction because it needs the instance. Keep these seven
    // calls the same as ShoppingListViewModel_MembersInjector.injectMembers.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider2.get());
    // Each provider here is read just before its own injector call, so these values are fetched
    // only after the constructor has finished.
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
    // Reached only after all seven injections; if one of those providers throws, the partly
    // injected object is dropped and never returned.
    return instance;
  }

  // Overload for javax.inject.Provider arguments, chosen when the caller's arguments have that
  // static type.
  public static ShoppingListViewModel_Factory create(
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<TextSharingHelper> textSharingHelperProvider,
      javax.inject.Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      javax.inject.Provider<ArticlesRepository> articlesRepositoryProvider,
      javax.inject.Provider<CommonArticleRepository> commonArticlesRepositoryProvider,
      javax.inject.Provider<StoresRepository> storeRepositoryProvider,
      javax.inject.Provider<OffersRepository> offersRepositoryProvider,
      javax.inject.Provider<RecipeRepository> recipeRepositoryProvider,
      javax.inject.Provider<FavouritesRepository> favouritesRepositoryProvider,
      javax.inject.Provider<LocationStateHolder> locationStateHolderProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider2,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    // Each argument is wrapped with Providers.asDaggerProvider in its own position, giving the
    // dagger.internal.Provider type the constructor takes.
    return new ShoppingListViewModel_Factory(Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(textSharingHelperProvider), Providers.asDaggerProvider(shoppingListRepositoryProvider), Providers.asDaggerProvider(articlesRepositoryProvider), Providers.asDaggerProvider(commonArticlesRepositoryProvider), Providers.asDaggerProvider(storeRepositoryProvider), Providers.asDaggerProvider(offersRepositoryProvider), Providers.asDaggerProvider(recipeRepositoryProvider), Providers.asDaggerProvider(favouritesRepositoryProvider), Providers.asDaggerProvider(locationStateHolderProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(appPrefsProvider2), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  // Overload for arguments that are already dagger.internal.Provider; they are passed on
  // unchanged.
  public static ShoppingListViewModel_Factory create(
      Provider<ConfigStorage> configStorageProvider,
      Provider<TextSharingHelper> textSharingHelperProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<CommonArticleRepository> commonArticlesRepositoryProvider,
      Provider<StoresRepository> storeRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<LocationStateHolder> locationStateHolderProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> appPrefsProvider2,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    // Arguments are positional, so swapping appPrefsProvider, appPrefsProvider2 and
    // userPrefsProvider, or the two RecipeRepository providers, still compiles but wires the wrong
    // objects.
    return new ShoppingListViewModel_Factory(configStorageProvider, textSharingHelperProvider, shoppingListRepositoryProvider, articlesRepositoryProvider, commonArticlesRepositoryProvider, storeRepositoryProvider, offersRepositoryProvider, recipeRepositoryProvider, favouritesRepositoryProvider, locationStateHolderProvider, appPrefsProvider, appPrefsProvider2, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  // Runs the constructor only. An instance made here has none of the seven injected fields until a
  // MembersInjector is applied to it.
  public static ShoppingListViewModel newInstance(ConfigStorage configStorage,
      TextSharingHelper textSharingHelper, ShoppingListRepository shoppingListRepository,
      ArticlesRepository articlesRepository, CommonArticleRepository commonArticlesRepository,
      StoresRepository storeRepository, OffersRepository offersRepository,
      RecipeRepository recipeRepository, FavouritesRepository favouritesRepository,
      LocationStateHolder locationStateHolder, SharedPreferences appPrefs) {
    // Passes its eleven arguments straight to the constructor in the same order and keeps nothing,
    // so each call yields a new object.
    return new ShoppingListViewModel(configStorage, textSharingHelper, shoppingListRepository, articlesRepository, commonArticlesRepository, storeRepository, offersRepository, recipeRepository, favouritesRepository, locationStateHolder, appPrefs);
  }
}
