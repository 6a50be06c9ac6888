/*
 * Wires the library's object graph for Dagger. One module turns the values handed to its
 * constructor (context, IO scope, host data, environment, authentication, callback and log
 * directory) into @Singleton bindings for networking, configuration, analytics, trip handling and
 * the feature managers built on them. Most managers receive applicationIoScope and TripManager's
 * tripStateFlow, so a single TripManager and a single ConfigurationProvider feed state to the
 * rest. Networking runs from UserAgent to UserAgentInterceptor to MssOkHttpClientBuilderProvider
 * to HttpClientProvider, and from there into the URL provider and the API clients that
 * MssApiGateway wraps. The environment and MSS_DEBUG decide which analytics sinks, API source and
 * gateway layers are built, and several providers cast mssCallback to narrower callback
 * interfaces, so the object passed in must implement each of them.
 */
package se.valsanix.mss.dagger

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.UUID
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import se.valsanix.mss.BuildConfig
import se.valsanix.mss.MssDb
import se.valsanix.mss.MssDb.SharedPrefs
import se.valsanix.mss.MssDynamicUrlProvider
import se.valsanix.mss.MssEnvironment
import se.valsanix.mss.analytics.Analytics
import se.valsanix.mss.analytics.EventAnalytics
import se.valsanix.mss.analytics.ica.IcaEventAnalytics
import se.valsanix.mss.analytics.ica.IcaEventAnalyticsCallback
import se.valsanix.mss.analytics.splunk.SplunkAnalytics
import se.valsanix.mss.analytics.splunk.SplunkSessionFactory
import se.valsanix.mss.analytics.splunk.SplunkSessionFactory.SessionType
import se.valsanix.mss.analytics.trip.TripAnalytics
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.MssApiGatewayDebug
import se.valsanix.mss.api.MssApiGatewayProd
import se.valsanix.mss.api.MssApiNotificationFlow
import se.valsanix.mss.api.common.CommonApi
import se.valsanix.mss.api.common.CommonApiClient
import se.valsanix.mss.api.common.TokenApi
import se.valsanix.mss.api.trip.ApiSource
import se.valsanix.mss.api.trip.EntityOperationApi
import se.valsanix.mss.api.trip.TripApi
import se.valsanix.mss.api.trip.cloud.extenda.ExtendaCloudTripApiClient
import se.valsanix.mss.api.trip.cloud.extenda.token.ExtendaIdTokenProvider
import se.valsanix.mss.api.trip.cloud.mss.MssCloudTripApiClient
import se.valsanix.mss.assistance.AssistanceManager
import se.valsanix.mss.assistance.AssistanceMessageFactory
import se.valsanix.mss.barcode.BarcodeManager
import se.valsanix.mss.bulk.StartupBulkDiscountDialogManager
import se.valsanix.mss.bulk.StartupBulkDiscountGamificationManager
import se.valsanix.mss.bulk.StartupBulkDiscountManager
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationFetcher
import se.valsanix.mss.configuration.ConfigurationManager
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.debug.DebugLogSender
import se.valsanix.mss.debug.DebugMosWalkabout
import se.valsanix.mss.debug.MosWalkabout
import se.valsanix.mss.debug.NopMosWalkabout
import se.valsanix.mss.external.NavigateToExternalScreenCallback
import se.valsanix.mss.external.NavigateToExternalScreenManager
import se.valsanix.mss.external.NavigateToExternalScreenTypeId
import se.valsanix.mss.feedback.FeedbackManager
import se.valsanix.mss.foreground.AppForegroundLifecycleObserver
import se.valsanix.mss.foreground.MssForeground
import se.valsanix.mss.foreground.MssForegroundLifecycleObserver
import se.valsanix.mss.init.InternalSplunkProxyReadyToReceive
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.init.MssCallback
import se.valsanix.mss.log.FileLogManager
import se.valsanix.mss.message.MessageFetcher
import se.valsanix.mss.message.MessageManager
import se.valsanix.mss.models.HostApplicationData
import se.valsanix.mss.network.HttpClientProvider
import se.valsanix.mss.network.MssAuthentication
import se.valsanix.mss.network.MssOkHttpClientBuilderProvider
import se.valsanix.mss.network.NetworkMonitor
import se.valsanix.mss.network.interceptor.UserAgent
import se.valsanix.mss.network.interceptor.UserAgentAndroid
import se.valsanix.mss.network.interceptor.UserAgentInterceptor
import se.valsanix.mss.offers.StartupOffersCallback
import se.valsanix.mss.offers.StartupOffersManager
import se.valsanix.mss.onboarding.OnboardingManager
import se.valsanix.mss.shoppinglists.ShoppingListsCallback
import se.valsanix.mss.shoppinglists.ShoppingListsManager
import se.valsanix.mss.sound.SoundPlayer
import se.valsanix.mss.storage.KeyValueStorageSharedPreferences
import se.valsanix.mss.trip.TripManager
import se.valsanix.mss.trip.cache.StoreCache
import se.valsanix.mss.trip.cache.StoreCacheDataStore
import se.valsanix.mss.trip.history.PurchaseHistoryManager
import se.valsanix.mss.trip.payment.PaymentLockAndUnlockMonitor
import se.valsanix.mss.trip.service.ActiveTripNotificationManager
import se.valsanix.mss.trip.session.FirstSession
import se.valsanix.mss.trip.session.TripSession
import se.valsanix.mss.trip.store.StoreSelectionManager
import se.valsanix.mss.ui.cart.plusminus.PlusMinusStateHolder
import se.valsanix.mss.ui.contactstaff.ContactStaffResourceProvider
import se.valsanix.mss.ui.persistence.PersistentUIStateManager
import se.valsanix.mss.ui.persistence.PersistentUIStateStorage
import se.valsanix.mss.urgent.UrgentMessageManager
import se.valsanix.mss.user.UserDataProvider
import se.valsanix.mss.user.UserDataProviderCallback
import se.valsanix.mss.user.UserSettingsCallback
import se.valsanix.mss.user.UserSettingsProvider
import se.valsanix.mss.utils.SwishLookupDefault
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration
import se.valsanix.mss.zerofriction.ZeroFrictionConfigurationManager
import se.valsanix.mss.zerofriction.ZeroFrictionWarmup

