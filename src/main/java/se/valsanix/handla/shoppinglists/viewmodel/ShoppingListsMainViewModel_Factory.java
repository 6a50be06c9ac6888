/*
 * Builds ShoppingListsMainViewModel objects for Dagger in two stages: constructor injection with
 * the smart reminders repository and config storage, then field injection of seven more
 * dependencies. The nine providers are held from construction on and are not read until get().
 * get() creates the instance through newInstance and then hands each remaining provider's value to
 * the static inject methods of IcaDevSettingsViewModel_MembersInjector. The two create overloads
 * differ only in taking Dagger or javax.inject providers.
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
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersRepository;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

public final class ShoppingListsMainViewModel_Factory implements Factory<ShoppingListsMainViewModel> {
  /**
   * Only this provider and configStorageProvider feed the constructor; the seven providers after
   * them are used for field injection once the object exists.
   */
  private final Provider<SmartRemindersRepository> smartRemindersRepositoryProvider;

  private final Provider<ConfigStorage> configStorageProvider;

  /**
   * This and userPrefsProvider have the same type, so only argument position separates app
   * preferences from user preferences in the constructor and both create methods.
   */
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  /**
   * Keeps each provider as given; nothing is resolved until get().
   */
  public ShoppingListsMainViewModel_Factory(
      Provider<SmartRemindersRepository> smartRemindersRepositoryProvider,
      Provider<ConfigStorage> configStorageProvider, Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    this.smartRemindersRepositoryProvider = smartRemindersRepositoryProvider;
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
   * Each call yields a new view model and calls get() on all nine providers. The constructor runs
   * before any field is injected, so code in the ShoppingListsMainViewModel constructor cannot
   * rely on the seven field-injected members.
   */
  @Override
  public ShoppingListsMainViewModel get() {
    ShoppingListsMainViewModel instance = newInstance(smartRemindersRepositoryProvider.get(), configStorageProvider.get());
    // The field order here is the same as in
    // ShoppingListsMainViewModel_MembersInjector.injectMembers, so building through this factory
    // or injecting through that class sets the same seven fields in the same sequence.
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
   * Overload for javax.inject providers: wraps every provider with Providers.asDaggerProvider and
   * keeps the constructor's parameter order.
   */
  public static ShoppingListsMainViewModel_Factory create(
      javax.inject.Provider<SmartRemindersRepository> smartRemindersRepositoryProvider,
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    return new ShoppingListsMainViewModel_Factory(Providers.asDaggerProvider(smartRemindersRepositoryProvider), Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  /**
   * Overload for Dagger providers; passes them through unchanged.
   */
  public static ShoppingListsMainViewModel_Factory create(
      Provider<SmartRemindersRepository> smartRemindersRepositoryProvider,
      Provider<ConfigStorage> configStorageProvider, Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new ShoppingListsMainViewModel_Factory(smartRemindersRepositoryProvider, configStorageProvider, appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Performs only the constructor step. A view model built by this method alone gets none of the
   * seven field dependencies that get() adds afterwards.
   */
  public static ShoppingListsMainViewModel newInstance(
      SmartRemindersRepository smartRemindersRepository, ConfigStorage configStorage) {
    return new ShoppingListsMainViewModel(smartRemindersRepository, configStorage);
  }
}
