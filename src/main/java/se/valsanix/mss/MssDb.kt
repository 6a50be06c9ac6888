package se.valsanix.mss

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import java.io.File
import timber.log.Timber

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
 * The name is a literal, not an MssDb.DataStore entry, so isMssDataStore matches this file only if
 * some entry has the same name.
 */
private val Context.zeroFrictionConfigurationDataStore: DataStore<Preferences> by preferencesDataStore(
    "zeroFrictionConfigurationDataStore"
)

/**
 * objectInstance is null unless the subclass is an object, so the cast fails if any subclass is a
 * class. Lazy so the reflection runs once, on first use.
 */
private val dataStoreBaseNames: List<String> by lazy {
    MssDb.DataStore::class.sealedSubclasses.map { it.objectInstance as MssDb.DataStore }.map { it.name }
}

private val sharedPrefsBaseNames: List<String> by lazy {
    MssDb.SharedPrefs::class.sealedSubclasses.map { it.objectInstance as MssDb.SharedPrefs }.map { it.name }
}

/**
 * DataStore appends ".preferences_pb" to its files, so a file named "x.preferences_pb" matches
 * when "x" is a DataStore name.
 */
fun isMssDataStore(name: String): Boolean = name.removeSuffix(".preferences_pb").let { dataStoreBaseNames.contains(it).also { result -> Timber.d("isMssDataStore - name: $name result: $result") } }

/**
 * Any base name ending in "SplunkLogger" also counts, even without a SharedPrefs entry.
 */
fun isMssSharedPref(name: String): Boolean = name.removeSuffix(".xml").let { sharedPrefsBaseNames.contains(it).or(it.endsWith("SplunkLogger")).also { result -> Timber.d("isMssSharedPref - name: $name result: $result") } }

private fun logFilesInDir(tag: String, dir: File) {
    if (!dir.exists() || !dir.isDirectory) {
        Timber.d("$tag: directory is missing (${dir.absolutePath})")
        return
    }

    // listFiles() returns null on an I/O error, which is treated as an empty directory.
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

fun logSharedPrefsAndDataStoreFiles(context: Context) {
    val sharedPrefsDir = File(File(context.applicationInfo.dataDir), "shared_prefs")
    val dataStoreDir = File(context.filesDir, "datastore")
    logFilesInDir("shared_prefs", sharedPrefsDir)
    logFilesInDir("datastore", dataStoreDir)
}

suspend fun clearStorageWhenSwitchedCustomer(context: Context) {
    Timber.d("clearStorageWhenSwitchedCustomer")
    // Stores are always cleared through the application context, whichever context the caller
    // passed.
    val appContext = context.applicationContext
    // The stores are the sealed subclasses of each MssDb category.
    MssDb::class.sealedSubclasses.flatMap { it.sealedSubclasses }.map { it.objectInstance as MssDb }.filter { it.mustClearWithSwitchedCustomer }.forEach { it.clear(appContext) }
}
