/*
 * Builds StoresViewModel objects for Dagger from 24 stored providers. get() resolves the first 17
 * and passes them to the view model's constructor through newInstance. It then resolves the other
 * 7 and sets them on the new object through the static inject helpers on
 * IcaDevSettingsViewModel_MembersInjector. Construction must come first, because those helpers
 * need an instance to write into. The two create overloads build the factory either from Dagger
 * providers directly or from javax.inject providers wrapped with Providers.asDaggerProvider.
 */
package se.valsanix.handla.stores;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.ConfigStorage;
import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.bonus.api.BonusApi;
import se.valsanix.handla.common.ui.theme.ThemeRepository;
import se.valsanix.handla.location.LocationProviderService;
import se.valsanix.handla.location.LocationStateHolder;
import se.valsanix.handla.privacy.PrivacyManager;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository;
import se.valsanix.handla.stores.cateringcards.CateringCardStoreId;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.stores.offers.OffersRepository;
import se.valsanix.handla.stores.repos.StoresRepository;
import se.valsanix.handla.stores.stampcards.api.StampCardsRepository;
import se.valsanix.handla.stores.stampcards.storage.StampCardStorage;
import se.valsanix.handla.stores.tracking.ViewPortLogger;
import se.valsanix.handla.stores.ui.StoreEventChannelHolder;
import se.valsanix.handla.stores.ui.StoresStateHolder;
import se.valsanix.handla.stores.usecases.GetStoreAvailabilityUseCase;
import se.valsanix.handla.stores.usecases.StoreIdsUseCase;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_MembersInjector;

/**
 * Each call to get() asks every provider again and returns a fresh StoresViewModel, so whether a
 * dependency is shared between view models depends only on how the provider itself is scoped.
 */
public final class StoresViewModel_Factory implements Factory<StoresViewModel> {
  /**
   * The 17 fields from here through getStoreAvailabilityUseCaseProvider are constructor
   * dependencies, resolved in declaration order and passed positionally to newInstance.
   */
  private final Provider<ConfigStorage> configStorageProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<PrivacyManager> privacyManagerProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<OffersRepository> offersRepositoryProvider;

  private final Provider<StampCardsRepository> stampCardsRepositoryProvider;

  private final Provider<BonusApi> bonusApiProvider;

  private final Provider<CateringCardStoreId> cateringCardStoreIdProvider;

  private final Provider<StampCardStorage> stampCardStorageProvider;

  private final Provider<ViewPortLogger> viewPortLoggerProvider;

  private final Provider<StoresStateHolder> storesStateHolderProvider;

  private final Provider<StoreEventChannelHolder> storeEventChannelHolderProvider;

  private final Provider<StoreIdsUseCase> storeIdsUseCaseProvider;

  private final Provider<LocationProviderService> locationProviderServiceProvider;

  private final Provider<LocationStateHolder> locationStateHolderProvider;

  private final Provider<GetStoreAvailabilityUseCase> getStoreAvailabilityUseCaseProvider;

  /**
   * appPrefsProvider and userPrefsProvider have the same type, so only their position tells them
   * apart in the constructor and create calls; swapping the two arguments would still compile but
   * inject each preferences object into the other's slot.
   */
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  /**
   * featureStorageProvider and the fields after it, together with the two preference providers,
   * feed member injection rather than the constructor.
   */
  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<OffersCache> offersCacheProvider;

