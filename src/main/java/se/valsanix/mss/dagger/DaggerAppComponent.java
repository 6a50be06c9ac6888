/*
 * Builds and holds one application-wide object graph from a single AppModule, then hands its
 * objects to screen view models and to callers of the AppComponent getters. A Builder takes the
 * module and creates AppComponentImpl, whose constructor wires every binding as a
 * DoubleCheck-wrapped factory provider, in dependency order, across three initialize steps.
 * Nothing is constructed at wiring time: each object is created on its provider's first get() and
 * that same instance is returned afterwards. The inject methods then read these providers and set
 * fields on view models through their MembersInjector helpers, so all view models and getters
 * share the same instances.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import se.valsanix.mss.MainActivityViewModel;
import se.valsanix.mss.MainActivityViewModel_MembersInjector;
import se.valsanix.mss.MssDynamicUrlProvider;
import se.valsanix.mss.MssEnvironment;
import se.valsanix.mss.analytics.Analytics;
import se.valsanix.mss.analytics.EventAnalytics;
import se.valsanix.mss.analytics.ica.IcaEventAnalytics;
import se.valsanix.mss.analytics.splunk.SplunkAnalytics;
import se.valsanix.mss.analytics.trip.TripAnalytics;
import se.valsanix.mss.api.MssApiGateway;
import se.valsanix.mss.api.MssApiNotificationFlow;
import se.valsanix.mss.api.common.CommonApi;
import se.valsanix.mss.api.common.CommonApiClient;
import se.valsanix.mss.api.common.TokenApi;
import se.valsanix.mss.api.trip.ApiSource;
import se.valsanix.mss.api.trip.cloud.extenda.token.ExtendaIdTokenProvider;
import se.valsanix.mss.assistance.AssistanceManager;
import se.valsanix.mss.barcode.BarcodeManager;
import se.valsanix.mss.bulk.StartupBulkDiscountDialogManager;
import se.valsanix.mss.bulk.StartupBulkDiscountGamificationManager;
import se.valsanix.mss.bulk.StartupBulkDiscountManager;
import se.valsanix.mss.configuration.ConfigurationFetcher;
import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.debug.DebugLogSender;
import se.valsanix.mss.debug.MosWalkabout;
import se.valsanix.mss.external.NavigateToExternalScreenCallback;
import se.valsanix.mss.external.NavigateToExternalScreenManager;
import se.valsanix.mss.feedback.FeedbackManager;
import se.valsanix.mss.foreground.AppForegroundLifecycleObserver;
import se.valsanix.mss.foreground.MssForeground;
import se.valsanix.mss.foreground.MssForegroundLifecycleObserver;
import se.valsanix.mss.inappupdate.RemoteConfigInAppUpdateViewModel;
import se.valsanix.mss.inappupdate.RemoteConfigInAppUpdateViewModel_MembersInjector;
import se.valsanix.mss.init.MssCallback;
import se.valsanix.mss.log.FileLogManager;
import se.valsanix.mss.message.MessageFetcher;
import se.valsanix.mss.message.MessageManager;
import se.valsanix.mss.models.HostApplicationData;
import se.valsanix.mss.network.HttpClientProvider;
import se.valsanix.mss.network.MssOkHttpClientBuilderProvider;
import se.valsanix.mss.network.NetworkMonitor;
import se.valsanix.mss.network.interceptor.UserAgent;
import se.valsanix.mss.network.interceptor.UserAgentInterceptor;
import se.valsanix.mss.offers.StartupOffersManager;
import se.valsanix.mss.onboarding.OnboardingManager;
import se.valsanix.mss.shoppinglists.ShoppingListsManager;
import se.valsanix.mss.sound.SoundPlayer;
import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.trip.cache.StoreCache;
import se.valsanix.mss.trip.history.PurchaseHistoryManager;
import se.valsanix.mss.trip.payment.PaymentLockAndUnlockMonitor;
import se.valsanix.mss.trip.service.ActiveTripNotificationManager;
import se.valsanix.mss.trip.store.StoreSelectionManager;
import se.valsanix.mss.ui.bulkdiscount.dialog.BulkDiscountDialogViewModel;
import se.valsanix.mss.ui.bulkdiscount.dialog.BulkDiscountDialogViewModel_MembersInjector;
import se.valsanix.mss.ui.cart.CartScreenViewModel;
import se.valsanix.mss.ui.cart.CartScreenViewModel_MembersInjector;
import se.valsanix.mss.ui.cart.plusminus.PlusMinusStateHolder;
import se.valsanix.mss.ui.common.IcaBsodViewModel;
import se.valsanix.mss.ui.common.IcaBsodViewModel_MembersInjector;
import se.valsanix.mss.ui.common.IcaContactStoreStaffViewModel;
import se.valsanix.mss.ui.common.IcaContactStoreStaffViewModel_MembersInjector;
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel;
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel_MembersInjector;
import se.valsanix.mss.ui.contactstaff.ContactStaffResourceProvider;
import se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialogViewModel;
import se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialogViewModel_MembersInjector;
import se.valsanix.mss.ui.payment.DiscountsAndBonusesScreenViewModel;
import se.valsanix.mss.ui.payment.DiscountsAndBonusesScreenViewModel_MembersInjector;
import se.valsanix.mss.ui.payment.PaymentScreenViewModel;
import se.valsanix.mss.ui.payment.PaymentScreenViewModel_MembersInjector;
import se.valsanix.mss.ui.persistence.PersistentUIStateStorage;
import se.valsanix.mss.ui.purchase.PurchaseConfirmationScreenViewModel;
import se.valsanix.mss.ui.purchase.PurchaseHistoryScreenViewModel;
import se.valsanix.mss.ui.purchase.PurchaseReceiptScreenViewModel;
import se.valsanix.mss.ui.purchase.PurchaseReceiptScreenViewModel_MembersInjector;
import se.valsanix.mss.ui.storeselection.StoreSelectionScreenViewModel;
import se.valsanix.mss.ui.storeselection.StoreSelectionScreenViewModel_MembersInjector;
import se.valsanix.mss.urgent.UrgentMessageManager;
import se.valsanix.mss.user.UserDataProvider;
import se.valsanix.mss.user.UserSettingsProvider;
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration;
import se.valsanix.mss.zerofriction.ZeroFrictionWarmup;

/**
 * Entry point to the component: it is never instantiated and only exposes builder(), so every
 * AppComponent comes from Builder.build().
 */
