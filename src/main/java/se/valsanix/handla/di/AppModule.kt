/*
 * Builds the app-wide Hilt graph: the application object and its coroutine scope,
 * SharedPreferences files told apart by @Named qualifiers, private data directories created on
 * first request, and the managers, storages and repositories built from them. Hilt calls a
 * provider only when something needs its type, and caches the result of a @Singleton provider for
 * the process, so creation order follows dependencies, not source order. For example, asking for
 * FirebaseRemoteConfig first builds MssManager and all its repositories to get MssPreInitData.
 * Providers are linked only by type plus qualifier string, so a @Named value here must match the
 * injection site exactly. The unscoped providers run again for every injection.
 */
package se.valsanix.handla.di

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.Calendar
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import se.valsanix.handla.curity.CurityAuthenticator
import se.valsanix.handla.curity.CurityInterceptor
import se.valsanix.handla.Environment
import se.valsanix.handla.IcaApp
import se.valsanix.handla.RemoteConfigInAppUpdateViewModel
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.api.CustomerApi
import se.valsanix.handla.analytics.TagManagerFacade
import se.valsanix.handla.analytics.Tracker
import se.valsanix.handla.analytics.api.TrackingApi
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.appconfiguration.FeatureStorage
import se.valsanix.handla.articles.ArticlesRepository
import se.valsanix.handla.coackmark.CoachMarkManager
import se.valsanix.handla.compose.ui.MessageCenterColorHolder
import se.valsanix.handla.curity.Curity
import se.valsanix.handla.mss.MssManager
import se.valsanix.handla.privacy.PrivacyManager
import se.valsanix.handla.push.InfobipManager
import se.valsanix.handla.recipes.RecipesEventChannelHolder
import se.valsanix.handla.shoppinglists.CapHelper
import se.valsanix.handla.shoppinglists.DefaultShoppingListTitle
import se.valsanix.handla.shoppinglists.ShoppingListSyncJob
import se.valsanix.handla.shoppinglists.SyncProblemReporter
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository
import se.valsanix.handla.shoppinglists.data.storage.FavouriteListFileStorage
import se.valsanix.handla.shoppinglists.data.storage.FavouriteListStorage
import se.valsanix.handla.shoppinglists.data.storage.ShoppingListFileStorage
import se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage
import se.valsanix.handla.stores.offers.OffersRepository
import se.valsanix.handla.stores.openinghours.OpeningHoursCachePrefs
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.repos.ZippedStoresAndOpeningHoursCache
import se.valsanix.handla.stores.stampcards.storage.StampCardStorage
import se.valsanix.handla.stores.tracking.ViewPortLogger
import se.valsanix.handla.surveys.SurveyManager
import se.valsanix.handla.urgent.UrgentMessagesLedger
import se.valsanix.handla.user.UserPersistedPreferences
import se.valsanix.handla.utils.DefaultClock
import se.valsanix.mss.init.MssPreInitData
import se.valsanix.mss.network.MssAuthentication
import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    private const val API_CONFIG_NAME = "apiPreferences.prefs"
    /**
     * Unlike its neighbours this name is public, so code outside the module can open the same file
     * by name.
     */
    const val USER_CONFIG_NAME = "userPreferences.prefs"
    private const val WHATSNEW_CONFIG_NAME = "whatsNewPreferences.prefs"
    private const val APP_CONFIG_NAME = "appPreferences"

    /**
     * Directory names resolved under the app's files directory through getFileStreamPath, except
     * the offers cache, which goes through getDir.
     */
    private const val STORES_DATA_DIR = "stores"
    private const val FEED_DATA_DIR = "feed"
    private const val SHOPPING_LISTS_DATA_DIR = "shoppingLists"
    private const val CUSTOMER_INFO_DATA_DIR = "CustomerInfo"
    private const val FAVOURITE_LIST_DATA_DIR = "FavouriteList"
    private const val OFFERS_CACHE_DATA_DIR = "offersCache"
    private const val ARTICLES_CACHE_DATA_DIR = "articlesCache"
    private const val SMART_REMINDERS_DIR = "smartReminders"
    private const val RECIPE_COLLECTIONS_DATA_DIR = "recipeCollections"
    private const val RECIPES_DATA_DIR = "recipes"
    private const val SYSTEM_MESSAGES_DATA_DIR = "systemmessages"

    /**
     * Preferences files paired below with the OpeningHoursPreferences and
     * QuickBalanceTicketPreferences qualifiers.
     */
    private const val OPENING_HOURS_PREFS = "openingHoursPrefs"
    private const val QUICK_BALANCE_TICKET_PREFS = "quickBalanceTicketPrefs"

    @Provides
    @Singleton
    fun icaApp(@ApplicationContext app: Context): IcaApp {
        // Casts the application context; if the process's Application class is not IcaApp this
        // throws ClassCastException the first time the graph needs IcaApp.
        return app as IcaApp
    }

    @Provides
    @Singleton
    fun provideApplicationScope(@ApplicationContext appContext: Context): CoroutineScope {
        // Reuses the scope the application object already owns instead of creating one, so the
        // sync job, sync reporter and shopping list storage launch into that shared scope and its
        // job.
        return (appContext as IcaApp).applicationScope
    }

    @Provides
    @Singleton
    fun messageCenterBackgroundColorHolderProvider(): MessageCenterColorHolder {
        return MessageCenterColorHolder()
    }

    /**
     * Building MssManager needs authentication plus the account, article, shopping list, stores
     * and offers repositories, so it pulls in much of the graph; mssPreInitData and therefore
     * remoteConfig depend on it.
     */
    @Provides
    @Singleton
    fun mssManager(
        application: IcaApp,
        environment: Environment,
        mssAuthentication: MssAuthentication,
        curity: Curity,
        accountRepository: AccountRepository,
        articlesRepository: ArticlesRepository,
        shoppingListRepository: ShoppingListRepository,
        storesRepository: StoresRepository,
        offersRepository: OffersRepository
    ) = MssManager(
        application = application,
        environment = environment,
        mssAuthentication = mssAuthentication,
        curity = curity,
        accountRepository = accountRepository,
        articleRepository = articlesRepository,
        shoppingListRepository = shoppingListRepository,
        storesRepository = storesRepository,
        offersRepository = offersRepository,
    )

    @Provides
    @Singleton
    fun mssPreInitData(mssManager: MssManager): MssPreInitData {
        // Obtained once on first request and cached as a singleton; every consumer receives that
        // same object.
        return mssManager.getPreInitData()
    }

    @Provides
    @Singleton
    fun remoteConfig(mssPreInitData: MssPreInitData): FirebaseRemoteConfig {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Map plus map keeps the right-hand entry on a duplicate key, so a key also present in
        // mssPreInitData.firebaseRemoteConfig takes the pre-init value. For example, if it holds
        // KEY_TARGET_VERSION, that value replaces the hard-coded one while KEY_MINIMUM_VERSION
        // keeps its literal.
        val requiredConfig = mapOf(
            RemoteConfigInAppUpdateViewModel.KEY_MINIMUM_VERSION to 26047400,
            RemoteConfigInAppUpdateViewModel.KEY_TARGET_VERSION to 26047400,
            ViewPortLogger.KEY_ENABLE_OFFER_VIEW_EVENT to true
        ) + mssPreInitData.firebaseRemoteConfig
        // The Task from setDefaultsAsync is not awaited, so the instance is returned before the
        // defaults are necessarily stored; a read right after injection may not yet see them.
        firebaseRemoteConfig.setDefaultsAsync(requiredConfig)
        return firebaseRemoteConfig
    }

    @Provides
    @Singleton
    fun provideSyncJob(
        applicationScope: CoroutineScope,
        shoppingListRepository: ShoppingListRepository
    ): ShoppingListSyncJob {
        // Shares the application scope, so the job's coroutines are not tied to any screen.
        return ShoppingListSyncJob(applicationScope, shoppingListRepository)
    }

    @Provides
    @Singleton
    fun tagManagerFacade(
        context: Context,
        moshi: Moshi,
        trackingApi: TrackingApi,
        environment: Environment
    ) = TagManagerFacade(
        context = context,
        moshi = moshi,
        api = trackingApi,
        environment = environment
    )

    @Provides
    @Singleton
    fun defaultShoppingListTitle(
        context: Context
    ) = DefaultShoppingListTitle(
        context = context
    )

    @Provides
    @Singleton
    fun coachMarkManager(context: Context) = CoachMarkManager(context = context)

    @Provides
    @Singleton
    fun privacyManager(
        @Named("AppPreferences")
        appPreferences: SharedPreferences,
        context: Context,
        api: CustomerApi,
        tracker: Tracker,
        env: Environment,
        accountRepo: AccountRepository
    ): PrivacyManager {
        // Example: Environment.VNEXT picks the test domain id but the same host as PROD. Every
        // environment other than PROD and VNEXT falls to the else branches and shares the stage id
        // and the second host.
        val domainId = when (env) {
            Environment.PROD -> "ONETRUST_DOMAIN_ID"
            Environment.VNEXT -> "ONETRUST_DOMAIN_ID-test"
            else -> "ONETRUST_STAGE_DOMAIN_ID-test"
        }
        val cdnHostName = when (env) {
            Environment.PROD -> "cdn-ukwest.onetrust.com"
            Environment.VNEXT -> "cdn-ukwest.onetrust.com"
            else -> "cdn.cookielaw.org"
        }
        // Environment comes from the singleton environment provider, so the id and host chosen
        // above stay fixed for the process.
        return PrivacyManager(
            appPrefs = appPreferences,
            context = context,
            api = api,
            tracker = tracker,
            appId = domainId,
            location = cdnHostName,
            accountRepo = accountRepo
        )
    }

    @Provides
    @Singleton
    fun databaseExecutor(): ExecutorService = Executors.newCachedThreadPool()

    @Provides
    @Named("ApiPreferences")
    @Singleton
    fun apiPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(API_CONFIG_NAME, Context.MODE_PRIVATE)

    @Provides
    @Named("UserPreferences")
    @Singleton
    fun userPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(USER_CONFIG_NAME, Context.MODE_PRIVATE)

    @Provides
    @Named("WhatsNewPreferences")
    @Singleton
    fun whatsNewPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(WHATSNEW_CONFIG_NAME, Context.MODE_PRIVATE)

    /**
     * Four providers here receive this file: privacyManager, surveyManager, shoppingListStorage
     * and featureStorage.
     */
    @Provides
    @Named("AppPreferences")
    @Singleton
    fun appPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(APP_CONFIG_NAME, Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun urgentMessagesLedger(): UrgentMessagesLedger {
        return UrgentMessagesLedger()
    }

    @Provides
    @Named("StoresDataDir")
    @Singleton
    fun storesDataDir(context: Context): File {
        // getFileStreamPath only resolves a path in the files directory and creates nothing, hence
        // the exists check. mkdir creates just this last level, and its result is only logged, so
        // on failure the File is still returned and consumers meet the problem on first write.
        val dataDir = context.getFileStreamPath(STORES_DATA_DIR)
        if (!dataDir.exists()) {
            Timber.d("Stores data directory doesn't exists - create it!")
            val created = dataDir.mkdir()
            Timber.d("Creating stores data directory at: ${dataDir.absolutePath}: $created")
        } else {
            Timber.d("Stores data directory already exists!")
        }
        return dataDir
    }

    @Provides
    @Named("FeedDataDir")
    @Singleton
    fun feedDataDir(context: Context): File {
        // Same create-if-missing step for the feed directory; as a @Singleton provider it runs
        // once per process.
        val dataDir = context.getFileStreamPath(FEED_DATA_DIR)
        if (!dataDir.exists()) {
            Timber.d("Shopping list data directory doesn't exists - create it!")
            val created = dataDir.mkdir()
            Timber.d("Creating shopping list data directory at: ${dataDir.absolutePath}: $created")
        } else {
            Timber.d("Shopping list data directory already exists!")
        }
        return dataDir
    }

    @Provides
    @Named("RecipesDataDir")
    @Singleton
    fun recipesDataDir(context: Context): File {
        // Same create-if-missing step for the recipes directory.
        val dataDir = context.getFileStreamPath(RECIPES_DATA_DIR)
        if (!dataDir.exists()) {
            Timber.d("Shopping list data directory doesn't exists - create it!")
            val created = dataDir.mkdir()
            Timber.d("Creating shopping list data directory at: ${dataDir.absolutePath}: $created")
        } else {
            Timber.d("Shopping list data directory already exists!")
        }
        return dataDir
    }

    @Provides
    @Named("SystemMessagesDataDir")
    @Singleton
    fun systemMessagesDataDir(context: Context): File {
        // Same creation step without logging; the result of mkdir is discarded.
        val dataDir = context.getFileStreamPath(SYSTEM_MESSAGES_DATA_DIR)
        if (!dataDir.exists()) {
            dataDir.mkdir()
        }
        return dataDir
    }

    @Provides
    @Named("RecipeCollectionsDataDir")
    @Singleton
    fun recipeCollectionsDataDir(context: Context): File {
        // Same create-if-missing step for recipe collections.
        val dataDir = context.getFileStreamPath(RECIPE_COLLECTIONS_DATA_DIR)
        if (!dataDir.exists()) {
            Timber.d("Recipe collections data directory doesn't exists - create it!")
            val created = dataDir.mkdir()
            Timber.d("Creating recipe collections data directory at: ${dataDir.absolutePath}: $created")
        } else {
            Timber.d("Recipe collections data directory already exists!")
        }
        return dataDir
    }

    @Provides
    @Named("ShoppingListDataDir")
    @Singleton
    fun shoppingListDataDir(context: Context): File {
        // Same create-if-missing step for shopping lists, the directory handed to
        // ShoppingListFileStorage below.
        val dataDir = context.getFileStreamPath(SHOPPING_LISTS_DATA_DIR)
        if (!dataDir.exists()) {
            Timber.d("Shopping list data directory doesn't exists - create it!")
            val created = dataDir.mkdir()
            Timber.d("Creating shopping list data directory at: ${dataDir.absolutePath}: $created")
        } else {
            Timber.d("Shopping list data directory already exists!")
        }
        return dataDir
    }

    @Provides
    @Named("CustomerInfoDataDir")
    @Singleton
    fun customerInfoDataDir(context: Context): File {
        // Same step for customer info, with logging only after the attempt.
        val dataDir = context.getFileStreamPath(CUSTOMER_INFO_DATA_DIR)
        if (!dataDir.exists()) {
            val created = dataDir.mkdir()
            Timber.d("Creating customer data directory at: ${dataDir.absolutePath}: $created")
        } else {
            Timber.d("Customer data directory already exists!")
        }
        return dataDir
    }

    @Provides
    @Named("FavouriteListDataDir")
    @Singleton
    fun favouritesListDataDir(context: Context): File {
        // Same create-if-missing step for the favourite list, the directory handed to
        // FavouriteListFileStorage below.
        val dataDir = context.getFileStreamPath(FAVOURITE_LIST_DATA_DIR)
        if (!dataDir.exists()) {
            Timber.d("Favourite list data directory doesn't exists - create it!")
            val created = dataDir.mkdir()
            Timber.d("Creating favourite list data directory at: ${dataDir.absolutePath}: $created")
        } else {
            Timber.d("Favourite list data directory already exists!")
        }
        return dataDir
    }

    @Provides
    @Named("SmartRemindersDataDir")
    @Singleton
    fun smartRemindersDataDir(context: Context): File {
        // Same create-if-missing step for smart reminders.
        val dataDir = context.getFileStreamPath(SMART_REMINDERS_DIR)
        if (!dataDir.exists()) {
            Timber.d("SMART_REMINDERS directory doesn't exists - create it!")
            val created = dataDir.mkdir()
            Timber.d("SMART_REMINDERS directory at: ${dataDir.absolutePath}: $created")
        } else {
            Timber.d("SMART_REMINDERS directory already exists!")
        }
        return dataDir
    }

    @Provides
    @Named("OffersCacheDataDir")
    @Singleton
    fun offersCacheDataDir(context: Context): File {
        // getDir with mode 0 (MODE_PRIVATE) creates the directory when it is missing, in a
        // separate app_-prefixed location rather than the files directory the others use; mkdirs,
        // unlike mkdir elsewhere, would also create parents.
        val dataDir = context.getDir(OFFERS_CACHE_DATA_DIR, 0)
        if (!dataDir.exists()) {
            val created = dataDir.mkdirs()
            Timber.d("Created offers cache directory at ${dataDir.absolutePath}: $created")
        } else {
            Timber.d("Offers cache directory already exists: ${dataDir.absolutePath}")
        }
        return dataDir
    }

    @Provides
    @Named("ArticlesCacheDataDir")
    @Singleton
    fun articlesCacheDataDir(context: Context): File {
        // Same create-if-missing step for the articles cache.
        val dataDir = context.getFileStreamPath(ARTICLES_CACHE_DATA_DIR)
        if (!dataDir.exists()) {
            Timber.d("Articles data directory doesn't exists - create it!")
            val created = dataDir.mkdir()
            Timber.d("Creating articles data directory at: ${dataDir.absolutePath}: $created")
        } else {
            Timber.d("Articles data directory already exists!")
        }
        return dataDir
    }

    @Provides
    @Singleton
    fun surveyManager(
        @Named("UserPreferences")
        userPreferences: SharedPreferences,
        @Named("AppPreferences")
        appPreferences: SharedPreferences
    ): SurveyManager {
        // Both arguments are SharedPreferences and are passed by position, so swapping user and
        // app preferences would still compile; the order must match SurveyManager's constructor.
        return SurveyManager(userPreferences, appPreferences)
    }

    @Provides
    @Singleton
    fun favouritesListStorage(
        @Named("FavouriteListDataDir")
        dataDirectory: File,
        moshi: Moshi
    ): FavouriteListStorage {
        // Returned as the FavouriteListStorage interface, so consumers depend only on the
        // interface while the file-backed class works in the favourite list directory with the
        // shared Moshi.
        return FavouriteListFileStorage(dataDirectory, moshi)
    }

    @Provides
    @Singleton
    fun shoppingListStorage(
        @Named("ShoppingListDataDir")
        dataDirectory: File,
        moshi: Moshi,
        @Named("AppPreferences")
        appPreferences: SharedPreferences,
        applicationScope: CoroutineScope
    ): ShoppingListStorage {
        // The argument order differs from the provider's parameters: preferences, directory,
        // clock, scope, then Moshi. The DefaultClock is constructed here, not injected, so it
        // cannot be replaced through the graph.
        return ShoppingListFileStorage(appPreferences, dataDirectory, DefaultClock(), applicationScope, moshi)
    }

    @Provides
    @Singleton
    fun provideSyncProblemReporter(
        applicationScope: CoroutineScope,
        storage: ShoppingListStorage
    ): SyncProblemReporter {
        // Receives the same ShoppingListStorage singleton built by shoppingListStorage, plus the
        // application scope.
        return SyncProblemReporter(storage, applicationScope)
    }

    @Provides
    fun provideCalendar(): Calendar = Calendar.getInstance()

    @Provides
    @Singleton
    fun provideZippedStoresAndOpeningHoursCache() = ZippedStoresAndOpeningHoursCache()

    @Provides
    @Singleton
    fun featureStorage(
        @Named("AppPreferences")
        appPreferences: SharedPreferences,
        shoppingListStorage: ShoppingListStorage,
        configStorage: ConfigStorage
    ): FeatureStorage {
        // Depends on ShoppingListStorage and ConfigStorage, so both are built before
        // FeatureStorage; Dagger rejects dependency cycles at compile time.
        return FeatureStorage(appPreferences, shoppingListStorage, configStorage)
    }

    @Provides
    @Singleton
    fun stampCardStorage(
        @Named("UserPreferences")
        userPreferences: SharedPreferences
    ): StampCardStorage {
        // Stamp card state lives in the UserPreferences file.
        return StampCardStorage(userPreferences)
    }

    @Provides
    @Singleton
    fun configStorage(
        context: Context
    ): ConfigStorage {
        // Also feeds the environment provider, so ConfigStorage is built before Environment.
        return ConfigStorage(context)
    }

    @Provides
    @Singleton
    fun tracker(
        analyticsFacade: TagManagerFacade,
        storesRepository: StoresRepository
    ): Tracker {
        // privacyManager needs Tracker, so building PrivacyManager also builds TagManagerFacade
        // and StoresRepository.
        return Tracker(analyticsFacade, storesRepository)
    }

    @Provides
    fun capHelperProvider(
        featureStorage: FeatureStorage
    ): CapHelper {
        // Not @Singleton: every injection gets a new CapHelper, though all of them share the one
        // FeatureStorage.
        return CapHelper(featureStorage)
    }

    @Provides
    @Singleton
    fun provideRecipesEventHolder(): RecipesEventChannelHolder {
        // A singleton, so every class that injects it works with the same holder instance.
        return RecipesEventChannelHolder()
    }

    @Provides
    @Named("OpeningHoursPreferences")
    @Singleton
    fun openingHoursPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(OPENING_HOURS_PREFS, Context.MODE_PRIVATE)

    /**
     * Wraps the OpeningHoursPreferences file; the qualifier must match the provider above.
     */
    @Provides
    @Singleton
    fun openingHoursCachePrefs(
        @Named("OpeningHoursPreferences")
        openingHoursPrefs: SharedPreferences
    ): OpeningHoursCachePrefs = OpeningHoursCachePrefs(openingHoursPrefs)

    /**
     * Exposed only by qualifier; this module gives it no wrapper.
     */
    @Provides
    @Named("QuickBalanceTicketPreferences")
    @Singleton
    fun quickBalanceTicketPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(QUICK_BALANCE_TICKET_PREFS, Context.MODE_PRIVATE)

    @Provides
    @Named("UserPersistedPreferences")
    @Singleton
    fun userPersistedPreferences(context: Context): SharedPreferences {
        // Renaming the file leaves stored data behind.
        return context.getSharedPreferences(UserPersistedPreferences.NAME, Context.MODE_PRIVATE)
    }

    /**
     * Stores its state in the UserPreferences file, shared with surveyManager and
     * stampCardStorage.
     */
    @Provides
    @Singleton
    fun infobipManager(
        customerApi: CustomerApi,
        @Named("UserPreferences")
        userPreferences: SharedPreferences
    ): InfobipManager = InfobipManager(customerApi, userPreferences)

    // Exposes the application context as the unqualified Context binding
    @Provides
    @Singleton
    fun applicationContext(@ApplicationContext applicationContext: Context): Context = applicationContext

    /** The environment chosen in the debug settings (PROD unless changed), read once for the graph. */
    @Provides
    @Singleton
    fun environment(configStorage: ConfigStorage): Environment = configStorage.getEnvironment()

    /** The dispatcher for blocking work (UrgentViewModel polls on it). */
    @Provides
    @Named("IO")
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /** A process-wide scope on the IO dispatcher. */
    @Provides
    @IoScope
    @Singleton
    fun ioScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The self-scan module signs its calls with the app's sign-in: Curity's bearer token, refreshed on a 401. */
    @Provides
    @Singleton
    fun mssAuthentication(curity: Curity): MssAuthentication =
        MssAuthentication(authenticator = CurityAuthenticator(curity), authorizationInterceptor = CurityInterceptor(curity))
}
