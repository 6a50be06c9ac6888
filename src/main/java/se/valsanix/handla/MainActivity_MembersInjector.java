/*
 * Fills the dependency fields of an existing MainActivity. Fifteen providers are captured once,
 * either through the constructor or through one of the two create overloads, and are kept in final
 * fields. Each injectMembers call asks every provider for a value in a fixed order. It hands each
 * value to a matching public static setter, which writes straight into the activity's field.
 * Because the setters are public and static, code can also call one of them alone to set a single
 * field without running the whole injector.
 */
package se.valsanix.handla;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import javax.inject.Named;

import kotlinx.coroutines.CoroutineScope;

import se.valsanix.handla.accounts.AccountRepository;
import se.valsanix.handla.appconfiguration.FeatureConfigApi;
import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.compose.ui.MessageCenterColorHolder;
import se.valsanix.handla.happyreview.HappyReviewManager;
import se.valsanix.handla.login.ForceLogoutManager;
import se.valsanix.handla.onboarding.WhatsNewRepository;
import se.valsanix.handla.privacy.PrivacyManager;
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository;
import se.valsanix.handla.stores.offers.OffersRepository;
import se.valsanix.handla.stores.repos.StoresRepository;
import se.valsanix.handla.user.UserPersistedPreferences;

/**
 * Implements Dagger's MembersInjector contract for MainActivity. It holds providers rather than
 * values, so no dependency is resolved until injectMembers runs.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Supplies the coroutine scope written to MainActivity.applicationScope. Like every provider
   * field here, it is final and is never replaced after construction.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<MessageCenterColorHolder> messageCenterColorHolderProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<WhatsNewRepository> whatsNewRepositoryProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<OffersRepository> offersRepositoryProvider;

  private final Provider<PrivacyManager> privacyManagerProvider;

  private final Provider<FeatureConfigApi> featureConfigApiProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<HappyReviewManager> happyReviewManagerProvider;

  private final Provider<ForceLogoutManager> forceLogoutManagerProvider;

  /**
   * This field is typed only as SharedPreferences. The Named("AppPreferences") qualifier on
   * injectAppPreferences marks which SharedPreferences binding the activity's field expects.
   */
  private final Provider<SharedPreferences> appPreferencesProvider;

  private final Provider<UserPersistedPreferences> userPersistedPreferencesProvider;

  /**
   * Stores the providers exactly as given, with no null checks, so a null provider fails only
   * later, when injectMembers calls get on it. Every parameter has a distinct element type, so
   * passing the arguments in the wrong order fails to compile rather than swapping values.
   */
  public MainActivity_MembersInjector(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<MessageCenterColorHolder> messageCenterColorHolderProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<WhatsNewRepository> whatsNewRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<PrivacyManager> privacyManagerProvider,
      Provider<FeatureConfigApi> featureConfigApiProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<HappyReviewManager> happyReviewManagerProvider,
      Provider<ForceLogoutManager> forceLogoutManagerProvider,
      Provider<SharedPreferences> appPreferencesProvider,
      Provider<UserPersistedPreferences> userPersistedPreferencesProvider) {
    // The order of these assignments has no effect. Only the order in injectMembers decides when
    // each value is fetched.
    this.applicationScopeProvider = applicationScopeProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.messageCenterColorHolderProvider = messageCenterColorHolderProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.whatsNewRepositoryProvider = whatsNewRepositoryProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.offersRepositoryProvider = offersRepositoryProvider;
    this.privacyManagerProvider = privacyManagerProvider;
    this.featureConfigApiProvider = featureConfigApiProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.happyReviewManagerProvider = happyReviewManagerProvider;
    this.forceLogoutManagerProvider = forceLogoutManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userPersistedPreferencesProvider = userPersistedPreferencesProvider;
  }

  /**
   * Factory method for callers that already hold Dagger's own Provider type. It passes the
   * providers to the constructor unchanged.
   */
  public static MembersInjector<MainActivity> create(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<MessageCenterColorHolder> messageCenterColorHolderProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<WhatsNewRepository> whatsNewRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<PrivacyManager> privacyManagerProvider,
      Provider<FeatureConfigApi> featureConfigApiProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<HappyReviewManager> happyReviewManagerProvider,
      Provider<ForceLogoutManager> forceLogoutManagerProvider,
      Provider<SharedPreferences> appPreferencesProvider,
      Provider<UserPersistedPreferences> userPersistedPreferencesProvider) {
    return new MainActivity_MembersInjector(applicationScopeProvider, remoteConfigProvider, messageCenterColorHolderProvider, accountRepositoryProvider, whatsNewRepositoryProvider, shoppingListRepositoryProvider, storesRepositoryProvider, offersRepositoryProvider, privacyManagerProvider, featureConfigApiProvider, featureStorageProvider, happyReviewManagerProvider, forceLogoutManagerProvider, appPreferencesProvider, userPersistedPreferencesProvider);
  }

  /**
   * Overload for callers that hold standard javax.inject providers. It takes the same parameters
   * in the same order as the other overload. Each provider is converted first, so the fields keep
   * a single Provider type.
   */
  public static MembersInjector<MainActivity> create(
      javax.inject.Provider<CoroutineScope> applicationScopeProvider,
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider,
      javax.inject.Provider<MessageCenterColorHolder> messageCenterColorHolderProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<WhatsNewRepository> whatsNewRepositoryProvider,
      javax.inject.Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<OffersRepository> offersRepositoryProvider,
      javax.inject.Provider<PrivacyManager> privacyManagerProvider,
      javax.inject.Provider<FeatureConfigApi> featureConfigApiProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<HappyReviewManager> happyReviewManagerProvider,
      javax.inject.Provider<ForceLogoutManager> forceLogoutManagerProvider,
      javax.inject.Provider<SharedPreferences> appPreferencesProvider,
      javax.inject.Provider<UserPersistedPreferences> userPersistedPreferencesProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider to the dagger.internal.Provider
    // type that the constructor expects.
    return new MainActivity_MembersInjector(Providers.asDaggerProvider(applicationScopeProvider), Providers.asDaggerProvider(remoteConfigProvider), Providers.asDaggerProvider(messageCenterColorHolderProvider), Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(whatsNewRepositoryProvider), Providers.asDaggerProvider(shoppingListRepositoryProvider), Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(offersRepositoryProvider), Providers.asDaggerProvider(privacyManagerProvider), Providers.asDaggerProvider(featureConfigApiProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(happyReviewManagerProvider), Providers.asDaggerProvider(forceLogoutManagerProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(userPersistedPreferencesProvider));
  }

  /**
   * Resolves and assigns all fifteen fields of the given activity. Every call invokes get on each
   * provider again, so whether the activity receives a new or a shared object depends on how each
   * binding is scoped, not on this class. A null instance causes a NullPointerException at the
   * first field write, after the first provider has already produced its value.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set strictly in this order. If any provider throws, the fields above it stay
    // assigned and the fields below it keep their previous values, which leaves the activity
    // partly injected.
    injectApplicationScope(instance, applicationScopeProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectMessageCenterColorHolder(instance, messageCenterColorHolderProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectWhatsNewRepository(instance, whatsNewRepositoryProvider.get());
    injectShoppingListRepository(instance, shoppingListRepositoryProvider.get());
    injectStoresRepository(instance, storesRepositoryProvider.get());
    injectOffersRepository(instance, offersRepositoryProvider.get());
    injectPrivacyManager(instance, privacyManagerProvider.get());
    injectFeatureConfigApi(instance, featureConfigApiProvider.get());
    injectFeatureStorage(instance, featureStorageProvider.get());
    injectHappyReviewManager(instance, happyReviewManagerProvider.get());
    injectForceLogoutManager(instance, forceLogoutManagerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    // This is the last assignment. Activity code that reads these fields must run only after this
    // method returns, because before that some fields may still be unset.
    injectUserPersistedPreferences(instance, userPersistedPreferencesProvider.get());
  }

  /**
   * InjectedFieldSignature records the fully qualified name of the field this setter writes, which
   * ties the static method to MainActivity.applicationScope.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.MainActivity.applicationScope")
  public static void injectApplicationScope(MainActivity instance,
      CoroutineScope applicationScope) {
    // The setter writes the field directly. This compiles only while the field is not private and
    // MainActivity stays in this same package. Making the field private would break every setter
    // of this shape.
    instance.applicationScope = applicationScope;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.MainActivity.remoteConfig")
  public static void injectRemoteConfig(MainActivity instance, FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.MainActivity.messageCenterColorHolder")
  public static void injectMessageCenterColorHolder(MainActivity instance,
      MessageCenterColorHolder messageCenterColorHolder) {
    instance.messageCenterColorHolder = messageCenterColorHolder;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.MainActivity.accountRepository")
  public static void injectAccountRepository(MainActivity instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.MainActivity.whatsNewRepository")
  public static void injectWhatsNewRepository(MainActivity instance,
      WhatsNewRepository whatsNewRepository) {
    instance.whatsNewRepository = whatsNewRepository;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.MainActivity.shoppingListRepository")
  public static void injectShoppingListRepository(MainActivity instance,
      ShoppingListRepository shoppingListRepository) {
    instance.shoppingListRepository = shoppingListRepository;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.MainActivity.storesRepository")
  public static void injectStoresRepository(MainActivity instance,
      StoresRepository storesRepository) {
    instance.storesRepository = storesRepository;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.MainActivity.offersRepository")
  public static void injectOffersRepository(MainActivity instance,
      OffersRepository offersRepository) {
    instance.offersRepository = offersRepository;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.MainActivity.privacyManager")
  public static void injectPrivacyManager(MainActivity instance, PrivacyManager privacyManager) {
    // A plain assignment, so calling the setter again simply replaces the earlier PrivacyManager.
    instance.privacyManager = privacyManager;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.MainActivity.featureConfigApi")
  public static void injectFeatureConfigApi(MainActivity instance,
      FeatureConfigApi featureConfigApi) {
    instance.featureConfigApi = featureConfigApi;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.MainActivity.featureStorage")
  public static void injectFeatureStorage(MainActivity instance, FeatureStorage featureStorage) {
    instance.featureStorage = featureStorage;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.MainActivity.happyReviewManager")
  public static void injectHappyReviewManager(MainActivity instance,
      HappyReviewManager happyReviewManager) {
    instance.happyReviewManager = happyReviewManager;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.MainActivity.forceLogoutManager")
  public static void injectForceLogoutManager(MainActivity instance,
      ForceLogoutManager forceLogoutManager) {
    instance.forceLogoutManager = forceLogoutManager;
  }

  /**
   * The Named("AppPreferences") qualifier marks which SharedPreferences binding this setter is
   * meant to receive. injectMembers feeds it from appPreferencesProvider.
   */
  @Named("AppPreferences")
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.MainActivity.appPreferences")
  public static void injectAppPreferences(MainActivity instance,
      SharedPreferences appPreferences) {
    // A plain assignment with no null check, so passing null clears the field.
    instance.appPreferences = appPreferences;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.MainActivity.userPersistedPreferences")
  public static void injectUserPersistedPreferences(MainActivity instance,
      UserPersistedPreferences userPersistedPreferences) {
    // As with the other setters, this can be called alone to replace one dependency without going
    // through injectMembers or any provider.
    instance.userPersistedPreferences = userPersistedPreferences;
  }
}
