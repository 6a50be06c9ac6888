/*
 * Lists the app's local key-value stores, both Preferences DataStore files and SharedPreferences
 * files, as objects of a sealed hierarchy, each with a base file name and a way to clear it.
 * Top-level delegates create the DataStore for each name, and private accessors let the nested
 * objects reach them. Name lists built by reflection over the sealed subclasses let isMssDataStore
 * and isMssSharedPref recognise the app's files on disk. clearStorageWhenSwitchedCustomer walks
 * every object and clears the flagged ones, and the logging helpers list both storage directories.
 */
package se.valsanix.mss

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import java.io.File
import timber.log.Timber
import android.content.SharedPreferences
import androidx.datastore.preferences.core.edit

/**
 * Each preferencesDataStore delegate keeps a single DataStore for its file name, so every caller
 * shares it. The name comes from the matching MssDb.DataStore object, so the file on disk and the
 * name lists agree.
 */
private val Context.startupBulkDiscountGamificationDataStore: DataStore<Preferences> by preferencesDataStore(
    MssDb.DataStore.StartupBulkDiscountGamification.name
)
private val Context.paymentLockAndUnlockMonitorDataStore: DataStore<Preferences> by preferencesDataStore(
    MssDb.DataStore.PaymentLockAndUnlockMonitor.name
)
private val Context.persistentUIStateDataStore: DataStore<Preferences> by preferencesDataStore(
    MssDb.DataStore.PersistentUiState.name
)
private val Context.tripAnalyticsDataStore: DataStore<Preferences> by preferencesDataStore(
    MssDb.DataStore.TripAnalytics.name
)
private val Context.onboardingDataStore: DataStore<Preferences> by preferencesDataStore(
    MssDb.DataStore.Onboarding.name
)
private val Context.configurationDataStore: DataStore<Preferences> by preferencesDataStore(
    MssDb.DataStore.Configuration.name
)
private val Context.featureDataStore: DataStore<Preferences> by preferencesDataStore(
    MssDb.DataStore.Feature.name
)
private val Context.feedbackDataStore: DataStore<Preferences> by preferencesDataStore(
    MssDb.DataStore.Feedback.name
)
private val Context.storeCacheDataStore: DataStore<Preferences> by preferencesDataStore(
    MssDb.DataStore.StoreCache.name
)
/**
 * A literal name that equals ZeroFrictionConfiguration.name; isMssDataStore recognises this file
 * only while the two strings stay identical.
 */
private val Context.zeroFrictionConfigurationDataStore: DataStore<Preferences> by preferencesDataStore(
    "zeroFrictionConfigurationDataStore"
)

// MssDb.DataStore entries reach the delegates above through these.
@JvmName("openStartupBulkDiscountGamificationDataStore") private fun Context.getStartupBulkDiscountGamificationDataStore(): DataStore<Preferences> = startupBulkDiscountGamificationDataStore
@JvmName("openPaymentLockAndUnlockMonitorDataStore") private fun Context.getPaymentLockAndUnlockMonitorDataStore(): DataStore<Preferences> = paymentLockAndUnlockMonitorDataStore
@JvmName("openPersistentUIStateDataStore") private fun Context.getPersistentUIStateDataStore(): DataStore<Preferences> = persistentUIStateDataStore
@JvmName("openTripAnalyticsDataStore") private fun Context.getTripAnalyticsDataStore(): DataStore<Preferences> = tripAnalyticsDataStore
@JvmName("openOnboardingDataStore") private fun Context.getOnboardingDataStore(): DataStore<Preferences> = onboardingDataStore
@JvmName("openConfigurationDataStore") private fun Context.getConfigurationDataStore(): DataStore<Preferences> = configurationDataStore
@JvmName("openFeatureDataStore") private fun Context.getFeatureDataStore(): DataStore<Preferences> = featureDataStore
@JvmName("openFeedbackDataStore") private fun Context.getFeedbackDataStore(): DataStore<Preferences> = feedbackDataStore
@JvmName("openStoreCacheDataStore") private fun Context.getStoreCacheDataStore(): DataStore<Preferences> = storeCacheDataStore
@JvmName("openZeroFrictionConfigurationDataStore") private fun Context.getZeroFrictionConfigurationDataStore(): DataStore<Preferences> = zeroFrictionConfigurationDataStore

/**
 * Built on first use. Every sealed subclass of MssDb.DataStore is a data object, so objectInstance
 * is non-null and the cast succeeds; a subclass that is not an object would yield null and make
 * the cast throw.
 */
private val dataStoreBaseNames: List<String> by lazy {
    MssDb.DataStore::class.sealedSubclasses.map { it.objectInstance as MssDb.DataStore }.map { it.name }
}