public final class DaggerAppComponent {
  /**
   * Private so the class serves only as a holder for the static builder() factory and the nested
   * types.
   */
  private DaggerAppComponent() {
  }

  /**
   * Returns a fresh Builder each time, so separate calls can build independent graphs with their
   * own sets of singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one required input, the AppModule, before the graph can be created; the module is
   * the source of every factory used in AppComponentImpl.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called; build() checks for that case.
     */
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Setting the module twice keeps only the last value; the builder is returned so calls can be
     * chained before build().
     */
    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null module, so a null never
      // reaches the stored field.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Each call creates a new AppComponentImpl, so calling build() twice on one builder yields two
     * graphs that share only the module object, not the cached instances.
     */
    public AppComponent build() {
      // Throws IllegalStateException naming AppModule when appModule(...) was never called,
      // failing at build time instead of later inside a factory.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The constructor wires all providers at once, so the returned component is fully usable as
      // soon as build() returns.
      return new AppComponentImpl(appModule);
    }
  }

  /**
   * Holds one provider field per binding and implements AppComponent by reading them. The fields
   * are assigned once in the constructor and never replaced, so every get() on a given field
   * returns the same cached instance for the life of this component.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Shared by both foreground lifecycle observers, the urgent message manager, the active trip
     * notification manager and the analytics list, so they all observe one MssForeground.
     */
    private Provider<MssForeground> mssForegroundProvider;

    /**
     * Injected only into MainActivityViewModel; it wraps the same MssForeground as
     * mssForegroundProvider.
     */
    private Provider<MssForegroundLifecycleObserver> mssForegroundLifecycleObserverProvider;

    /**
     * The Context from the module; it is passed to most managers that need storage or system
     * services, and injected into the shared view model members.
     */
    private Provider<Context> applicationContextProvider;

    private Provider<MssEnvironment> mssEnvironmentProvider;

    /**
     * Used for the dynamic URL provider and for RemoteConfigInAppUpdateViewModel, so both read one
     * FirebaseRemoteConfig instance.
     */
    private Provider<FirebaseRemoteConfig> remoteConfigProvider;

    /**
     * The most widely shared binding: it feeds the networking chain, the API gateway, the trip
     * manager and most managers, and is injected into the common view model members.
     */
    private Provider<ConfigurationProvider> configurationProvider;

    /**
     * Derived from configurationProvider and exposed directly through apiSource().
     */
    private Provider<ApiSource> apiSourceProvider;

    private Provider<UserAgent> userAgentProvider;

    private Provider<UserAgentInterceptor> userAgentInterceptorProvider;

    /**
     * Combines the user agent interceptor with configuration; httpClientProvider is built on top
     * of it.
     */
    private Provider<MssOkHttpClientBuilderProvider> mssOkHttpClientBuilderProvider;

    /**
     * The HTTP client source reused by the dynamic URL provider, the common API client and the API
     * gateway.
     */
    private Provider<HttpClientProvider> httpClientProvider;

    /**
     * Depends on remote config, API source and HTTP client, so its first get() also creates those
     * three if they were not yet built.
     */
    private Provider<MssDynamicUrlProvider> mssDynamicUrlProvider;

    private Provider<CommonApiClient> commonApiClientProvider;

    private Provider<TokenApi> tokenApiProvider;

    /**
     * Built from tokenApiProvider; used by the API gateway and by the zero friction warmup, which
     * therefore share one token provider.
     */
    private Provider<ExtendaIdTokenProvider> extendaIdTokenProvider;

    private Provider<CommonApi> commonApiProvider;

    private Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider;

    private Provider<MssApiNotificationFlow> mssApiNotificationFlowProvider;

    private Provider<MosWalkabout> mosWalkaboutProvider;

    /**
     * Central network gateway; most managers created in initialize2 and initialize3 depend on it.
     */
    private Provider<MssApiGateway> mssApiGatewayProvider;

    private Provider<UserDataProvider> userDataProvider;

    private Provider<NetworkMonitor> networkMonitorProvider;

    private Provider<StoreCache> storeCacheProvider;

    /**
     * Created from seven inputs and used by far more bindings than any other manager; its single
     * instance is what every view model receives.
     */
    private Provider<TripManager> tripManagerProvider;

    private Provider<MessageManager> messageManagerProvider;

    private Provider<AssistanceManager> assistanceManagerProvider;

    private Provider<NavigateToExternalScreenCallback> navigateToExternalScreenCallbackProvider;

    private Provider<UserSettingsProvider> userSettingsProvider;

    private Provider<PurchaseHistoryManager> purchaseHistoryManagerProvider;

    private Provider<UrgentMessageManager> urgentMessageManagerProvider;

    private Provider<FileLogManager> fileLogManagerProvider;

    private Provider<FeedbackManager> feedbackManagerProvider;

    private Provider<OnboardingManager> onboardingManagerProvider;

    private Provider<DebugLogSender> debugLogSenderProvider;

    private Provider<HostApplicationData> hostApplicationDataProvider;

    private Provider<MssCallback> mssCallbackProvider;

    private Provider<StoreSelectionManager> storeSelectionManagerProvider;

    private Provider<NavigateToExternalScreenManager> navigateToExternalScreenManagerProvider;

    private Provider<SoundPlayer> soundPlayerProvider;

    /**
     * Field name differs from its type: it holds the PlusMinusStateHolder built from zero friction
     * configuration and is injected into CartScreenViewModel only.
     */
    private Provider<PlusMinusStateHolder> provideCartPlusMinusStateHolderProvider;

    private Provider<ShoppingListsManager> shoppingListsManagerProvider;

    private Provider<StartupBulkDiscountManager> startupBulkDiscountManagerProvider;

    private Provider<StartupBulkDiscountDialogManager> startupBulkDiscountDialogManagerProvider;

    private Provider<StartupBulkDiscountGamificationManager> startupBulkDiscountGamificationManagerProvider;

    private Provider<PersistentUIStateStorage> persistentUIStateStorageProvider;

    private Provider<BarcodeManager> barcodeManagerProvider;

    /**
     * Named for store staff but typed ContactStaffResourceProvider; it is injected into
     * IcaContactStoreStaffViewModel only.
     */
    private Provider<ContactStaffResourceProvider> contactStoreStaffResourceProvider;

    private Provider<StartupOffersManager> startupOffersManagerProvider;

    /**
     * Provides a list rather than a single object; it is both returned by splunkAnalytics() and
     * one of the two inputs of analyticsProvider.
     */
    private Provider<List<SplunkAnalytics>> splunkAnalyticsProvider;

    /**
     * The second input to analyticsProvider and the only input to eventAnalyticsProvider, so both
     * lists draw on one IcaEventAnalytics instance.
     */
    private Provider<IcaEventAnalytics> icaEventAnalyticsProvider;

    /**
     * Combines the splunk analytics list and the IcaEventAnalytics binding into one List of
     * Analytics, cached after the first call.
     */
    private Provider<List<Analytics>> analyticsProvider;

    /**
     * Built only from the IcaEventAnalytics binding, cached like the other lists.
     */
    private Provider<List<EventAnalytics>> eventAnalyticsProvider;

    private Provider<ConfigurationFetcher> configurationFetcherProvider;

    private Provider<MessageFetcher> messageFetcherProvider;

    private Provider<PaymentLockAndUnlockMonitor> paymentLockAndUnlockMonitorProvider;

    private Provider<TripAnalytics> tripAnalyticsProvider;

    private Provider<ActiveTripNotificationManager> activeTripNotificationManagerProvider;

    private Provider<AppForegroundLifecycleObserver> appForegroundLifecycleObserverProvider;

    private Provider<ZeroFrictionWarmup> zeroFrictionWarmupProvider;

    /**
     * Runs the three wiring steps in a fixed order; each step reads provider fields assigned by
     * earlier steps, so reordering them would pass null providers into factories.
     */
    private AppComponentImpl(AppModule appModuleParam) {

      // Assigns the core bindings, including tripManagerProvider and configurationProvider, that
      // the later steps take as inputs.
      initialize(appModuleParam);
      // Needs tripManagerProvider, mssApiGatewayProvider and others from initialize, and assigns
      // splunkAnalyticsProvider and icaEventAnalyticsProvider for initialize3.
      initialize2(appModuleParam);
      // Must run last because analyticsProvider and eventAnalyticsProvider are built from the two
      // analytics providers assigned in initialize2.
      initialize3(appModuleParam);

    }

    /**
     * Assigns bindings so that each factory receives only provider fields already set on earlier
     * lines; moving a line above one of its inputs would hand a null provider to that factory.
     * DoubleCheck.provider wraps each factory so that the first get() creates the object under a
     * lock and later calls return the cached one.
     */
    private void initialize(final AppModule appModuleParam) {
      // Comes first because the next line passes this provider into the lifecycle observer
      // factory.
      this.mssForegroundProvider = DoubleCheck.provider(AppModule_MssForegroundFactory.create(appModuleParam));
      // Receives mssForegroundProvider, not an instance, so no MssForeground is created until the
      // observer itself is first requested.
      this.mssForegroundLifecycleObserverProvider = DoubleCheck.provider(AppModule_MssForegroundLifecycleObserverFactory.create(appModuleParam, mssForegroundProvider));
      this.applicationContextProvider = DoubleCheck.provider(AppModule_ApplicationContextFactory.create(appModuleParam));
      this.mssEnvironmentProvider = DoubleCheck.provider(AppModule_MssEnvironmentFactory.create(appModuleParam));
      this.remoteConfigProvider = DoubleCheck.provider(AppModule_RemoteConfigFactory.create(appModuleParam));
      // The configuration depends only on application context, which is why it can be wired this
      // early and reused by the networking chain below.
      this.configurationProvider = DoubleCheck.provider(AppModule_ConfigurationProviderFactory.create(appModuleParam, applicationContextProvider));
      this.apiSourceProvider = DoubleCheck.provider(AppModule_ApiSourceFactory.create(appModuleParam, configurationProvider));
      this.userAgentProvider = DoubleCheck.provider(AppModule_UserAgentFactory.create(appModuleParam, applicationContextProvider));
      this.userAgentInterceptorProvider = DoubleCheck.provider(AppModule_UserAgentInterceptorFactory.create(appModuleParam, userAgentProvider));
      // The interceptor and configuration providers must already be assigned on the lines above,
      // which they are.
      this.mssOkHttpClientBuilderProvider = DoubleCheck.provider(AppModule_MssOkHttpClientBuilderProviderFactory.create(appModuleParam, userAgentInterceptorProvider, configurationProvider));
      // Both the configuration and the client builder feed the HTTP client, so a change in either
      // affects every caller of httpClientProvider.
      this.httpClientProvider = DoubleCheck.provider(AppModule_HttpClientProviderFactory.create(appModuleParam, configurationProvider, mssOkHttpClientBuilderProvider));
      // Takes three earlier providers; creating the dynamic URL provider on first use also forces
      // creation of remote config, API source and the HTTP client chain if they do not exist yet.
      this.mssDynamicUrlProvider = DoubleCheck.provider(AppModule_MssDynamicUrlProviderFactory.create(appModuleParam, remoteConfigProvider, apiSourceProvider, httpClientProvider));
      this.commonApiClientProvider = DoubleCheck.provider(AppModule_CommonApiClientFactory.create(appModuleParam, mssDynamicUrlProvider, httpClientProvider));
      // Built on commonApiClientProvider, as is commonApiProvider two lines below, so both use one
      // CommonApiClient.
      this.tokenApiProvider = DoubleCheck.provider(AppModule_TokenApiFactory.create(appModuleParam, commonApiClientProvider));
      // Must follow tokenApiProvider, which in turn follows commonApiClientProvider; this chain
      // runs through dynamic URL and HTTP client providers.
      this.extendaIdTokenProvider = DoubleCheck.provider(AppModule_ExtendaIdTokenProviderFactory.create(appModuleParam, tokenApiProvider));
      this.commonApiProvider = DoubleCheck.provider(AppModule_CommonApiFactory.create(appModuleParam, commonApiClientProvider));
      this.zeroFrictionConfigurationProvider = DoubleCheck.provider(AppModule_ZeroFrictionConfigurationFactory.create(appModuleParam, applicationContextProvider, configurationProvider));
      this.mssApiNotificationFlowProvider = DoubleCheck.provider(AppModule_MssApiNotificationFlowFactory.create(appModuleParam));
      this.mosWalkaboutProvider = DoubleCheck.provider(AppModule_MosWalkaboutFactory.create(appModuleParam));
      // Receives eleven providers; all of them are assigned on earlier lines of this method, so
      // this line cannot move above any of them. Its first get() can trigger construction of the
      // whole networking chain, from user agent through token provider.
      this.mssApiGatewayProvider = DoubleCheck.provider(AppModule_MssApiGatewayFactory.create(appModuleParam, mssEnvironmentProvider, mssDynamicUrlProvider, httpClientProvider, extendaIdTokenProvider, userAgentInterceptorProvider, apiSourceProvider, commonApiProvider, configurationProvider, zeroFrictionConfigurationProvider, mssApiNotificationFlowProvider, mosWalkaboutProvider));
      this.userDataProvider = DoubleCheck.provider(AppModule_UserDataProviderFactory.create(appModuleParam, applicationContextProvider));
      this.networkMonitorProvider = DoubleCheck.provider(AppModule_NetworkMonitorFactory.create(appModuleParam, applicationContextProvider));
      this.storeCacheProvider = DoubleCheck.provider(AppModule_StoreCacheFactory.create(appModuleParam, applicationContextProvider));
      // Takes seven providers, including the API gateway; because this is cached, the first trip
      // manager request may build most of the graph wired so far.
      this.tripManagerProvider = DoubleCheck.provider(AppModule_TripManagerFactory.create(appModuleParam, applicationContextProvider, mssApiGatewayProvider, configurationProvider, userDataProvider, networkMonitorProvider, storeCacheProvider, zeroFrictionConfigurationProvider));
      this.messageManagerProvider = DoubleCheck.provider(AppModule_MessageManagerFactory.create(appModuleParam, applicationContextProvider));
      // Combines the trip manager, gateway, message manager and configuration, which is why it is
      // assigned after all four.
      this.assistanceManagerProvider = DoubleCheck.provider(AppModule_AssistanceManagerFactory.create(appModuleParam, tripManagerProvider, mssApiGatewayProvider, messageManagerProvider, configurationProvider));
      this.navigateToExternalScreenCallbackProvider = DoubleCheck.provider(AppModule_NavigateToExternalScreenCallbackFactory.create(appModuleParam));
      this.userSettingsProvider = DoubleCheck.provider(AppModule_UserSettingsProviderFactory.create(appModuleParam, configurationProvider));
    }

    /**
     * Second wiring step; every provider it reads beyond those it assigns itself comes from
     * initialize, so it must run after it.
     */
    private void initialize2(final AppModule appModuleParam) {
      // Depends on tripManagerProvider, which initialize has already assigned.
      this.purchaseHistoryManagerProvider = DoubleCheck.provider(AppModule_PurchaseHistoryManagerFactory.create(appModuleParam, applicationContextProvider, tripManagerProvider));
      // Shares the single MssForeground instance with the foreground observers and the active trip
      // notification manager.
      this.urgentMessageManagerProvider = DoubleCheck.provider(AppModule_UrgentMessageManagerFactory.create(appModuleParam, mssForegroundProvider, configurationProvider, mssApiGatewayProvider, tripManagerProvider));
      this.fileLogManagerProvider = DoubleCheck.provider(AppModule_FileLogManagerFactory.create(appModuleParam));
      this.feedbackManagerProvider = DoubleCheck.provider(AppModule_FeedbackManagerFactory.create(appModuleParam, applicationContextProvider, fileLogManagerProvider, mssApiGatewayProvider, configurationProvider, tripManagerProvider));
      this.onboardingManagerProvider = DoubleCheck.provider(AppModule_OnboardingManagerFactory.create(appModuleParam, applicationContextProvider, mssApiGatewayProvider));
      this.debugLogSenderProvider = DoubleCheck.provider(AppModule_DebugLogSenderFactory.create(appModuleParam));
      this.hostApplicationDataProvider = DoubleCheck.provider(AppModule_HostApplicationDataFactory.create(appModuleParam));
      this.mssCallbackProvider = DoubleCheck.provider(AppModule_MssCallbackFactory.create(appModuleParam));
      this.storeSelectionManagerProvider = DoubleCheck.provider(AppModule_StoreSelectionManagerFactory.create(appModuleParam, configurationProvider, tripManagerProvider, mssApiGatewayProvider, mosWalkaboutProvider));
      this.navigateToExternalScreenManagerProvider = DoubleCheck.provider(AppModule_NavigateToExternalScreenManagerFactory.create(appModuleParam, configurationProvider));
      this.soundPlayerProvider = DoubleCheck.provider(AppModule_SoundPlayerFactory.create(appModuleParam, applicationContextProvider));
      this.provideCartPlusMinusStateHolderProvider = DoubleCheck.provider(AppModule_ProvideCartPlusMinusStateHolderFactory.create(appModuleParam, zeroFrictionConfigurationProvider));
      this.shoppingListsManagerProvider = DoubleCheck.provider(AppModule_ShoppingListsManagerFactory.create(appModuleParam, tripManagerProvider));
      this.startupBulkDiscountManagerProvider = DoubleCheck.provider(AppModule_StartupBulkDiscountManagerFactory.create(appModuleParam, configurationProvider, tripManagerProvider, mssApiGatewayProvider));
      // Reads startupBulkDiscountManagerProvider from the line above; the gamification manager and
      // startup offers manager below use the same bulk discount manager instance.
      this.startupBulkDiscountDialogManagerProvider = DoubleCheck.provider(AppModule_StartupBulkDiscountDialogManagerFactory.create(appModuleParam, startupBulkDiscountManagerProvider, tripManagerProvider));
      this.startupBulkDiscountGamificationManagerProvider = DoubleCheck.provider(AppModule_StartupBulkDiscountGamificationManagerFactory.create(appModuleParam, applicationContextProvider, startupBulkDiscountManagerProvider, tripManagerProvider));
      this.persistentUIStateStorageProvider = DoubleCheck.provider(AppModule_PersistentUIStateStorageFactory.create(appModuleParam, applicationContextProvider, tripManagerProvider));
      this.barcodeManagerProvider = DoubleCheck.provider(AppModule_BarcodeManagerFactory.create(appModuleParam, configurationProvider));
      this.contactStoreStaffResourceProvider = DoubleCheck.provider(AppModule_ContactStoreStaffResourceProviderFactory.create(appModuleParam, applicationContextProvider));
      this.startupOffersManagerProvider = DoubleCheck.provider(AppModule_StartupOffersManagerFactory.create(appModuleParam, startupBulkDiscountManagerProvider, tripManagerProvider, zeroFrictionConfigurationProvider));
      // Collects six providers, including the user agent and network monitor, to build the list
      // exposed by splunkAnalytics() and consumed by analyticsProvider.
      this.splunkAnalyticsProvider = DoubleCheck.provider(AppModule_SplunkAnalyticsFactory.create(appModuleParam, applicationContextProvider, configurationProvider, mssDynamicUrlProvider, networkMonitorProvider, mssForegroundProvider, userAgentProvider));
      // Needs the trip manager and configuration; it is assigned here so initialize3 can build
      // both analytics lists from it.
      this.icaEventAnalyticsProvider = DoubleCheck.provider(AppModule_IcaEventAnalyticsFactory.create(appModuleParam, configurationProvider, tripManagerProvider));
    }

    /**
     * Final wiring step; it reads providers from both earlier steps and assigns the last bindings
     * exposed by the component getters.
     */
    private void initialize3(final AppModule appModuleParam) {
      // The two list inputs were assigned in initialize2; without that order this factory would
      // receive null providers.
      this.analyticsProvider = DoubleCheck.provider(AppModule_AnalyticsFactory.create(appModuleParam, splunkAnalyticsProvider, icaEventAnalyticsProvider));
      // Takes only the IcaEventAnalytics provider, so the event list does not include the splunk
      // entries.
      this.eventAnalyticsProvider = DoubleCheck.provider(AppModule_EventAnalyticsFactory.create(appModuleParam, icaEventAnalyticsProvider));
      this.configurationFetcherProvider = DoubleCheck.provider(AppModule_ConfigurationFetcherFactory.create(appModuleParam, mssApiGatewayProvider, configurationProvider));
      this.messageFetcherProvider = DoubleCheck.provider(AppModule_MessageFetcherFactory.create(appModuleParam, mssApiGatewayProvider, messageManagerProvider));
      this.paymentLockAndUnlockMonitorProvider = DoubleCheck.provider(AppModule_PaymentLockAndUnlockMonitorFactory.create(appModuleParam, applicationContextProvider, configurationProvider, mssApiGatewayProvider, tripManagerProvider));
      // Uses the same notification flow provider as the API gateway, so trip analytics sees the
      // flow the gateway uses.
      this.tripAnalyticsProvider = DoubleCheck.provider(AppModule_TripAnalyticsFactory.create(appModuleParam, applicationContextProvider, tripManagerProvider, mssApiNotificationFlowProvider));
      this.activeTripNotificationManagerProvider = DoubleCheck.provider(AppModule_ActiveTripNotificationManagerFactory.create(appModuleParam, mssForegroundProvider, tripManagerProvider));
      // Built on the same MssForeground as mssForegroundLifecycleObserverProvider, so both
      // observers track one foreground state.
      this.appForegroundLifecycleObserverProvider = DoubleCheck.provider(AppModule_AppForegroundLifecycleObserverFactory.create(appModuleParam, mssForegroundProvider));
      // Shares the trip manager, token provider and zero friction configuration with the rest of
      // the graph; obtaining it first may create all three.
      this.zeroFrictionWarmupProvider = DoubleCheck.provider(AppModule_ZeroFrictionWarmupFactory.create(appModuleParam, tripManagerProvider, extendaIdTokenProvider, zeroFrictionConfigurationProvider));
    }

    /**
     * Each inject overload delegates to a private helper that sets members on the given view model
     * and discards the returned instance.
     */
    @Override
    public void inject(MainActivityViewModel mainActivityViewModel) {
      injectMainActivityViewModel(mainActivityViewModel);
    }

    @Override
    public void inject(StoreSelectionScreenViewModel storeSelectionScreenViewModel) {
      injectStoreSelectionScreenViewModel(storeSelectionScreenViewModel);
    }

    @Override
    public void inject(CartScreenViewModel cartScreenViewModel) {
      injectCartScreenViewModel(cartScreenViewModel);
    }

    @Override
    public void inject(DiscountsAndBonusesScreenViewModel discountsAndBonusesScreenViewModel) {
      injectDiscountsAndBonusesScreenViewModel(discountsAndBonusesScreenViewModel);
    }

    @Override
    public void inject(PaymentScreenViewModel paymentScreenViewModel) {
      injectPaymentScreenViewModel(paymentScreenViewModel);
    }

    /**
     * This view model and the purchase history one receive only the eleven common members and
     * nothing specific to their own type.
     */
    @Override
    public void inject(PurchaseConfirmationScreenViewModel purchaseConfirmationScreenViewModel) {
      injectPurchaseConfirmationScreenViewModel(purchaseConfirmationScreenViewModel);
    }

    @Override
    public void inject(PurchaseHistoryScreenViewModel purchaseHistoryScreenViewModel) {
      injectPurchaseHistoryScreenViewModel(purchaseHistoryScreenViewModel);
    }

    /**
     * Receives the same eleven members that the common block of the other screen inject methods
     * uses.
     */
    @Override
    public void inject(IcaDevSettingsPanelViewModel icaDevSettingsPanelViewModel) {
      injectIcaDevSettingsPanelViewModel(icaDevSettingsPanelViewModel);
    }

    @Override
    public void inject(IcaContactStoreStaffViewModel icaContactStoreStaffViewModel) {
      injectIcaContactStoreStaffViewModel(icaContactStoreStaffViewModel);
    }

    @Override
    public void inject(PurchaseReceiptScreenViewModel purchaseReceiptScreenViewModel) {
      injectPurchaseReceiptScreenViewModel(purchaseReceiptScreenViewModel);
    }

    /**
     * Gets only the trip manager, through its own MembersInjector rather than the common
     * eleven-member block.
     */
    @Override
    public void inject(IcaBsodViewModel icaBsodViewModel) {
      injectIcaBsodViewModel(icaBsodViewModel);
    }

    @Override
    public void inject(RemoteConfigInAppUpdateViewModel remoteConfigInAppUpdateViewModel) {
      injectRemoteConfigInAppUpdateViewModel(remoteConfigInAppUpdateViewModel);
    }

    @Override
    public void inject(BulkDiscountDialogViewModel bulkDiscountDialogViewModel) {
      injectBulkDiscountDialogViewModel(bulkDiscountDialogViewModel);
    }

    @Override
    public void inject(OfferDetailsDialogViewModel offerDetailsDialogViewModel) {
      injectOfferDetailsDialogViewModel(offerDetailsDialogViewModel);
    }

    /**
     * Returns the cached list, so repeated calls give the same List object built from the two
     * analytics sources.
     */
    @Override
    public List<Analytics> analytics() {
      return analyticsProvider.get();
    }

    @Override
    public List<EventAnalytics> eventAnalytics() {
      return eventAnalyticsProvider.get();
    }

    /**
     * The same list instance used as an input of analyticsProvider, as both read one cached
     * provider.
     */
    @Override
    public List<SplunkAnalytics> splunkAnalytics() {
      return splunkAnalyticsProvider.get();
    }

    /**
     * Repeated calls return one ApiSource, the same instance the networking providers were built
     * with.
     */
    @Override
    public ApiSource apiSource() {
      return apiSourceProvider.get();
    }

    @Override
    public ConfigurationFetcher configurationFetcher() {
      return configurationFetcherProvider.get();
    }

    @Override
    public MessageFetcher messageFetcher() {
      return messageFetcherProvider.get();
    }

    /**
     * Returns the instance every view model injection and every manager depending on
     * tripManagerProvider also receives.
     */
    @Override
    public TripManager tripManager() {
      return tripManagerProvider.get();
    }

    @Override
    public PaymentLockAndUnlockMonitor paymentLockAndUnlockMonitor() {
      return paymentLockAndUnlockMonitorProvider.get();
    }

    @Override
    public FeedbackManager feedbackManager() {
      return feedbackManagerProvider.get();
    }

    @Override
    public AssistanceManager assistanceManager() {
      return assistanceManagerProvider.get();
    }

    @Override
    public TripAnalytics tripAnalytics() {
      return tripAnalyticsProvider.get();
    }

    @Override
    public ActiveTripNotificationManager activeTripNotificationManager() {
      return activeTripNotificationManagerProvider.get();
    }

    @Override
    public AppForegroundLifecycleObserver appForegroundLifecycleObserver() {
      return appForegroundLifecycleObserverProvider.get();
    }

    @Override
    public ZeroFrictionWarmup zeroFrictionWarmup() {
      return zeroFrictionWarmupProvider.get();
    }

    /**
     * Sets five members one after another; each get() creates its object on first use, so the
     * first call here may build the trip manager, API gateway and the chain beneath them. Returns
     * the same instance it was given.
     */
    private MainActivityViewModel injectMainActivityViewModel(MainActivityViewModel instance) {
      // Uses the lifecycle observer wrapping the shared MssForeground, not the separate
      // AppForegroundLifecycleObserver.
      MainActivityViewModel_MembersInjector.injectMssForegroundLifecycleObserver(instance, mssForegroundLifecycleObserverProvider.get());
      MainActivityViewModel_MembersInjector.injectTripManager(instance, tripManagerProvider.get());
      MainActivityViewModel_MembersInjector.injectAssistanceManager(instance, assistanceManagerProvider.get());
      MainActivityViewModel_MembersInjector.injectNavigateToExternalScreenCallback(instance, navigateToExternalScreenCallbackProvider.get());
      MainActivityViewModel_MembersInjector.injectUserSettingsProvider(instance, userSettingsProvider.get());
      return instance;
    }

    /**
     * Sets the eleven common members through IcaDevSettingsPanelViewModel_MembersInjector first,
     * then three members specific to store selection, and returns the same instance.
     */
    private StoreSelectionScreenViewModel injectStoreSelectionScreenViewModel(StoreSelectionScreenViewModel instance) {
      // This common block repeats identically in several inject methods; adding a member to
      // IcaDevSettingsPanelViewModel_MembersInjector means adding it to each of those blocks.
      IcaDevSettingsPanelViewModel_MembersInjector.injectTripManager(instance, tripManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectPurchaseHistoryManager(instance, purchaseHistoryManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectConfigurationProvider(instance, configurationProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectUrgentMessageManager(instance, urgentMessageManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectOnboardingManager(instance, onboardingManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectDebugLogSender(instance, debugLogSenderProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectHostApplicationData(instance, hostApplicationDataProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectMssCallback(instance, mssCallbackProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectZeroFrictionConfiguration(instance, zeroFrictionConfigurationProvider.get());
      // Members specific to this screen are set after the common block; the sound player is the
      // same instance given to the cart, payment and other screens.
      StoreSelectionScreenViewModel_MembersInjector.injectStoreSelectionManager(instance, storeSelectionManagerProvider.get());
      StoreSelectionScreenViewModel_MembersInjector.injectNavigateToExternalScreenManager(instance, navigateToExternalScreenManagerProvider.get());
      StoreSelectionScreenViewModel_MembersInjector.injectSoundPlayer(instance, soundPlayerProvider.get());
      return instance;
    }

    /**
     * Common eleven members first, then eight cart-specific ones; the bulk discount managers
     * injected here share one StartupBulkDiscountManager underneath.
     */
    private CartScreenViewModel injectCartScreenViewModel(CartScreenViewModel instance) {
      IcaDevSettingsPanelViewModel_MembersInjector.injectTripManager(instance, tripManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectPurchaseHistoryManager(instance, purchaseHistoryManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectConfigurationProvider(instance, configurationProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectUrgentMessageManager(instance, urgentMessageManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectOnboardingManager(instance, onboardingManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectDebugLogSender(instance, debugLogSenderProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectHostApplicationData(instance, hostApplicationDataProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectMssCallback(instance, mssCallbackProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectZeroFrictionConfiguration(instance, zeroFrictionConfigurationProvider.get());
      // From here on only CartScreenViewModel_MembersInjector is used, setting members that other
      // screens do not receive.
      CartScreenViewModel_MembersInjector.injectSoundPlayer(instance, soundPlayerProvider.get());
      // The plus-minus state holder is injected only here, so the cart holds the sole reference
      // handed out by the component.
      CartScreenViewModel_MembersInjector.injectPlusMinusStateHolder(instance, provideCartPlusMinusStateHolderProvider.get());
      CartScreenViewModel_MembersInjector.injectMessageManager(instance, messageManagerProvider.get());
      CartScreenViewModel_MembersInjector.injectShoppingListsManager(instance, shoppingListsManagerProvider.get());
      // The same dialog manager instance is injected into BulkDiscountDialogViewModel, so both
      // view models see one manager state.
      CartScreenViewModel_MembersInjector.injectStartupBulkDiscountDialogManager(instance, startupBulkDiscountDialogManagerProvider.get());
      CartScreenViewModel_MembersInjector.injectStartupBulkDiscountGamificationManager(instance, startupBulkDiscountGamificationManagerProvider.get());
      CartScreenViewModel_MembersInjector.injectPersistentUIStateStorage(instance, persistentUIStateStorageProvider.get());
      CartScreenViewModel_MembersInjector.injectBarcodeManager(instance, barcodeManagerProvider.get());
      return instance;
    }

    /**
     * Common eleven members, then only the sound player from its own injector.
     */
    private DiscountsAndBonusesScreenViewModel injectDiscountsAndBonusesScreenViewModel(DiscountsAndBonusesScreenViewModel instance) {
      IcaDevSettingsPanelViewModel_MembersInjector.injectTripManager(instance, tripManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectPurchaseHistoryManager(instance, purchaseHistoryManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectConfigurationProvider(instance, configurationProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectUrgentMessageManager(instance, urgentMessageManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectOnboardingManager(instance, onboardingManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectDebugLogSender(instance, debugLogSenderProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectHostApplicationData(instance, hostApplicationDataProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectMssCallback(instance, mssCallbackProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectZeroFrictionConfiguration(instance, zeroFrictionConfigurationProvider.get());
      DiscountsAndBonusesScreenViewModel_MembersInjector.injectSoundPlayer(instance, soundPlayerProvider.get());
      return instance;
    }

    private PaymentScreenViewModel injectPaymentScreenViewModel(PaymentScreenViewModel instance) {
      IcaDevSettingsPanelViewModel_MembersInjector.injectTripManager(instance, tripManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectPurchaseHistoryManager(instance, purchaseHistoryManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectConfigurationProvider(instance, configurationProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectUrgentMessageManager(instance, urgentMessageManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectOnboardingManager(instance, onboardingManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectDebugLogSender(instance, debugLogSenderProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectHostApplicationData(instance, hostApplicationDataProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectMssCallback(instance, mssCallbackProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectZeroFrictionConfiguration(instance, zeroFrictionConfigurationProvider.get());
      PaymentScreenViewModel_MembersInjector.injectSoundPlayer(instance, soundPlayerProvider.get());
      return instance;
    }

    /**
     * Receives exactly the common eleven members, with no type-specific injection after them.
     */
    private PurchaseConfirmationScreenViewModel injectPurchaseConfirmationScreenViewModel(PurchaseConfirmationScreenViewModel instance) {
      IcaDevSettingsPanelViewModel_MembersInjector.injectTripManager(instance, tripManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectPurchaseHistoryManager(instance, purchaseHistoryManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectConfigurationProvider(instance, configurationProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectUrgentMessageManager(instance, urgentMessageManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectOnboardingManager(instance, onboardingManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectDebugLogSender(instance, debugLogSenderProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectHostApplicationData(instance, hostApplicationDataProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectMssCallback(instance, mssCallbackProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectZeroFrictionConfiguration(instance, zeroFrictionConfigurationProvider.get());
      return instance;
    }

    private PurchaseHistoryScreenViewModel injectPurchaseHistoryScreenViewModel(PurchaseHistoryScreenViewModel instance) {
      IcaDevSettingsPanelViewModel_MembersInjector.injectTripManager(instance, tripManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectPurchaseHistoryManager(instance, purchaseHistoryManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectConfigurationProvider(instance, configurationProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectUrgentMessageManager(instance, urgentMessageManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectOnboardingManager(instance, onboardingManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectDebugLogSender(instance, debugLogSenderProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectHostApplicationData(instance, hostApplicationDataProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectMssCallback(instance, mssCallbackProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectZeroFrictionConfiguration(instance, zeroFrictionConfigurationProvider.get());
      return instance;
    }

    /**
     * Defines the common eleven-member set: trip manager, purchase history, configuration, urgent
     * messages, feedback, onboarding, debug log sender, host data, context, callback and zero
     * friction configuration.
     */
    private IcaDevSettingsPanelViewModel injectIcaDevSettingsPanelViewModel(IcaDevSettingsPanelViewModel instance) {
      IcaDevSettingsPanelViewModel_MembersInjector.injectTripManager(instance, tripManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectPurchaseHistoryManager(instance, purchaseHistoryManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectConfigurationProvider(instance, configurationProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectUrgentMessageManager(instance, urgentMessageManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectOnboardingManager(instance, onboardingManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectDebugLogSender(instance, debugLogSenderProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectHostApplicationData(instance, hostApplicationDataProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectMssCallback(instance, mssCallbackProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectZeroFrictionConfiguration(instance, zeroFrictionConfigurationProvider.get());
      return instance;
    }

    /**
     * Common eleven members first, then four contact-staff members, including the user data
     * provider that no other view model here receives.
     */
    private IcaContactStoreStaffViewModel injectIcaContactStoreStaffViewModel(IcaContactStoreStaffViewModel instance) {
      IcaDevSettingsPanelViewModel_MembersInjector.injectTripManager(instance, tripManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectPurchaseHistoryManager(instance, purchaseHistoryManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectConfigurationProvider(instance, configurationProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectUrgentMessageManager(instance, urgentMessageManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectOnboardingManager(instance, onboardingManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectDebugLogSender(instance, debugLogSenderProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectHostApplicationData(instance, hostApplicationDataProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectMssCallback(instance, mssCallbackProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectZeroFrictionConfiguration(instance, zeroFrictionConfigurationProvider.get());
      // Uses the same navigate-to-external-screen manager as the store selection screen, built
      // from configuration.
      IcaContactStoreStaffViewModel_MembersInjector.injectNavigateToExternalScreenManager(instance, navigateToExternalScreenManagerProvider.get());
      IcaContactStoreStaffViewModel_MembersInjector.injectSoundPlayer(instance, soundPlayerProvider.get());
      IcaContactStoreStaffViewModel_MembersInjector.injectUserDataProvider(instance, userDataProvider.get());
      IcaContactStoreStaffViewModel_MembersInjector.injectContactStoreStaffResourceProvider(instance, contactStoreStaffResourceProvider.get());
      return instance;
    }

    /**
     * Common eleven members, then the user settings provider that MainActivityViewModel also
     * receives.
     */
    private PurchaseReceiptScreenViewModel injectPurchaseReceiptScreenViewModel(PurchaseReceiptScreenViewModel instance) {
      IcaDevSettingsPanelViewModel_MembersInjector.injectTripManager(instance, tripManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectPurchaseHistoryManager(instance, purchaseHistoryManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectConfigurationProvider(instance, configurationProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectUrgentMessageManager(instance, urgentMessageManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectOnboardingManager(instance, onboardingManagerProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectDebugLogSender(instance, debugLogSenderProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectHostApplicationData(instance, hostApplicationDataProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectMssCallback(instance, mssCallbackProvider.get());
      IcaDevSettingsPanelViewModel_MembersInjector.injectZeroFrictionConfiguration(instance, zeroFrictionConfigurationProvider.get());
      PurchaseReceiptScreenViewModel_MembersInjector.injectUserSettingsProvider(instance, userSettingsProvider.get());
      return instance;
    }

    /**
     * Only one member is set, so this view model gets nothing from the common block.
     */
    private IcaBsodViewModel injectIcaBsodViewModel(IcaBsodViewModel instance) {
      IcaBsodViewModel_MembersInjector.injectTripManager(instance, tripManagerProvider.get());
      return instance;
    }

    /**
     * Sets the shared remote config and host application data, the same instances used by the
     * dynamic URL provider and the common block.
     */
    private RemoteConfigInAppUpdateViewModel injectRemoteConfigInAppUpdateViewModel(RemoteConfigInAppUpdateViewModel instance) {
      RemoteConfigInAppUpdateViewModel_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
      RemoteConfigInAppUpdateViewModel_MembersInjector.injectHostApplicationData(instance, hostApplicationDataProvider.get());
      return instance;
    }

    /**
     * Injects the shared StartupBulkDiscountDialogManager, the one the cart screen also holds.
     */
    private BulkDiscountDialogViewModel injectBulkDiscountDialogViewModel(BulkDiscountDialogViewModel instance) {
      BulkDiscountDialogViewModel_MembersInjector.injectManager(instance, startupBulkDiscountDialogManagerProvider.get());
      return instance;
    }

    /**
     * Injects the startup offers manager, which shares its bulk discount manager, trip manager and
     * zero friction configuration with the rest of the graph.
     */
    private OfferDetailsDialogViewModel injectOfferDetailsDialogViewModel(OfferDetailsDialogViewModel instance) {
      OfferDetailsDialogViewModel_MembersInjector.injectStartupOffersManager(instance, startupOffersManagerProvider.get());
      return instance;
    }
  }
}
