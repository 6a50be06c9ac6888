/*
 * Builds ShoppingListsViewModel instances in two stages: get() resolves nine providers and passes
 * their values to the constructor through newInstance, then resolves seven more and writes them
 * onto the finished object through the static inject methods of
 * IcaDevSettingsViewModel_MembersInjector. The sixteen providers sit in final fields that the
 * constructor sets once. The two create overloads differ only in the provider type they accept:
 * javax.inject providers are wrapped, and dagger.internal providers are passed straight through.
 * No state other than the providers is kept, and newInstance always calls the constructor, so each
 * get() call yields a new view model.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.ConfigStorage;
import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.shoppinglists.DefaultShoppingListTitle;
import se.valsanix.handla.shoppinglists.TextSharingHelper;
import se.valsanix.handla.shoppinglists.data.repository.CommonArticleRepository;
import se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository;
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository;
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersRepository;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.stores.offers.OffersRepository;
import se.valsanix.handla.stores.repos.StoresRepository;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

public final class ShoppingListsViewModel_Factory implements Factory<ShoppingListsViewModel> {
  /**
   * This field and the eight after it feed the view model's constructor, and get() reads them in
   * the same order as newInstance's parameters.
   */
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<SmartRemindersRepository> smartRemindersRepositoryProvider;

  private final Provider<DefaultShoppingListTitle> defaultShoppingListTitleProvider;

  private final Provider<CommonArticleRepository> commonArticlesRepositoryProvider;

  private final Provider<StoresRepository> storeRepositoryProvider;

  private final Provider<OffersRepository> offersRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<TextSharingHelper> textSharingHelperProvider;

  private final Provider<ConfigStorage> configStorageProvider;

  /**
   * This field and the six after it are not constructor arguments, and get() injects them only
   * after the object exists. appPrefsProvider and userPrefsProvider share the SharedPreferences
   * type, so only their position tells them apart. Swapping them in a constructor or create call
   * still compiles, but each field then receives the other's preferences.
   */
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  /**
   * The parameter order here fixes the slot each provider fills, and both create overloads rely on
   * that same sixteen-slot order.
   */
  public ShoppingListsViewModel_Factory(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<SmartRemindersRepository> smartRemindersRepositoryProvider,
      Provider<DefaultShoppingListTitle> defaultShoppingListTitleProvider,
      Provider<CommonArticleRepository> commonArticlesRepositoryProvider,
      Provider<StoresRepository> storeRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<TextSharingHelper> textSharingHelperProvider,
      Provider<ConfigStorage> configStorageProvider, Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    // No null check is made, so a null provider is accepted here and fails later with a
    // NullPointerException when get() calls it.
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.smartRemindersRepositoryProvider = smartRemindersRepositoryProvider;
    this.defaultShoppingListTitleProvider = defaultShoppingListTitleProvider;
    this.commonArticlesRepositoryProvider = commonArticlesRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.offersRepositoryProvider = offersRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.textSharingHelperProvider = textSharingHelperProvider;
    this.configStorageProvider = configStorageProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.offersCacheProvider = offersCacheProvider;
  }

  /**
   * Each call asks all sixteen providers for a value once, constructor dependencies first and
   * member dependencies second.
   */
  @Override
  public ShoppingListsViewModel get() {
    // All constructor dependencies are resolved before the object exists, in parameter order. If
    // any of these providers throws, no instance is built and the providers after it are never
    // asked.
    ShoppingListsViewModel instance = newInstance(shoppingListRepositoryProvider.get(), smartRemindersRepositoryProvider.get(), defaultShoppingListTitleProvider.get(), commonArticlesRepositoryProvider.get(), storeRepositoryProvider.get(), offersRepositoryProvider.get(), favouritesRepositoryProvider.get(), textSharingHelperProvider.get(), configStorageProvider.get());
    // Member injection runs only after the constructor has returned, so the constructor and any
    // field initializers of the view model cannot see the values set here. Passing the instance to
    // these static setters compiles only because ShoppingListsViewModel is accepted as their
    // parameter type.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    // If any provider in this sequence throws, the half-filled instance is dropped and nothing is
    // returned.
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
    return instance;
  }

  /**
   * Adapts each javax.inject.Provider with Providers.asDaggerProvider, so the constructor only
   * ever holds dagger.internal.Provider values. The arguments are forwarded positionally, so their
   * order must match the constructor's.
   */
  public static ShoppingListsViewModel_Factory create(
      javax.inject.Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      javax.inject.Provider<SmartRemindersRepository> smartRemindersRepositoryProvider,
      javax.inject.Provider<DefaultShoppingListTitle> defaultShoppingListTitleProvider,
      javax.inject.Provider<CommonArticleRepository> commonArticlesRepositoryProvider,
      javax.inject.Provider<StoresRepository> storeRepositoryProvider,
      javax.inject.Provider<OffersRepository> offersRepositoryProvider,
      javax.inject.Provider<FavouritesRepository> favouritesRepositoryProvider,
      javax.inject.Provider<TextSharingHelper> textSharingHelperProvider,
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    return new ShoppingListsViewModel_Factory(Providers.asDaggerProvider(shoppingListRepositoryProvider), Providers.asDaggerProvider(smartRemindersRepositoryProvider), Providers.asDaggerProvider(defaultShoppingListTitleProvider), Providers.asDaggerProvider(commonArticlesRepositoryProvider), Providers.asDaggerProvider(storeRepositoryProvider), Providers.asDaggerProvider(offersRepositoryProvider), Providers.asDaggerProvider(favouritesRepositoryProvider), Providers.asDaggerProvider(textSharingHelperProvider), Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  /**
   * Takes providers that already have the dagger.internal type and hands them to the constructor
   * unchanged, in the same positional order.
   */
  public static ShoppingListsViewModel_Factory create(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<SmartRemindersRepository> smartRemindersRepositoryProvider,
      Provider<DefaultShoppingListTitle> defaultShoppingListTitleProvider,
      Provider<CommonArticleRepository> commonArticlesRepositoryProvider,
      Provider<StoresRepository> storeRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<TextSharingHelper> textSharingHelperProvider,
      Provider<ConfigStorage> configStorageProvider, Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new ShoppingListsViewModel_Factory(shoppingListRepositoryProvider, smartRemindersRepositoryProvider, defaultShoppingListTitleProvider, commonArticlesRepositoryProvider, storeRepositoryProvider, offersRepositoryProvider, favouritesRepositoryProvider, textSharingHelperProvider, configStorageProvider, appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Builds the view model from its constructor dependencies only and performs no member injection.
   * An object obtained here directly lacks the seven values get() adds until something else
   * injects them, for example ShoppingListsViewModel_MembersInjector.
   */
  public static ShoppingListsViewModel newInstance(ShoppingListRepository shoppingListRepository,
      SmartRemindersRepository smartRemindersRepository,
      DefaultShoppingListTitle defaultShoppingListTitle,
      CommonArticleRepository commonArticlesRepository, StoresRepository storeRepository,
      OffersRepository offersRepository, FavouritesRepository favouritesRepository,
      TextSharingHelper textSharingHelper, ConfigStorage configStorage) {
    return new ShoppingListsViewModel(shoppingListRepository, smartRemindersRepository, defaultShoppingListTitle, commonArticlesRepository, storeRepository, offersRepository, favouritesRepository, textSharingHelper, configStorage);
  }
}
