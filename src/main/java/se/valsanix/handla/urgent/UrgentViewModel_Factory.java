/*
 * Creates UrgentViewModel in two stages. Eight dependencies go through its constructor via
 * newInstance, then seven more are set as fields through static setters of
 * IcaDevSettingsViewModel_MembersInjector. All fifteen providers are stored at construction and
 * are only queried when get() runs, so every get() call asks each provider again. The two create
 * overloads build the same factory; one first wraps javax.inject providers with
 * Providers.asDaggerProvider. UrgentViewModel_MembersInjector applies the same seven field
 * setters, in the same order, to an instance built elsewhere.
 */
package se.valsanix.handla.urgent;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

import se.valsanix.handla.appconfiguration.ConfigStorage;
import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.login.ForceLogoutManager;
import se.valsanix.handla.network.anontoken.AnonTokenHandler;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

public final class UrgentViewModel_Factory implements Factory<UrgentViewModel> {
  /**
   * The first eight providers feed the constructor in this declared order, and the remaining seven
   * feed the field setters in get().
   */
  private final Provider<ConfigStorage> configStorageProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<InfoApi> infoApiProvider;

  /**
   * This is one of three SharedPreferences providers, with appPrefsProvider and userPrefsProvider.
   * They differ only by position, so the type system cannot catch a mix-up between them.
   */
  private final Provider<SharedPreferences> privateAppPrefsProvider;

  private final Provider<AnonTokenHandler> anonTokenHandlerProvider;

  private final Provider<UrgentMessagesLedger> readMessagesHandlerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ForceLogoutManager> forceLogoutManagerProvider;

  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  /**
   * Only stores the providers and resolves nothing yet, so a provider that would fail does so
   * later, inside get(). Parameter order must match the field assignments, because three
   * parameters share the SharedPreferences type.
   */
  public UrgentViewModel_Factory(Provider<ConfigStorage> configStorageProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<InfoApi> infoApiProvider,
      Provider<SharedPreferences> privateAppPrefsProvider,
      Provider<AnonTokenHandler> anonTokenHandlerProvider,
      Provider<UrgentMessagesLedger> readMessagesHandlerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ForceLogoutManager> forceLogoutManagerProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    this.configStorageProvider = configStorageProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.infoApiProvider = infoApiProvider;
    this.privateAppPrefsProvider = privateAppPrefsProvider;
    this.anonTokenHandlerProvider = anonTokenHandlerProvider;
    this.readMessagesHandlerProvider = readMessagesHandlerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.forceLogoutManagerProvider = forceLogoutManagerProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.offersCacheProvider = offersCacheProvider;
  }

  @Override
  public UrgentViewModel get() {
    // Java evaluates these get() calls left to right, so dependencies are resolved in parameter
    // order. If one provider throws, the later ones are never called and no instance is built.
    UrgentViewModel instance = newInstance(configStorageProvider.get(), remoteConfigProvider.get(), infoApiProvider.get(), privateAppPrefsProvider.get(), anonTokenHandlerProvider.get(), readMessagesHandlerProvider.get(), dispatcherProvider.get(), forceLogoutManagerProvider.get());
    // Field injection happens only after the constructor has returned, so UrgentViewModel's
    // constructor has not yet received these values and any code needing them must run later. The
    // setters come from IcaDevSettingsViewModel_MembersInjector and accept this instance, so the
    // fields they fill belong to a type that UrgentViewModel can be passed as.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    // If a setter's provider throws, the instance already exists but is returned to no one, with
    // only the earlier fields set.
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
    return instance;
  }

  /**
   * Accepts javax.inject providers and adapts each one with Providers.asDaggerProvider, so that
   * the factory can store the dagger.internal.Provider type its fields hold.
   */
  public static UrgentViewModel_Factory create(
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider,
      javax.inject.Provider<InfoApi> infoApiProvider,
      javax.inject.Provider<SharedPreferences> privateAppPrefsProvider,
      javax.inject.Provider<AnonTokenHandler> anonTokenHandlerProvider,
      javax.inject.Provider<UrgentMessagesLedger> readMessagesHandlerProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<ForceLogoutManager> forceLogoutManagerProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    return new UrgentViewModel_Factory(Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(remoteConfigProvider), Providers.asDaggerProvider(infoApiProvider), Providers.asDaggerProvider(privateAppPrefsProvider), Providers.asDaggerProvider(anonTokenHandlerProvider), Providers.asDaggerProvider(readMessagesHandlerProvider), Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(forceLogoutManagerProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  /**
   * Takes dagger.internal providers as they are. When the arguments already have that type,
   * overload resolution picks this version and no wrapping happens.
   */
  public static UrgentViewModel_Factory create(Provider<ConfigStorage> configStorageProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<InfoApi> infoApiProvider,
      Provider<SharedPreferences> privateAppPrefsProvider,
      Provider<AnonTokenHandler> anonTokenHandlerProvider,
      Provider<UrgentMessagesLedger> readMessagesHandlerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ForceLogoutManager> forceLogoutManagerProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new UrgentViewModel_Factory(configStorageProvider, remoteConfigProvider, infoApiProvider, privateAppPrefsProvider, anonTokenHandlerProvider, readMessagesHandlerProvider, dispatcherProvider, forceLogoutManagerProvider, appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Builds the view model from already-resolved values, without any providers, and sets none of
   * the seven injected fields. Callers using it directly must inject those themselves, for example
   * through UrgentViewModel_MembersInjector.
   */
  public static UrgentViewModel newInstance(ConfigStorage configStorage,
      FirebaseRemoteConfig remoteConfig, InfoApi infoApi, SharedPreferences privateAppPrefs,
      AnonTokenHandler anonTokenHandler, UrgentMessagesLedger readMessagesHandler,
      CoroutineDispatcher dispatcher, ForceLogoutManager forceLogoutManager) {
    return new UrgentViewModel(configStorage, remoteConfig, infoApi, privateAppPrefs, anonTokenHandler, readMessagesHandler, dispatcher, forceLogoutManager);
  }
}