/**
 * Same reflection rule as above: every SharedPrefs subclass must be an object for the cast to
 * succeed.
 */
private val sharedPrefsBaseNames: List<String> by lazy {
    MssDb.SharedPrefs::class.sealedSubclasses.map { it.objectInstance as MssDb.SharedPrefs }.map { it.name }
}

/**
 * Strips the .preferences_pb extension that Preferences DataStore adds to its files, then requires
 * an exact base-name match. For example "cm_feature_data_store.preferences_pb" gives true, and
 * "cm_feature_data_store.bak" gives false.
 */
fun isMssDataStore(name: String): Boolean = name.removeSuffix(".preferences_pb").let { dataStoreBaseNames.contains(it).also { result -> Timber.d("isMssDataStore - name: $name result: $result") } }

/**
 * Strips .xml, then accepts an exact SharedPrefs name or any base name ending in SplunkLogger. For
 * example "TripSessionPrefs.xml" and "AppSplunkLogger.xml" both give true. Boolean.or is a plain
 * function, so both checks are evaluated.
 */
fun isMssSharedPref(name: String): Boolean = name.removeSuffix(".xml").let { sharedPrefsBaseNames.contains(it).or(it.endsWith("SplunkLogger")).also { result -> Timber.d("isMssSharedPref - name: $name result: $result") } }

/**
 * Logs one line per direct entry of dir with its type and size, and does not descend into
 * subdirectories.
 */
private fun logFilesInDir(tag: String, dir: File) {
    if (!dir.exists() || !dir.isDirectory) {
        Timber.d("$tag: directory is missing (${dir.absolutePath})")
        return
    }

    // listFiles returns null when the directory cannot be read; that case is logged as "no files",
    // like an empty directory.
    val files = dir.listFiles()?.sortedBy { it.name } ?: emptyList()
    if (files.isEmpty()) {
        Timber.d("$tag: no files (${dir.absolutePath})")
    } else {
        Timber.d("$tag: listing files in ${dir.absolutePath}")
        files.forEach { f ->
            val type = if (f.isDirectory) "[DIR]" else "[FILE]"
            Timber.d("$type ${f.name} (size=${f.length()} bytes)")
        }
    }
}

/**
 * Inspects the SharedPreferences directory under the app data dir and the datastore directory
 * under filesDir, where Preferences DataStore keeps its files.
 */
fun logSharedPrefsAndDataStoreFiles(context: Context) {
    val sharedPrefsDir = File(File(context.applicationInfo.dataDir), "shared_prefs")
    val dataStoreDir = File(context.filesDir, "datastore")
    logFilesInDir("shared_prefs", sharedPrefsDir)
    logFilesInDir("datastore", dataStoreDir)
}

/**
 * Clears only entries whose mustClearWithSwitchedCustomer is true; as written these are
 * PurchaseHistory and TripSession, and every DataStore entry keeps the default false. Entries are
 * cleared one after another, so an exception from one clear stops the remaining ones.
 */
suspend fun clearStorageWhenSwitchedCustomer(context: Context) {
    Timber.d("clearStorageWhenSwitchedCustomer")
    val appContext = context.applicationContext
    // The stores are the sealed subclasses of each MssDb category.
    MssDb::class.sealedSubclasses.flatMap { it.sealedSubclasses }.map { it.objectInstance as MssDb }.filter { it.mustClearWithSwitchedCustomer }.forEach { it.clear(appContext) }
}

/**
 * MSS Local Database
 */
sealed class MssDb {
    // Whether this storage must be cleared when the customer is switched
    open val mustClearWithSwitchedCustomer = false

    /**
     * Base file name without extension; isMssDataStore and isMssSharedPref compare file names on
     * disk against it.
     */
    abstract val name: String

    /**
     * Removes every key in this store; it suspends because DataStore writes suspend until they are
     * persisted.
     */
    abstract suspend fun clear(context: Context)

    sealed class DataStore : MssDb() {
        data object Configuration : DataStore() {
            override val name = "cm_configuration_data_store"

            /**
             * Each object must return the store created under its own name, otherwise clear would
             * wipe a different file.
             */
            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getConfigurationDataStore()
            }
        }