  /**
   * The constructor only stores the providers and calls none of them, so no dependency is created
   * until get() runs; no argument is checked for null here.
   */
  public StoresViewModel_Factory(Provider<ConfigStorage> configStorageProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<PrivacyManager> privacyManagerProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<StampCardsRepository> stampCardsRepositoryProvider, Provider<BonusApi> bonusApiProvider,
      Provider<CateringCardStoreId> cateringCardStoreIdProvider,
      Provider<StampCardStorage> stampCardStorageProvider,
      Provider<ViewPortLogger> viewPortLoggerProvider,
      Provider<StoresStateHolder> storesStateHolderProvider,
      Provider<StoreEventChannelHolder> storeEventChannelHolderProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider,
      Provider<LocationProviderService> locationProviderServiceProvider,
      Provider<LocationStateHolder> locationStateHolderProvider,
      Provider<GetStoreAvailabilityUseCase> getStoreAvailabilityUseCaseProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    this.configStorageProvider = configStorageProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.privacyManagerProvider = privacyManagerProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.offersRepositoryProvider = offersRepositoryProvider;
    this.stampCardsRepositoryProvider = stampCardsRepositoryProvider;
    this.bonusApiProvider = bonusApiProvider;
    this.cateringCardStoreIdProvider = cateringCardStoreIdProvider;
    this.stampCardStorageProvider = stampCardStorageProvider;
    this.viewPortLoggerProvider = viewPortLoggerProvider;
    this.storesStateHolderProvider = storesStateHolderProvider;
    this.storeEventChannelHolderProvider = storeEventChannelHolderProvider;
    this.storeIdsUseCaseProvider = storeIdsUseCaseProvider;
    this.locationProviderServiceProvider = locationProviderServiceProvider;
    this.locationStateHolderProvider = locationStateHolderProvider;
    this.getStoreAvailabilityUseCaseProvider = getStoreAvailabilityUseCaseProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.offersCacheProvider = offersCacheProvider;
  }

