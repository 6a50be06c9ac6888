/*
 * Builds ShoppingListDetailViewModel in two phases. First, thirteen dependencies go through its
 * constructor via newInstance. Then seven more are set on the finished instance through the static
 * inject methods of IcaDevSettingsViewModel_MembersInjector. The factory holds twenty providers,
 * one per dependency, and both create overloads return a factory with them in one fixed order.
 * Several dependencies share a type: three providers give SharedPreferences, and two give
 * RecipeRepository. They are told apart only by position, so the order of constructor parameters,
 * fields and arguments must stay aligned across all methods here.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

import android.content.Context;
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

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShoppingListDetailViewModel_Factory implements Factory<ShoppingListDetailViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigStorage> configStorageProvider;

  private final Provider<TextSharingHelper> textSharingHelperProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<ArticlesRepository> articlesRepositoryProvider;

  private final Provider<CommonArticleRepository> commonArticlesRepositoryProvider;

  private final Provider<StoresRepository> storeRepositoryProvider;

  private final Provider<OffersRepository> offersRepositoryProvider;

  private final Provider<RecipeRepository> recipeRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<LocationStateHolder> locationStateHolderProvider;

  private final Provider<ShoppingListRelay> shoppingListRelayProvider;

  // SharedPreferences passed to the constructor. It is kept apart from appPrefsProvider2 and
  // userPrefsProvider even though all three have the same type.
  private final Provider<SharedPreferences> appPrefsProvider;

  // SharedPreferences used only for the appPrefs member that is set after construction, never for
  // the constructor.
  private final Provider<SharedPreferences> appPrefsProvider2;

  // SharedPreferences used only for the userPrefs member that is set after construction.
  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  // A second RecipeRepository provider, separate from recipeRepositoryProvider. It feeds the
  // recipesRepository member rather than the constructor.
  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  // Stores the twenty providers in the given order. Because two RecipeRepository and three
  // SharedPreferences parameters share a type, swapping them still compiles but wires the wrong
  // source, so callers must keep the positions as declared.
  public ShoppingListDetailViewModel_Factory(Provider<Context> contextProvider,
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
      Provider<ShoppingListRelay> shoppingListRelayProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> appPrefsProvider2,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    this.contextProvider = contextProvider;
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
    this.shoppingListRelayProvider = shoppingListRelayProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.appPrefsProvider2 = appPrefsProvider2;
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.offersCacheProvider = offersCacheProvider;
  }

  @Override
  public ShoppingListDetailViewModel get() {
    // Builds through the thirteen-argument constructor first. Of the SharedPreferences providers,
    // only appPrefsProvider is used at this step. For example, the ninth argument is
    // recipeRepositoryProvider, not recipesRepositoryProvider.
    ShoppingListDetailViewModel instance = newInstance(contextProvider.get(), configStorageProvider.get(), textSharingHelperProvider.get(), shoppingListRepositoryProvider.get(), articlesRepositoryProvider.get(), commonArticlesRepositoryProvider.get(), storeRepositoryProvider.get(), offersRepositoryProvider.get(), recipeRepositoryProvider.get(), favouritesRepositoryProvider.get(), locationStateHolderProvider.get(), shoppingListRelayProvider.get(), appPrefsProvider.get());
    // These seven members are filled only after the constructor returns, so the view model's
    // constructor and field initializers run before these values exist and cannot read them.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider2.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    // Each provider is asked once per call: thirteen constructor calls plus seven member calls
    // make twenty get() calls. The result is a new, fully populated view model.
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
    return instance;
  }

  // Wraps every javax.inject provider with Providers.asDaggerProvider and forwards all twenty to
  // the constructor in the same order.
  public static ShoppingListDetailViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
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
      javax.inject.Provider<ShoppingListRelay> shoppingListRelayProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider2,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    return new ShoppingListDetailViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(textSharingHelperProvider), Providers.asDaggerProvider(shoppingListRepositoryProvider), Providers.asDaggerProvider(articlesRepositoryProvider), Providers.asDaggerProvider(commonArticlesRepositoryProvider), Providers.asDaggerProvider(storeRepositoryProvider), Providers.asDaggerProvider(offersRepositoryProvider), Providers.asDaggerProvider(recipeRepositoryProvider), Providers.asDaggerProvider(favouritesRepositoryProvider), Providers.asDaggerProvider(locationStateHolderProvider), Providers.asDaggerProvider(shoppingListRelayProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(appPrefsProvider2), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  // Forwards Dagger providers unchanged, in constructor order.
  public static ShoppingListDetailViewModel_Factory create(
      Provider<Context> contextProvider, Provider<ConfigStorage> configStorageProvider,
      Provider<TextSharingHelper> textSharingHelperProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<CommonArticleRepository> commonArticlesRepositoryProvider,
      Provider<StoresRepository> storeRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<LocationStateHolder> locationStateHolderProvider,
      Provider<ShoppingListRelay> shoppingListRelayProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> appPrefsProvider2,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new ShoppingListDetailViewModel_Factory(contextProvider, configStorageProvider, textSharingHelperProvider, shoppingListRepositoryProvider, articlesRepositoryProvider, commonArticlesRepositoryProvider, storeRepositoryProvider, offersRepositoryProvider, recipeRepositoryProvider, favouritesRepositoryProvider, locationStateHolderProvider, shoppingListRelayProvider, appPrefsProvider, appPrefsProvider2, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  // Takes only the thirteen constructor dependencies. The seven members that get() sets afterwards
  // are not set by this method.
  public static ShoppingListDetailViewModel newInstance(Context context,
      ConfigStorage configStorage, TextSharingHelper textSharingHelper,
      ShoppingListRepository shoppingListRepository, ArticlesRepository articlesRepository,
      CommonArticleRepository commonArticlesRepository, StoresRepository storeRepository,
      OffersRepository offersRepository, RecipeRepository recipeRepository,
      FavouritesRepository favouritesRepository, LocationStateHolder locationStateHolder,
      ShoppingListRelay shoppingListRelay, SharedPreferences appPrefs) {
    return new ShoppingListDetailViewModel(context, configStorage, textSharingHelper, shoppingListRepository, articlesRepository, commonArticlesRepository, storeRepository, offersRepository, recipeRepository, favouritesRepository, locationStateHolder, shoppingListRelay, appPrefs);
  }
}
