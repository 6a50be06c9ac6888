/*
 * Builds HappyReviewViewModel instances in two stages. First, three dependencies go to the
 * constructor through newInstance. Then seven more are written onto the new object through static
 * methods of IcaDevSettingsViewModel_MembersInjector. Each of the ten dependencies arrives as its
 * own provider, held in a final field and asked once per get() call, so every get() returns a new
 * view model and asks each provider again. The two create overloads differ only in whether they
 * take javax.inject providers, which they wrap, or dagger.internal providers, which they pass on
 * as given.
 */
package se.valsanix.handla.happyreview;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.ConfigStorage;
import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

public final class HappyReviewViewModel_Factory implements Factory<HappyReviewViewModel> {
  /**
   * The field order matches the constructor and both create overloads, and arguments are matched
   * only by position, so a reorder must be made in all four places at once.
   */
  private final Provider<HappyReviewManager> happyReviewManagerProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<ConfigStorage> configStorageProvider;

  /**
   * appPrefsProvider and userPrefsProvider share the type Provider<SharedPreferences>, so only
   * argument position keeps them apart. Swapping them in the constructor or a create call would
   * still compile but would put each preference store into the other's field.
   */
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  public HappyReviewViewModel_Factory(Provider<HappyReviewManager> happyReviewManagerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<ConfigStorage> configStorageProvider,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    this.happyReviewManagerProvider = happyReviewManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.configStorageProvider = configStorageProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.offersCacheProvider = offersCacheProvider;
  }

  @Override
  public HappyReviewViewModel get() {
    // Constructor dependencies are resolved first. newInstance receives the values rather than the
    // providers, so each of these three providers' get() runs once per call here.
    HappyReviewViewModel instance = newInstance(happyReviewManagerProvider.get(), remoteConfigProvider.get(), configStorageProvider.get());
    // Member injection comes after construction, so the view model's constructor runs before these
    // seven fields are set and cannot rely on them. The injector methods are static and take the
    // view model as their target, which compiles only because HappyReviewViewModel is assignable
    // to the type they accept.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
    // The instance is returned only after all seven injections finish; if any provider throws, the
    // partly filled object is dropped along with the exception.
    return instance;
  }

  public static HappyReviewViewModel_Factory create(
      javax.inject.Provider<HappyReviewManager> happyReviewManagerProvider,
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider,
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider in parameter order, so
    // the constructor receives the dagger.internal.Provider types it declares.
    return new HappyReviewViewModel_Factory(Providers.asDaggerProvider(happyReviewManagerProvider), Providers.asDaggerProvider(remoteConfigProvider), Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  public static HappyReviewViewModel_Factory create(
      Provider<HappyReviewManager> happyReviewManagerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<ConfigStorage> configStorageProvider,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    // Providers already of the dagger.internal type are handed to the constructor unchanged.
    return new HappyReviewViewModel_Factory(happyReviewManagerProvider, remoteConfigProvider, configStorageProvider, appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Only the three constructor arguments pass through here. A view model built directly by this
   * method has none of the seven member fields injected until something else sets them.
   */
  public static HappyReviewViewModel newInstance(HappyReviewManager happyReviewManager,
      FirebaseRemoteConfig remoteConfig, ConfigStorage configStorage) {
    return new HappyReviewViewModel(happyReviewManager, remoteConfig, configStorage);
  }
}