  @Override
  public StoresViewModel get() {
    // Each provider's get() is called exactly once per factory call, left to right in argument
    // order; if any provider throws, the view model is never constructed and no member injection
    // happens.
    StoresViewModel instance = newInstance(configStorageProvider.get(), remoteConfigProvider.get(), privacyManagerProvider.get(), storesRepositoryProvider.get(), shoppingListRepositoryProvider.get(), offersRepositoryProvider.get(), stampCardsRepositoryProvider.get(), bonusApiProvider.get(), cateringCardStoreIdProvider.get(), stampCardStorageProvider.get(), viewPortLoggerProvider.get(), storesStateHolderProvider.get(), storeEventChannelHolderProvider.get(), storeIdsUseCaseProvider.get(), locationProviderServiceProvider.get(), locationStateHolderProvider.get(), getStoreAvailabilityUseCaseProvider.get());
    // Member injection runs only after the constructor returns, so values set from here on are not
    // in place while the StoresViewModel constructor runs on this path.
    IcaDevSettingsViewModel_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    // This is the second SharedPreferences value; it comes from userPrefsProvider, distinct from
    // the appPrefsProvider value injected just above.
    IcaDevSettingsViewModel_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectFeatureStorage(instance, featureStorageProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipesRepository(instance, recipesRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectThemeRepository(instance, themeRepositoryProvider.get());
    IcaDevSettingsViewModel_MembersInjector.injectRecipeCollectionsRepository(instance, recipeCollectionsRepositoryProvider.get());
    // Offers cache is the last of the seven member values; its order matches
    // StoresViewModel_MembersInjector.injectMembers, so both paths leave the instance in the same
    // state.
    IcaDevSettingsViewModel_MembersInjector.injectOffersCache(instance, offersCacheProvider.get());
    // The returned instance has all 24 dependencies set, 17 through the constructor and 7 by
    // injection.
    return instance;
  }

  /**
   * Accepts javax.inject providers, for callers that hold those rather than Dagger's own Provider
   * type; which overload is chosen depends on the static types of the arguments.
   */
  public static StoresViewModel_Factory create(
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider,
      javax.inject.Provider<PrivacyManager> privacyManagerProvider,
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      javax.inject.Provider<OffersRepository> offersRepositoryProvider,
      javax.inject.Provider<StampCardsRepository> stampCardsRepositoryProvider,
      javax.inject.Provider<BonusApi> bonusApiProvider,
      javax.inject.Provider<CateringCardStoreId> cateringCardStoreIdProvider,
      javax.inject.Provider<StampCardStorage> stampCardStorageProvider,
      javax.inject.Provider<ViewPortLogger> viewPortLoggerProvider,
      javax.inject.Provider<StoresStateHolder> storesStateHolderProvider,
      javax.inject.Provider<StoreEventChannelHolder> storeEventChannelHolderProvider,
      javax.inject.Provider<StoreIdsUseCase> storeIdsUseCaseProvider,
      javax.inject.Provider<LocationProviderService> locationProviderServiceProvider,
      javax.inject.Provider<LocationStateHolder> locationStateHolderProvider,
      javax.inject.Provider<GetStoreAvailabilityUseCase> getStoreAvailabilityUseCaseProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<ThemeRepository> themeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider in the same parameter
    // order, so the constructor receives Dagger providers and the positional order, including the
    // two SharedPreferences slots, is preserved.
    return new StoresViewModel_Factory(Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(remoteConfigProvider), Providers.asDaggerProvider(privacyManagerProvider), Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(shoppingListRepositoryProvider), Providers.asDaggerProvider(offersRepositoryProvider), Providers.asDaggerProvider(stampCardsRepositoryProvider), Providers.asDaggerProvider(bonusApiProvider), Providers.asDaggerProvider(cateringCardStoreIdProvider), Providers.asDaggerProvider(stampCardStorageProvider), Providers.asDaggerProvider(viewPortLoggerProvider), Providers.asDaggerProvider(storesStateHolderProvider), Providers.asDaggerProvider(storeEventChannelHolderProvider), Providers.asDaggerProvider(storeIdsUseCaseProvider), Providers.asDaggerProvider(locationProviderServiceProvider), Providers.asDaggerProvider(locationStateHolderProvider), Providers.asDaggerProvider(getStoreAvailabilityUseCaseProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(themeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(offersCacheProvider));
  }

  /**
   * Takes Dagger providers and hands them to the constructor unchanged, with no wrapping.
   */
  public static StoresViewModel_Factory create(
      Provider<ConfigStorage> configStorageProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<PrivacyManager> privacyManagerProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<StampCardsRepository> stampCardsRepositoryProvider, Provider<BonusApi> bonusApiProvider,
      Provider<CateringCardStoreId> cateringCardStoreIdProvider,
      Provider<StampCardStorage> stampCardStorageProvider,
      Provider<ViewPortLogger> viewPortLoggerProvider,
      Provider<StoresStateHolder> storesStateHolderProvider,
      Provider<StoreEventChannelHolder> storeEventChannelHolderProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider,
      Provider<LocationProviderService> locationProviderServiceProvider,
      Provider<LocationStateHolder> locationStateHolderProvider,
      Provider<GetStoreAvailabilityUseCase> getStoreAvailabilityUseCaseProvider,
      Provider<SharedPreferences> appPrefsProvider, Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<OffersCache> offersCacheProvider) {
    return new StoresViewModel_Factory(configStorageProvider, remoteConfigProvider, privacyManagerProvider, storesRepositoryProvider, shoppingListRepositoryProvider, offersRepositoryProvider, stampCardsRepositoryProvider, bonusApiProvider, cateringCardStoreIdProvider, stampCardStorageProvider, viewPortLoggerProvider, storesStateHolderProvider, storeEventChannelHolderProvider, storeIdsUseCaseProvider, locationProviderServiceProvider, locationStateHolderProvider, getStoreAvailabilityUseCaseProvider, appPrefsProvider, userPrefsProvider, featureStorageProvider, recipesRepositoryProvider, themeRepositoryProvider, recipeCollectionsRepositoryProvider, offersCacheProvider);
  }

  /**
   * Calls only the 17-argument constructor; a view model obtained here directly has none of the
   * seven member-injected values set until something such as
   * StoresViewModel_MembersInjector.injectMembers is applied to it.
   */
  public static StoresViewModel newInstance(ConfigStorage configStorage,
      FirebaseRemoteConfig remoteConfig, PrivacyManager privacyManager,
      StoresRepository storesRepository, ShoppingListRepository shoppingListRepository,
      OffersRepository offersRepository, StampCardsRepository stampCardsRepository,
      BonusApi bonusApi, CateringCardStoreId cateringCardStoreId,
      StampCardStorage stampCardStorage, ViewPortLogger viewPortLogger,
      StoresStateHolder storesStateHolder, StoreEventChannelHolder storeEventChannelHolder,
      StoreIdsUseCase storeIdsUseCase, LocationProviderService locationProviderService,
      LocationStateHolder locationStateHolder,
      GetStoreAvailabilityUseCase getStoreAvailabilityUseCase) {
    return new StoresViewModel(configStorage, remoteConfig, privacyManager, storesRepository, shoppingListRepository, offersRepository, stampCardsRepository, bonusApi, cateringCardStoreId, stampCardStorage, viewPortLogger, storesStateHolder, storeEventChannelHolder, storeIdsUseCase, locationProviderService, locationStateHolder, getStoreAvailabilityUseCase);
  }
}