@Module
class AppModule(
    private val context: Context,
    private val applicationIoScope: CoroutineScope,
    private val hostApplicationData: HostApplicationData,
    private val environment: MssEnvironment,
    private val mssAuthentication: MssAuthentication,
    private val splunkProxyReadyToReceive: InternalSplunkProxyReadyToReceive,
    private val mssCallback: MssCallback,
    private val fileLogDirectory: File?
) {

    /**
     * Exposes the constructor context as the Context binding; every provider below that takes a
     * Context parameter receives this same object.
     */
    @Provides
    @Singleton
    fun applicationContext() = context

    /**
     * Returns the constructor environment; several providers also read the environment field
     * directly instead of this binding, and both refer to the same object.
     */
    @Provides
    @Singleton
    fun mssEnvironment(): MssEnvironment {
        return environment
    }

    /**
     * Chooses which trip backend the gateway uses. Prod always gets MssCloud whatever the
     * configuration says; every other environment reads the DebugApiSource configuration value and
     * picks the ApiSource object whose identifier equals it.
     */
    @Provides
    @Singleton
    fun apiSource(
        configurationProvider: ConfigurationProvider
    ): ApiSource = when (environment) {
        is MssEnvironment.Prod -> ApiSource.MssCloud
        else -> {
            // The identifier is read through getBlocking when the ApiSource binding is first
            // requested; since the binding is a singleton, a later change to DebugApiSource does
            // not change the source already handed out.
            val identifier = configurationProvider.getBlocking(Configuration.DebugApiSource)
            // Lists every direct subclass of the sealed ApiSource through Kotlin reflection and
            // takes its object instance; a subclass that is not declared as an object has a null
            // objectInstance, and the cast would throw.
            ApiSource::class.sealedSubclasses.map {
                it.objectInstance as ApiSource
            }.first {
                it.identifier == identifier
            }
        }
    }

    /**
     * Downcasts the application context of the injected Context, which on Android is the
     * Application object.
     */
    @Provides
    @Singleton
    fun application(context: Context) = context.applicationContext as Application

    @Provides
    @Singleton
    fun hostApplicationData(): HostApplicationData {
        return hostApplicationData
    }

    /**
     * The same mssCallback instance also backs the narrower callback casts below, so one host
     * object serves every callback interface.
     */
    @Provides
    @Singleton
    fun mssCallback(): MssCallback {
        return mssCallback
    }

    /**
     * Authentication comes from the constructor field rather than from the graph, while the
     * interceptor and configuration come from their own bindings; the Splunk sessions receive the
     * same MssAuthentication instance.
     */
    @Provides
    @Singleton
    fun mssOkHttpClientBuilderProvider(
        userAgentInterceptor: UserAgentInterceptor,
        configurationProvider: ConfigurationProvider
    ): MssOkHttpClientBuilderProvider {
        return MssOkHttpClientBuilderProvider(
            mssAuthentication = mssAuthentication,
            userAgentInterceptor = userAgentInterceptor,
            configurationProvider = configurationProvider
        )
    }

    /**
     * This single HttpClientProvider is shared by MssDynamicUrlProvider, CommonApiClient and
     * MssCloudTripApiClient, so all of them build their clients from the same builder provider.
     */
    @Provides
    @Singleton
    fun httpClientProvider(
        configurationProvider: ConfigurationProvider,
        mssOkHttpClientBuilderProvider: MssOkHttpClientBuilderProvider
    ): HttpClientProvider {
        return HttpClientProvider(
            configurationProvider = configurationProvider,
            mssOkHttpClientBuilderProvider = mssOkHttpClientBuilderProvider
        )
    }

    @Provides
    @Singleton
    fun navigateToExternalScreenCallback(): NavigateToExternalScreenCallback {
        // If mssCallback does not implement NavigateToExternalScreenCallback, resolving this
        // binding throws ClassCastException.
        return mssCallback as NavigateToExternalScreenCallback
    }

    @Provides
    @Singleton
    fun navigateToExternalScreenManager(
        configurationProvider: ConfigurationProvider
    ): NavigateToExternalScreenManager {
        // The manager receives this fixed set of three type ids together with configuration; a new
        // NavigateToExternalScreenTypeId is not passed to it unless it is added here.
        val navigateToTypeIds = setOf(
            NavigateToExternalScreenTypeId.StoreScreen,
            NavigateToExternalScreenTypeId.AllMssStoresScreen,
            NavigateToExternalScreenTypeId.TransactionHistoryScreen
        )
        return NavigateToExternalScreenManager(navigateToTypeIds, configurationProvider)
    }

    /**
     * Builds the Splunk sinks for the current environment. Every sink shares the same device id,
     * app session id, network monitor, foreground tracker, callback and user agent, and sinks
     * differ only in their preference files and session type.
     */
    @Provides
    @Singleton
    fun splunkAnalytics(
        context: Context,
        configurationProvider: ConfigurationProvider,
        mssDynamicUrlProvider: MssDynamicUrlProvider,
        networkMonitor: NetworkMonitor,
        mssForeground: MssForeground,
        userAgent: UserAgent,
    ): List<SplunkAnalytics> {
        // ANDROID_ID may come back null; in that case every sink gets an empty device id instead
        // of null.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val sessionId = UUID.randomUUID().toString() // Unique key for session traversal in splunk
        // Filled by the environment branches below and copied into a read-only list on return.
        val sources: MutableList<SplunkAnalytics> = mutableListOf()
        // Used as a statement rather than an expression, so environments other than Prod and Ver
        // match no branch and the list stays empty; the Analytics list then holds only
        // IcaEventAnalytics.
        when (environment) {
            is MssEnvironment.Prod -> {
                // Prod reports to one sink: the prod proxy session with its own regular and sticky
                // preference files, built without the isDebug argument that both Ver sessions
                // pass.
                sources.add(
                    SplunkAnalytics(
                        KeyValueStorageSharedPreferences { SharedPrefs.SplunkMSSProxyProd.preferences(context) },
                        KeyValueStorageSharedPreferences { SharedPrefs.SplunkStickyMSSProxyProd.preferences(context) },
                        context = context,
                        applicationIoScope = applicationIoScope,
                        deviceId = androidId,
                        session = SplunkSessionFactory.get(
                            type = SessionType.IcaProxyProdHEC,
                            mssDynamicUrlProvider = mssDynamicUrlProvider,
                            mssAuthentication = mssAuthentication,
                            splunkProxyReadyToReceive = splunkProxyReadyToReceive,
                            userAgent = userAgent,
                        ),
                        appSessionId = sessionId,
                        networkMonitor = networkMonitor,
                        mssEnvironment = environment::class.java.simpleName,
                        mssVersionName = "1.8.1.0",
                        mssCallback = mssCallback,
                        configurationProvider = configurationProvider,
                        mssForeground = mssForeground,
                    )
                )
            }
            is MssEnvironment.Ver -> {
                // Ver builds two sinks whose regular and sticky data sit in different SharedPrefs
                // entries, so the Ver proxy and the development proxy do not share storage.
                sources.add(
                    SplunkAnalytics(
                        KeyValueStorageSharedPreferences { SharedPrefs.SplunkMSSProxyVer.preferences(context) },
                        KeyValueStorageSharedPreferences { SharedPrefs.SplunkStickyMSSProxyVer.preferences(context) },
                        context = context,
                        applicationIoScope = applicationIoScope,
                        deviceId = androidId,
                        session = SplunkSessionFactory.get(
                            type = SessionType.IcaProxyVerHEC,
                            mssDynamicUrlProvider = mssDynamicUrlProvider,
                            mssAuthentication = mssAuthentication,
                            splunkProxyReadyToReceive = splunkProxyReadyToReceive,
                            userAgent = userAgent,
                            isDebug = MSS_DEBUG
                        ),
                        appSessionId = sessionId,
                        networkMonitor = networkMonitor,
                        mssEnvironment = environment::class.java.simpleName,
                        mssVersionName = "1.8.1.0",
                        mssCallback = mssCallback,
                        configurationProvider = configurationProvider,
                        mssForeground = mssForeground,
                    )
                )
                /*Ver environment also reports to the development splunk proxy*/
                sources.add(
                    SplunkAnalytics(
                        KeyValueStorageSharedPreferences { SharedPrefs.SplunkDevProxyHec.preferences(context) },
                        KeyValueStorageSharedPreferences { SharedPrefs.SplunkStickyDevProxyHec.preferences(context) },
                        context = context,
                        applicationIoScope = applicationIoScope,
                        deviceId = androidId,
                        session = SplunkSessionFactory.get(
                            type = SessionType.DevSplunkProxy,
                            mssDynamicUrlProvider = mssDynamicUrlProvider,
                            mssAuthentication = mssAuthentication,
                            splunkProxyReadyToReceive = splunkProxyReadyToReceive,
                            userAgent = userAgent,
                            isDebug = MSS_DEBUG
                        ),
                        appSessionId = sessionId,
                        networkMonitor = networkMonitor,
                        mssEnvironment = environment::class.java.simpleName,
                        mssVersionName = "1.8.1.0",
                        mssCallback = mssCallback,
                        configurationProvider = configurationProvider,
                        mssForeground = mssForeground,
                    )
                )
            }
        }
        // The result is a List copy of sources; with no matching environment it is empty.
        return sources.toList()
    }

    @Provides
    @Singleton
    fun icaEventAnalytics(
        configurationProvider: ConfigurationProvider,
        tripManager: TripManager,
    ): IcaEventAnalytics {
        // tripStateFlow comes from the TripManager singleton, so building this object also creates
        // TripManager and its dependencies first; mssCallback must implement
        // IcaEventAnalyticsCallback or the cast throws.
        return IcaEventAnalytics(
            storage = KeyValueStorageSharedPreferences { SharedPrefs.MssSessionProperties.preferences(context) },
            applicationIoScope = applicationIoScope,
            configurationProvider = configurationProvider,
            tripStateFlow = tripManager.tripStateFlow,
            callback = mssCallback as IcaEventAnalyticsCallback,
        )
    }

    @Provides
    @Singleton
    fun analytics(
        splunkAnalytics: List<SplunkAnalytics>,
        icaEventAnalytics: IcaEventAnalytics,
    ): List<Analytics> {
        // Splunk sinks come first and IcaEventAnalytics last: for Ver this gives three entries,
        // for Prod two, and for any other environment one.
        return (splunkAnalytics + listOf(icaEventAnalytics))
    }

    @Provides
    @Singleton
    fun eventAnalytics(
        icaEventAnalytics: IcaEventAnalytics,
    ): List<EventAnalytics> {
        // IcaEventAnalytics is the only EventAnalytics sink; the same singleton also sits in the
        // Analytics list, so both lists reach one object.
        return listOf(icaEventAnalytics)
    }

    @Provides
    @Singleton
    fun soundPlayer(context: Context): SoundPlayer {
        return SoundPlayer(context)
    }

    @Provides
    @Singleton
    fun provideCartPlusMinusStateHolder(zeroFrictionConfiguration: ZeroFrictionConfiguration): PlusMinusStateHolder {
        // Every consumer of PlusMinusStateHolder shares this one holder, which reads
        // ZeroFrictionConfiguration and so depends on ConfigurationProvider through it.
        return PlusMinusStateHolder(
            applicationIoScope = applicationIoScope,
            zeroFrictionConfiguration = zeroFrictionConfiguration
        )
    }

    @Provides
    @Singleton
    fun configurationProvider(context: Context): ConfigurationProvider {
        // ConfigurationManager is the ConfigurationProvider for the whole module. It gets the
        // library version code from BuildConfig, and both data stores are passed as functions, so
        // each is obtained only when the manager invokes the function.
        return ConfigurationManager(
            applicationIoScope = applicationIoScope,
            mssLibraryVersionCode = BuildConfig.BUILD_MSS_LIBRARY_VERSION_CODE,
            featureDataStoreProvider = { MssDb.DataStore.Feature.dataStore(context) },
            configurationDataStoreProvider = { MssDb.DataStore.Configuration.dataStore(context) },
        )
    }

    @Provides
    @Singleton
    fun configurationFetcher(
        mssApiGateway: MssApiGateway,
        configurationProvider: ConfigurationProvider,
    ): ConfigurationFetcher {
        // ConfigurationFetcher needs MssApiGateway, which itself needs ConfigurationProvider, so
        // the provider is created before the fetcher; the fetcher gets the same
        // ConfigurationProvider singleton that the other managers read.
        return ConfigurationFetcher(
            applicationIoScope = applicationIoScope,
            mssApiGateway = mssApiGateway,
            configurationProvider = configurationProvider,
        )
    }

    @Provides
    @Singleton
    fun messageManager(context: Context): MessageManager {
        // MessageManager depends only on Resources; MessageFetcher and AssistanceManager both
        // receive this one instance.
        return MessageManager(resources = context.resources)
    }

    @Provides
    @Singleton
    fun storeSelectionManager(
        configurationProvider: ConfigurationProvider,
        tripManager: TripManager,
        mssApiGateway: MssApiGateway,
        mosWalkabout: MosWalkabout,
    ): StoreSelectionManager {
        // The first argument is passed by position and is the application IO scope; the others are
        // named.
        return StoreSelectionManager(
            applicationIoScope,
            configurationProvider = configurationProvider,
            tripStateFlow = tripManager.tripStateFlow,
            apiGateway = mssApiGateway,
            mosWalkabout = mosWalkabout,
        )
    }

    @Provides
    @Singleton
    fun messageFetcher(
        mssApiGateway: MssApiGateway,
        messageManager: MessageManager
    ): MessageFetcher {
        return MessageFetcher(
            applicationIoScope = applicationIoScope,
            mssApiGateway = mssApiGateway,
            messageManager = messageManager
        )
    }

    @Provides
    @Singleton
    fun storeCache(context: Context): StoreCache {
        // StoreCacheDataStore is bound as StoreCache, and the data store is reached through a
        // function invoked by the cache when it needs it.
        return StoreCacheDataStore(dataStoreProvider = { MssDb.DataStore.StoreCache.dataStore(context) })
    }

    @Provides
    @Singleton
    fun tripManager(
        context: Context,
        mssApiGateway: MssApiGateway,
        configurationProvider: ConfigurationProvider,
        userDataProvider: UserDataProvider,
        networkMonitor: NetworkMonitor,
        storeCache: StoreCache,
        zeroFrictionConfiguration: ZeroFrictionConfiguration,
    ): TripManager {
        // TripManager owns tripStateFlow, which many providers below pass on, so it is the central
        // source of trip state. TripSession gets its own preference file, FirstSession gets the
        // gateway, and the constructor's splunkProxyReadyToReceive is registered as the only trip
        // state listener.
        return TripManager(
            context,
            applicationIoScope = applicationIoScope,
            mssApiGateway = mssApiGateway,
            configurationProvider = configurationProvider,
            userDataProvider = userDataProvider,
            tripSession = TripSession(KeyValueStorageSharedPreferences { SharedPrefs.TripSession.preferences(context) }),
            firstSession = FirstSession(mssApiGateway = mssApiGateway),
            storeCache = storeCache,
            networkStatusFlow = networkMonitor.networkStatus,
            zeroFrictionConfiguration = zeroFrictionConfiguration,
            tripStateListeners = listOf(splunkProxyReadyToReceive),
        )
    }

    @Provides
    @Singleton
    fun purchaseHistoryManager(
        context: Context,
        tripManager: TripManager
    ): PurchaseHistoryManager {
        // Purchase history is stored in its own preference file and works with the shared
        // TripManager.
        return PurchaseHistoryManager(
            storage = KeyValueStorageSharedPreferences { SharedPrefs.PurchaseHistory.preferences(context) },
            applicationIoScope = applicationIoScope,
            tripManager = tripManager
        )
    }

    @Provides
    @Singleton
    fun mssDynamicUrlProvider(
        remoteConfig: FirebaseRemoteConfig,
        apiSource: ApiSource,
        httpClientProvider: HttpClientProvider
    ): MssDynamicUrlProvider {
        // Combines remote config, the environment field, the chosen ApiSource and the shared HTTP
        // client provider; in a non-Prod environment, resolving this binding also triggers the
        // DebugApiSource configuration read inside apiSource.
        return MssDynamicUrlProvider(
            remoteConfig = remoteConfig,
            mssEnvironment = environment,
            apiSource = apiSource,
            httpClientProvider = httpClientProvider
        )
    }

    @Provides
    @Singleton
    fun commonApiClient(
        mssDynamicUrlProvider: MssDynamicUrlProvider,
        httpClientProvider: HttpClientProvider
    ): CommonApiClient {
        // One CommonApiClient is built here and then exposed under two interfaces by the next two
        // providers.
        return CommonApiClient(
            dynamicUrlProvider = mssDynamicUrlProvider,
            httpClientProvider = httpClientProvider
        )
    }

    /**
     * CommonApi and TokenApi both resolve to the same CommonApiClient singleton, so
     * ExtendaIdTokenProvider uses the client that the gateway uses for common calls.
     */
    @Provides
    @Singleton
    fun commonApi(commonApiClient: CommonApiClient): CommonApi = commonApiClient

    @Provides
    @Singleton
    fun tokenApi(commonApiClient: CommonApiClient): TokenApi = commonApiClient

    @Provides
    @Singleton
    fun mssApiNotificationFlow(): MssApiNotificationFlow {
        // One notification flow is shared: MssApiGatewayProd receives it and TripAnalytics reads
        // its apiNotificationFlow.
        return MssApiNotificationFlow()
    }

    /**
     * Assembles the gateway from a trip client chosen by apiSource, an Extenda client that always
     * serves entity operations, and CommonApi.
     */
    @Provides
    @Singleton
    fun mssApiGateway(
        mssEnvironment: MssEnvironment,
        mssDynamicUrlProvider: MssDynamicUrlProvider,
        httpClientProvider: HttpClientProvider,
        extendaIdTokenProvider: ExtendaIdTokenProvider,
        userAgentInterceptor: UserAgentInterceptor,
        apiSource: ApiSource,
        commonApi: CommonApi,
        configurationProvider: ConfigurationProvider,
        zeroFrictionConfiguration: ZeroFrictionConfiguration,
        mssApiNotificationFlow: MssApiNotificationFlow,
        mosWalkabout: MosWalkabout,
    ): MssApiGateway {
        // Each client is created on first use and reused afterwards
        var extendaCloudTripApiClient: ExtendaCloudTripApiClient? = null
        var mssCloudTripApiClient: MssCloudTripApiClient? = null
        // A local function that returns the captured client if one exists and otherwise builds and
        // stores it, so both calls below can share one instance; the Extenda client takes its URL
        // from the environment's extendaScanNGoBaseUrl, not from the dynamic URL provider.
        fun extendaCloud(): ExtendaCloudTripApiClient =
            extendaCloudTripApiClient ?: ExtendaCloudTripApiClient(
                url = mssEnvironment.extendaScanNGoBaseUrl,
                extendaTokenProvider = extendaIdTokenProvider,
                userAgentInterceptor = userAgentInterceptor,
                configurationProvider = configurationProvider,
                zeroFrictionConfiguration = zeroFrictionConfiguration
            ).also {
                extendaCloudTripApiClient = it
            }

        // Same pattern for the MSS cloud client, which instead takes its URLs from
        // MssDynamicUrlProvider and its HTTP clients from HttpClientProvider, and gets a
        // SwishLookupDefault built from the module context.
        fun mssCloud(): MssCloudTripApiClient =
            mssCloudTripApiClient ?: MssCloudTripApiClient(
                dynamicUrlProvider = mssDynamicUrlProvider,
                httpClientProvider = httpClientProvider,
                configurationProvider = configurationProvider,
                zeroFrictionConfiguration = zeroFrictionConfiguration,
                swishLookup = SwishLookupDefault(context),
            ).also {
                mssCloudTripApiClient = it
            }

        // Exhaustive over ApiSource with no else branch, so each new ApiSource object needs a
        // branch here; MssCloud and MssCloudWso2v4Azure share the same client type.
        val tripApi: TripApi = when (apiSource) {
            ApiSource.ExtendaCloud -> extendaCloud()
            ApiSource.MssCloud, ApiSource.MssCloudWso2v4Azure -> mssCloud()
        }
        // Entity operations always go to the Extenda client. With apiSource ExtendaCloud, tripApi
        // and entityOperationApi are one instance; with MssCloud, two clients exist, the MSS
        // client for trips and the Extenda client for entity operations.
        val entityOperationApi: EntityOperationApi = extendaCloud()

        // With MSS_DEBUG, the real clients are first wrapped by MssApiGatewayDebug, which has its
        // own preference file, and that debug object is passed to MssApiGatewayProd for all four
        // API roles, so MssApiGatewayProd reaches the real clients only through the debug layer.
        return when (MSS_DEBUG) {
            true -> {
                // The zero-friction entity operations come from casting the selected trip client,
                // so whichever client apiSource picks must also implement EntityOperationApi or
                // the cast throws.
                val mssApiGatewayProd = MssApiGatewayDebug(
                    storage = KeyValueStorageSharedPreferences { SharedPrefs.MssApiGatewayDebug.preferences(context) },
                    commonApi = commonApi,
                    tripApi = tripApi,
                    entityOperationApiZeroFriction = tripApi as EntityOperationApi,
                    entityOperationApi = entityOperationApi,
                    configurationProvider = configurationProvider,
                    mosWalkabout = mosWalkabout,
                    zeroFrictionConfiguration = zeroFrictionConfiguration
                )
                MssApiGatewayProd(
                    commonApi = mssApiGatewayProd,
                    tripApi = mssApiGatewayProd,
                    entityOperationApiZeroFriction = mssApiGatewayProd,
                    entityOperationApi = mssApiGatewayProd,
                    configurationProvider = configurationProvider,
                    mssApiNotificationFlow = mssApiNotificationFlow,
                    zeroFrictionConfiguration = zeroFrictionConfiguration
                )
            }
            else -> {
                // Without MSS_DEBUG the gateway receives the clients directly, with the same cast
                // of tripApi for the zero-friction entity operations.
                MssApiGatewayProd(
                    commonApi = commonApi,
                    tripApi = tripApi,
                    entityOperationApiZeroFriction = tripApi as EntityOperationApi,
                    entityOperationApi = entityOperationApi,
                    configurationProvider = configurationProvider,
                    mssApiNotificationFlow = mssApiNotificationFlow,
                    zeroFrictionConfiguration = zeroFrictionConfiguration
                )
            }
        }
    }

    @Provides
    @Singleton
    fun extendaIdTokenProvider(tokenApi: TokenApi): ExtendaIdTokenProvider {
        // Receives the TokenApi view of CommonApiClient; this provider's result is also injected
        // into the gateway for the Extenda client and into ZeroFrictionWarmup.
        return ExtendaIdTokenProvider(tokenApi = tokenApi)
    }

    @Provides
    @Singleton
    fun debugLogSender(): DebugLogSender {
        // The base URL is a fixed string in this method rather than coming from the environment or
        // the dynamic URL provider, and the directory is the nullable constructor value that
        // FileLogManager also receives.
        return DebugLogSender(
            baseUrl = "https://debug-log-sender.example/api/",
            directory = fileLogDirectory
        )
    }

    @Provides
    @Singleton
    fun networkMonitor(context: Context): NetworkMonitor {
        // The monitor's networkStatus flow is handed to TripManager, and the monitor itself to
        // each Splunk sink.
        return NetworkMonitor(
            context = context,
            applicationIoScope = applicationIoScope,
        )
    }

    @Provides
    @Singleton
    fun userAgent(context: Context): UserAgent {
        // Looks up the app's own package with flag 0, asking for no extra details; a
        // NameNotFoundException becomes null instead of propagating.
        val packageInfo = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        // When package info is missing, both version fields fall back to the literal NA.
        val versionCode = packageInfo?.versionCode?.toString() ?: "NA"
        val versionName = packageInfo?.versionName ?: "NA"
        val osVersion = Build.VERSION.RELEASE
        // Manufacturer and model are joined by a single space into one device name.
        val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"

        // The OS version, device name and host app version describe the running app, while the
        // library version code comes from BuildConfig.
        return UserAgentAndroid(
            osVersion = osVersion,
            deviceName = deviceModel,
            appVersionName = versionName,
            appVersionCode = versionCode,
            mssVersionName = "1.8.1.0",
            mssVersionCode = BuildConfig.BUILD_MSS_LIBRARY_VERSION_CODE
        )
    }

    @Provides
    @Singleton
    fun userAgentInterceptor(userAgent: UserAgent): UserAgentInterceptor {
        // This interceptor wraps the single UserAgent and is used both by
        // MssOkHttpClientBuilderProvider and by the Extenda trip client.
        return UserAgentInterceptor(userAgent = userAgent)
    }

    @Provides
    @Singleton
    fun mssForeground(): MssForeground {
        // One MssForeground is shared by both lifecycle observers and by the Splunk sinks,
        // UrgentMessageManager and ActiveTripNotificationManager, so all of them work on the same
        // object.
        return MssForeground()
    }

    @Provides
    @Singleton
    fun mssForegroundLifecycleObserver(mssForeground: MssForeground): MssForegroundLifecycleObserver {
        return MssForegroundLifecycleObserver(mssForeground = mssForeground)
    }

    @Provides
    @Singleton
    fun appForegroundLifecycleObserver(mssForeground: MssForeground): AppForegroundLifecycleObserver {
        return AppForegroundLifecycleObserver(mssForeground = mssForeground)
    }

    @Provides
    @Singleton
    fun urgentMessageManager(
        mssForeground: MssForeground,
        configurationProvider: ConfigurationProvider,
        mssApiGateway: MssApiGateway,
        tripManager: TripManager,
    ): UrgentMessageManager {
        // Combines foreground state, trip state, configuration and the gateway, all taken from the
        // shared singletons.
        return UrgentMessageManager(
            applicationIoScope = applicationIoScope,
            configurationProvider = configurationProvider,
            mssApiGateway = mssApiGateway,
            tripStateFlow = tripManager.tripStateFlow,
            mssForeground = mssForeground
        )
    }

    @Provides
    @Singleton
    fun remoteConfig(): FirebaseRemoteConfig {
        // getInstance returns the default FirebaseApp's instance, so Firebase must be initialised
        // before MssDynamicUrlProvider is first resolved.
        return FirebaseRemoteConfig.getInstance()
    }

    @Provides
    @Singleton
    fun fileLogManager(): FileLogManager {
        // Gets the same nullable log directory as DebugLogSender; FeedbackManager receives this
        // FileLogManager.
        return FileLogManager(fileLogDirectory = fileLogDirectory)
    }

    @Provides
    @Singleton
    fun feedbackManager(
        context: Context,
        fileLogManager: FileLogManager,
        mssApiGateway: MssApiGateway,
        configurationProvider: ConfigurationProvider,
        tripManager: TripManager,
    ): FeedbackManager {
        // Feedback keeps its own data store and also receives the host application data given to
        // the constructor.
        return FeedbackManager(
            applicationIoScope = applicationIoScope,
            dataStoreProvider = { MssDb.DataStore.Feedback.dataStore(context) },
            fileLogManager = fileLogManager,
            mssApiGateway = mssApiGateway,
            configurationProvider = configurationProvider,
            tripStateFlow = tripManager.tripStateFlow,
            hostApplicationData = hostApplicationData,
        )
    }

    @Provides
    @Singleton
    fun userDataProvider(context: Context): UserDataProvider {
        // Uses its own preference file and requires mssCallback to implement
        // UserDataProviderCallback or the cast throws; TripManager is built with this provider.
        return UserDataProvider(
            KeyValueStorageSharedPreferences { SharedPrefs.MssUserDataProvider.preferences(context) },
            mssCallback as UserDataProviderCallback
        )
    }

    @Provides
    @Singleton
    fun contactStoreStaffResourceProvider(context: Context): ContactStaffResourceProvider {
        // Receives only Resources from the injected context.
        return ContactStaffResourceProvider(context.resources)
    }

    @Provides
    @Singleton
    fun userSettingsProvider(configurationProvider: ConfigurationProvider): UserSettingsProvider {
        // Requires mssCallback to implement UserSettingsCallback or the cast throws.
        return UserSettingsProvider(
            applicationIoScope = applicationIoScope,
            callback = mssCallback as UserSettingsCallback,
            configurationProvider = configurationProvider,
        )
    }

    @Provides
    @Singleton
    fun assistanceManager(
        tripManager: TripManager,
        mssApiGateway: MssApiGateway,
        messageManager: MessageManager,
        configurationProvider: ConfigurationProvider,
    ): AssistanceManager {
        // The message factory is built from the shared MessageManager when this provider runs,
        // which under the singleton scope happens once.
        return AssistanceManager(
            applicationIoScope = applicationIoScope,
            tripStateFlow = tripManager.tripStateFlow,
            factory = AssistanceMessageFactory.create(messageManager),
            mssApiGateway = mssApiGateway,
            configurationProvider = configurationProvider
        )
    }

    @Provides
    @Singleton
    fun shoppingListsManager(
        tripManager: TripManager,
    ): ShoppingListsManager {
        // Requires mssCallback to implement ShoppingListsCallback or the cast throws.
        return ShoppingListsManager(
            applicationIoScope = applicationIoScope,
            tripStateFlow = tripManager.tripStateFlow,
            shoppingListsCallback = mssCallback as ShoppingListsCallback
        )
    }

    @Provides
    @Singleton
    fun onboardingManager(
        context: Context,
        apiGateway: MssApiGateway,
    ): OnboardingManager {
        // Onboarding keeps its own data store, reached through a function, and talks to the
        // gateway.
        return OnboardingManager(
            applicationIoScope = applicationIoScope,
            apiGateway = apiGateway,
            dataStoreProvider = { MssDb.DataStore.Onboarding.dataStore(context) },
        )
    }

    @Provides
    @Singleton
    fun mosWalkabout(): MosWalkabout {
        // A when on a Boolean with both branches is exhaustive; the debug setting selects
        // DebugMosWalkabout and otherwise NopMosWalkabout, and that instance reaches
        // StoreSelectionManager and MssApiGateway.
        return when (MSS_DEBUG) {
            true -> DebugMosWalkabout()
            false -> NopMosWalkabout()
        }
    }

    @Provides
    @Singleton
    fun startupBulkDiscountManager(
        configurationProvider: ConfigurationProvider,
        tripManager: TripManager,
        mssApiGateway: MssApiGateway,
    ): StartupBulkDiscountManager {
        // currentConfig from the ConfigurationProvider singleton; several managers below receive
        // the same flow.
        val configurationStateFlow = configurationProvider.currentConfig

        // Its bulkDiscountsFlow is read by the dialog, gamification and offers managers below, so
        // all three observe one source.
        return StartupBulkDiscountManager(
            applicationIoScope = applicationIoScope,
            currentConfigFlow = configurationStateFlow,
            tripStateFlow = tripManager.tripStateFlow,
            mssApiGateway = mssApiGateway,
        )
    }

    @Provides
    @Singleton
    fun startupBulkDiscountDialogManager(
        startupBulkDiscountManager: StartupBulkDiscountManager,
        tripManager: TripManager,
    ): StartupBulkDiscountDialogManager {
        // Combines the shared bulk discounts flow with trip state.
        return StartupBulkDiscountDialogManager(
            applicationIoScope = applicationIoScope,
            bulkDiscountsFlow = startupBulkDiscountManager.bulkDiscountsFlow,
            tripStateFlow = tripManager.tripStateFlow,
        )
    }

    @Provides
    @Singleton
    fun startupBulkDiscountGamificationManager(
        context: Context,
        startupBulkDiscountManager: StartupBulkDiscountManager,
        tripManager: TripManager,
    ): StartupBulkDiscountGamificationManager {
        // Same inputs as the dialog manager, plus its own data store reached through a function.
        return StartupBulkDiscountGamificationManager(
            applicationIoScope = applicationIoScope,
            bulkDiscountsFlow = startupBulkDiscountManager.bulkDiscountsFlow,
            tripStateFlow = tripManager.tripStateFlow,
            dataStoreProvider = { MssDb.DataStore.StartupBulkDiscountGamification.dataStore(context) },
        )
    }

    @Provides
    @Singleton
    fun startupOffersManager(
        startupBulkDiscountManager: StartupBulkDiscountManager,
        tripManager: TripManager,
        zeroFrictionConfiguration: ZeroFrictionConfiguration,
    ): StartupOffersManager {
        // Requires mssCallback to implement StartupOffersCallback or the cast throws, and also
        // reads zero-friction configuration.
        return StartupOffersManager(
            applicationIoScope = applicationIoScope,
            tripStateFlow = tripManager.tripStateFlow,
            bulkDiscountsFlow = startupBulkDiscountManager.bulkDiscountsFlow,
            startupOffersCallback = mssCallback as StartupOffersCallback,
            zeroFrictionConfiguration = zeroFrictionConfiguration,
        )
    }

    @Provides
    @Singleton
    fun paymentLockAndUnlockMonitor(
        context: Context,
        configurationProvider: ConfigurationProvider,
        mssApiGateway: MssApiGateway,
        tripManager: TripManager,
    ): PaymentLockAndUnlockMonitor {
        // Keeps its own data store and combines configuration, trip state and the gateway.
        return PaymentLockAndUnlockMonitor(
            applicationIoScope = applicationIoScope,
            dataStoreProvider = { MssDb.DataStore.PaymentLockAndUnlockMonitor.dataStore(context) },
            currentConfigFlow = configurationProvider.currentConfig,
            api = mssApiGateway,
            tripStateFlow = tripManager.tripStateFlow,
        )
    }

    @Provides
    @Singleton
    fun persistentUIStateStorage(
        context: Context,
        tripManager: TripManager
    ): PersistentUIStateStorage {
        // PersistentUIStateManager is bound as PersistentUIStateStorage and keeps its own data
        // store alongside trip state.
        return PersistentUIStateManager(
            applicationIoScope = applicationIoScope,
            dataStoreProvider = { MssDb.DataStore.PersistentUiState.dataStore(context) },
            tripStateFlow = tripManager.tripStateFlow
        )
    }

    @Provides
    @Singleton
    fun tripAnalytics(
        context: Context,
        tripManager: TripManager,
        mssApiNotificationFlow: MssApiNotificationFlow
    ): TripAnalytics {
        // Reads API notifications from the same MssApiNotificationFlow that MssApiGatewayProd
        // receives, together with trip state.
        return TripAnalytics(
            applicationIoScope = applicationIoScope,
            tripStateFlow = tripManager.tripStateFlow,
            apiNotificationFlow = mssApiNotificationFlow.apiNotificationFlow,
            dataStoreProvider = { MssDb.DataStore.TripAnalytics.dataStore(context) }
        )
    }

    @Provides
    @Singleton
    fun activeTripNotificationManager(
        mssForeground: MssForeground,
        tripManager: TripManager
    ): ActiveTripNotificationManager {
        // Uses the module's context field; the injected Context is the same object.
        return ActiveTripNotificationManager(
            applicationIoScope = applicationIoScope,
            context = context,
            foregroundFlow = mssForeground.appInForegroundFlow,
            tripStateFlow = tripManager.tripStateFlow
        )
    }

    @Provides
    @Singleton
    fun barcodeManager(configurationProvider: ConfigurationProvider): BarcodeManager {
        // Reads only the shared configuration flow.
        return BarcodeManager(
            applicationIoScope = applicationIoScope,
            currentConfigFlow = configurationProvider.currentConfig
        )
    }

    @Provides
    @Singleton
    fun zeroFrictionConfiguration(
        context: Context,
        configurationProvider: ConfigurationProvider
    ): ZeroFrictionConfiguration {
        // ZeroFrictionConfigurationManager is bound as ZeroFrictionConfiguration and is shared by
        // the gateway, both trip clients, TripManager, the plus/minus holder, the offers manager
        // and the warmup.
        return ZeroFrictionConfigurationManager(
            applicationIoScope = applicationIoScope,
            currentConfigFlow = configurationProvider.currentConfig,
            dataStoreProvider = { MssDb.DataStore.ZeroFrictionConfiguration.dataStore(context) }
        )
    }

    @Provides
    @Singleton
    fun zeroFrictionWarmup(
        tripManager: TripManager,
        extendaIdTokenProvider: ExtendaIdTokenProvider,
        zeroFrictionConfiguration: ZeroFrictionConfiguration
    ): ZeroFrictionWarmup {
        // Uses the same token provider as the gateway's Extenda client, and the same trip state
        // and zero-friction configuration as the other managers.
        return ZeroFrictionWarmup(
            applicationIoScope = applicationIoScope,
            tripStateFlow = tripManager.tripStateFlow,
            extendaIdTokenProvider = extendaIdTokenProvider,
            zeroFrictionConfiguration = zeroFrictionConfiguration
        )
    }
}
