/*
 * Fills the seven injectable fields of an existing IcaDevSettingsViewModel. injectMembers reads
 * each stored provider once and hands the value to a matching static setter.
 * IcaDevSettingsViewModel_Factory.get() also calls these setters directly after construction. The
 * two SharedPreferences fields are told apart by the @Named qualifiers AppPreferences and
 * UserPreferences on their setters, and ConfigStorage is absent here because the factory passes it
 * to the constructor.
 */
package se.valsanix.handla.utils.debugsettings;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import javax.inject.Named;

import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.stores.offers.OffersCache;

public final class IcaDevSettingsViewModel_MembersInjector implements MembersInjector<IcaDevSettingsViewModel> {
  /**
   * Both preference providers have the same type, so only constructor position decides which
   * qualified SharedPreferences lands in appPrefs and which in userPrefs.
   */
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  public IcaDevSettingsViewModel_MembersInjector(Provider<SharedPreferences> appPrefsProvider,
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
   * Unlike the factory's create methods, both overloads here return the MembersInjector interface
   * type rather than the concrete class.
   */
  public static MembersInjector<IcaDevSettingsViewModel> create(
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new IcaDevSettingsViewModel_MembersInjector(appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  public static MembersInjector<IcaDevSettingsViewModel> create(
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider before reaching the
    // constructor, and the seven-argument order stays the same.
    return new IcaDevSettingsViewModel_MembersInjector(Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  @Override
  public void injectMembers(IcaDevSettingsViewModel instance) {
    // Each provider's get() runs exactly once per call, in declaration order; if one throws, the
    // fields set before it keep their new values and the later fields stay as they were.
    injectAppPrefs(instance, appPrefsProvider.get());
    injectUserPrefs(instance, userPrefsProvider.get());
    injectFeatureStorage(instance, featureStorageProvider.get());
    injectRecipesRepository(instance, recipesRepositoryProvider.get());
    injectThemeRepository(instance, themeRepositoryProvider.get());
    injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    injectOffersCache(instance, offersCacheProvider.get());
  }

  @Named("AppPreferences")
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel.appPrefs")
  public static void injectAppPrefs(IcaDevSettingsViewModel instance,
      SharedPreferences appPrefs) {
    // The field is written directly, so it must be visible from this package and not private; any
    // value, null included, is stored as given.
    instance.appPrefs = appPrefs;
  }

  /**
   * Uses the UserPreferences qualifier, the counterpart of AppPreferences above.
   */
  @Named("UserPreferences")
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel.userPrefs")
  public static void injectUserPrefs(IcaDevSettingsViewModel instance,
      SharedPreferences userPrefs) {
    instance.userPrefs = userPrefs;
  }

  /**
   * InjectedFieldSignature records the fully qualified target field as text, and the remaining
   * setters carry no qualifier, so each one is matched to its binding by type alone.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel.featureStorage")
  public static void injectFeatureStorage(IcaDevSettingsViewModel instance,
      FeatureStorage featureStorage) {
    instance.featureStorage = featureStorage;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel.recipesRepository")
  public static void injectRecipesRepository(IcaDevSettingsViewModel instance,
      RecipeRepository recipesRepository) {
    instance.recipesRepository = recipesRepository;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel.themeRepository")
  public static void injectThemeRepository(IcaDevSettingsViewModel instance,
      ThemeRepository themeRepository) {
    instance.themeRepository = themeRepository;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel.recipeCollectionsRepository")
  public static void injectRecipeCollectionsRepository(IcaDevSettingsViewModel instance,
      RecipeCollectionsRepository recipeCollectionsRepository) {
    instance.recipeCollectionsRepository = recipeCollectionsRepository;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel.offersCache")
  public static void injectOffersCache(IcaDevSettingsViewModel instance, OffersCache offersCache) {
    // This setter is last in the injectMembers order, so offersCache is the final field filled on
    // either injection path.
    instance.offersCache = offersCache;
  }
}