        data object Onboarding : DataStore() {
            override val name = "om_onboarding_data_store"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getOnboardingDataStore()
            }
        }

        data object Feature : DataStore() {
            override val name = "cm_feature_data_store"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getFeatureDataStore()
            }
        }

        data object StoreCache : DataStore() {
            override val name = "store_cache_data_store"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getStoreCacheDataStore()
            }
        }

        data object PersistentUiState : DataStore() {
            override val name = "persistentUIStateDataStore"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getPersistentUIStateDataStore()
            }
        }

        data object Feedback : DataStore() {
            override val name = "fm_feedback_data_store"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getFeedbackDataStore()
            }
        }

        data object StartupBulkDiscountGamification : DataStore() {
            override val name = "startupBulkDiscountGamificationDataStore"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getStartupBulkDiscountGamificationDataStore()
            }
        }

        data object PaymentLockAndUnlockMonitor : DataStore() {
            override val name = "paymentLockAndUnlockMonitorDataStore"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getPaymentLockAndUnlockMonitorDataStore()
            }
        }

        data object TripAnalytics : DataStore() {
            override val name = "tripAnalyticsDataStore"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getTripAnalyticsDataStore()
            }
        }

        data object ZeroFrictionConfiguration : DataStore() {
            override val name = "zeroFrictionConfigurationDataStore"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getZeroFrictionConfigurationDataStore()
            }
        }

        // Returns the shared DataStore for this entry, reached through the private accessors
        // above.
        abstract fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences>

        // Empties the preferences in one edit transaction. edit suspends until the change is
        // written and throws if the write fails.
        override suspend fun clear(context: Context) {
            Timber.d("clear DataStore: $name")
            dataStore(context).edit {
                it.clear()
            }
        }
    }

    /**
     * Entries hold only a name; the file is opened lazily through preferences.
     */
    sealed class SharedPrefs : MssDb() {
        data object MssApiGatewayDebug : SharedPrefs() {
            override val name = "MssApiGatewayDebugPrefs"
        }

        data object MssUserDataProvider : SharedPrefs() {
            override val name = "MssUserDataProviderPrefs"
        }

        data object MssSessionProperties : SharedPrefs() {
            override val name = "MssSessionPropertiesPrefs"
        }

        data object DebugSelectedEnvironment : SharedPrefs() {
            override val name = "DebugSelectedEnvironment"
        }

        data object PurchaseHistory : SharedPrefs() {
            override val name = "PurchaseHistoryPrefs"
            /**
             * Flagged so that clearStorageWhenSwitchedCustomer wipes it.
             */
            override val mustClearWithSwitchedCustomer = true
        }

        data object TripSession : SharedPrefs() {
            override val name = "TripSessionPrefs"
            override val mustClearWithSwitchedCustomer = true
        }

        /**
         * The dot inside the name is harmless: removeSuffix strips only the trailing ".xml", so
         * "Mss.TripInactivityMonitor.xml" still matches exactly.
         */
        data object TripInactivityMonitor : SharedPrefs() {
            override val name = "Mss.TripInactivityMonitor"
        }

        data object SplunkDevLocalHec : SharedPrefs() {
            override val name = "MssSplunkPrefs.DevLocalHec"
        }

        data object SplunkDevProxyHec : SharedPrefs() {
            override val name = "MssSplunkPrefs.DevProxyHec"
        }

        data object SplunkMSSProxyProd : SharedPrefs() {
            override val name = "MssSplunkPrefs.MSSProxyProd"
        }

        data object SplunkMSSProxyVer : SharedPrefs() {
            override val name = "MssSplunkPrefs.MSSProxyVer"
        }

        data object SplunkStickyDevLocalHec : SharedPrefs() {
            override val name = "MssSplunkStickyPrefs.DevLocalHec"
        }

        data object SplunkStickyDevProxyHec : SharedPrefs() {
            override val name = "MssSplunkStickyPrefs.DevProxyHec"
        }

        data object SplunkStickyMSSProxyProd : SharedPrefs() {
            override val name = "MssSplunkStickyPrefs.MSSProxyProd"
        }

        data object SplunkStickyMSSProxyVer : SharedPrefs() {
            override val name = "MssSplunkStickyPrefs.MSSProxyVer"
        }

        /**
         * Declared in the sealed class, so each SharedPrefs object has its own cached instance
         * rather than one shared by all.
         */
        @Volatile
        private var instance: SharedPreferences? = null
        /**
         * Synchronized on the object itself, so concurrent first calls for one entry open the file
         * once. The first call stores the result from the application context. Later calls return
         * the cache, and also reassigns the same value.
         */
        @Synchronized
        fun preferences(context: Context): SharedPreferences {
            return instance ?: context.applicationContext.run {
                getSharedPreferences(name, Context.MODE_PRIVATE)
            }.also {
                instance = it
            }
        }

        /**
         * apply updates memory at once and writes to disk asynchronously, so this returns before
         * the file on disk is emptied.
         */
        override suspend fun clear(context: Context) {
            Timber.d("clear SharedPrefs: $name")
            preferences(context).edit().clear().apply()
        }
    }
}
