/*
 * Keeps a list of smart reminders in memory, mirrors it to a JSON file in cacheDir, and publishes
 * it through reminders, which replays the latest list to new subscribers. emit() publishes the
 * memory list when it has items; otherwise it calls loadFromApi(). Within an hour of the last
 * successful fetch, loadFromApi() only reads the file. Otherwise it calls the API, stores the
 * server date and local time in prefs, refills memory, publishes it and rewrites the file. The
 * opt-in choice, read date and sync dates all live in the injected user preferences.
 */
package se.valsanix.handla.shoppinglists.smartreminders

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import okio.buffer
import okio.sink
import okio.source
import se.valsanix.handla.utils.vLog
import timber.log.Timber
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class SmartRemindersRepository @Inject constructor(
    var moshi: Moshi,
    @Named("UserPreferences") val userPrefs: SharedPreferences,
    @Named("SmartRemindersDataDir") private val cacheDir: File,
    private val smartRemindersApi: SmartRemindersApi,
    val context: Context) {

    /**
     * This same list instance is the subject's default value and the argument of every later
     * onNext, so subscribers receive this mutable list itself, which is cleared and refilled in
     * place.
     */
    private val memoryCache = arrayListOf<SmartRemindersApi.Api.SmartReminder>()

    private var apiDisposable: Disposable? = null
    private val _reminders = BehaviorSubject.createDefault<List<SmartRemindersApi.Api.SmartReminder>>(memoryCache)

    /**
     * Set before a request starts and cleared in doFinally, so an emit() during an in-flight
     * request does not start a second one.
     */
    private var isFetching = false

    val reminders: Observable<List<SmartRemindersApi.Api.SmartReminder>>
        get() = _reminders

    private val moshiAdapter by lazy {
        moshi.adapter<List<SmartRemindersApi.Api.SmartReminder>>(Types.newParameterizedType(List::class.java, SmartRemindersApi.Api.SmartReminder::class.java))
    }

    /**
     * Holds the last non-empty fetched list as JSON.
     */
    private val fileCache by lazy {
        File(cacheDir, CATEGORY_RECIPES)
    }

    init {
        Timber.d("SMART_REMINDERS: repo init()")
        // Publishes on creation when the user opted in or has not chosen yet; only a stored
        // opt-out skips it.
        if (hasOptedIn() || !hasOpted()) {
            emit()
        }
    }

    fun optIn() {
        userPrefs.edit().putInt(OPTED_KEY, OPT_IN).apply()
    }

    fun optOut() {
        userPrefs.edit().putInt(OPTED_KEY, OPT_OUT).apply()
    }

    fun hasOpted(): Boolean {
        return userPrefs.contains(OPTED_KEY)
    }

    fun hasOptedIn(): Boolean {
        return userPrefs.getInt(OPTED_KEY, OPT_NO_CHOICE) == OPT_IN
    }

    fun toggleOptIn(isOptIn: Boolean) {
        if (isOptIn) optIn()
        else optOut()

        // Only opting in triggers emit(); opting out stores the choice but leaves the published
        // list unchanged.
        if (isOptIn) emit()
    }

    fun setLastUserReadDate() {
        Timber.d("SMART_REMINDERS setLastUserReadDate(): ${this.lastSyncDate}")
        // Marks reminders read up to the server date of the last sync, or UNSYNCED_DATE if none
        // was stored.
        userPrefs.edit().putString(USER_READ_DATE, this.lastSyncDate).apply()
    }

    fun resetLastUserReadDate() {
        userPrefs.edit().putString(USER_READ_DATE, UNREAD_DATE).apply()
    }

    fun getLastUserReadDate(): String {
        return if (userPrefs.contains(USER_READ_DATE)) {
            userPrefs.getString(USER_READ_DATE, UNREAD_DATE) ?: UNREAD_DATE
        } else {
            UNREAD_DATE
        }
    }

    val lastSyncDate: String
        get() =
        if (userPrefs.contains(LAST_SYNC_DATE)) {
            userPrefs.getString(LAST_SYNC_DATE, UNSYNCED_DATE) ?: UNSYNCED_DATE
        } else {
            UNSYNCED_DATE
        }

    private fun emit() {
        // Empty memory means nothing is loaded yet. loadFromApi() calls emit() again only once
        // memory has items, so this recursion stops after one step.
        if (memoryCache.isEmpty()) {
            Timber.d("SMART_REMINDERS emit(): list is empty...")
            loadFromApi()
        } else {
            Timber.d("SMART_REMINDERS emit() ${memoryCache.size} items")
            _reminders.onNext(memoryCache)
        }
    }

    private fun loadFromApi() {
        if (!hasEnoughTimeBetweenSyncsElapsed()) {
            Timber.d("SMART_REMINDERS loadFromApi() $REFRESH_AFTER_HOURS hours have not elapsed. Load any existing cache.")
            // Inside the refresh window the file is the only source; if it is missing or
            // unreadable, nothing is published and the subject keeps its last value.
            if (memoryCache.isEmpty())
                loadCacheIntoMemory()
            if (memoryCache.isEmpty()) {
                Timber.w("SMART_REMINDERS: loadFromApi() no cached data exists - don't ignore this")
            } else {
                Timber.d("SMART_REMINDERS: loadFromApi() emitting cached data...")
                emit()
            }
            return
        }
        if (isFetching) {
            Timber.d("SMART_REMINDERS loadFromApi() fetching... ignoring")
            return
        }
        isFetching = true

        // Disposing the earlier subscription keeps only one request's callbacks alive.
        apiDisposable?.dispose()
        // Network runs on io and callbacks on the main thread. An empty items list is dropped by
        // filter, so no sync time is stored, cache and file stay unchanged, and the next emit()
        // may fetch again.
        apiDisposable = smartRemindersApi.smartReminders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { response -> response.items.isNotEmpty() }
                .map { response ->

                    storeSyncDate(response.updated)

                    response.items
                }
                .doAfterSuccess { filteredResponse ->

                    memoryCache.clear()
                    // Memory is refilled before emit(), so emit() publishes it rather than calling
                    // loadFromApi() again; the file is written after publishing.
                    memoryCache.addAll(filteredResponse)
                    Timber.d("SMART_REMINDERS loadFromApi ${filteredResponse.size} fetched")
                    emit()
                    fileCache.sink().buffer().use { sink ->
                        sink.writeUtf8(moshiAdapter.toJson(filteredResponse))
                    }
                }
                .doFinally {
                    // Runs after success, empty completion or error, so a failed request does not
                    // block later fetches.
                    isFetching = false
                }
                .subscribe({
                }, { throwable ->
                    vLog { Timber.e(throwable, "SMART_REMINDERS Error fetching smart reminders.") }
                    // On error nothing is published and memory and file keep their previous
                    // contents.
                    FirebaseCrashlytics.getInstance().recordException(SmartRemindersError(throwable ,"Error for endpoint: user/smartreminders"))
                })
    }

    private fun loadCacheIntoMemory() {
        if (fileCache.exists()) {
            try {
                val allLines = fileCache.source().buffer().use { source ->
                    source.readUtf8()
                }
                Timber.d("SMART_REMINDERS: loaded $allLines")
                // A null parse result is turned into an exception so it takes the catch path; any
                // read or parse failure deletes the file, so later loads find none.
                moshiAdapter.fromJson(allLines).also { cachedReminders ->
                    if (cachedReminders == null) {
                        throw NullPointerException()
                    }
                    memoryCache.clear()
                    memoryCache.addAll(cachedReminders)
                    Timber.d("SMART_REMINDERS: loaded from file into memory cache")
                }
            } catch (e: Exception) {
                fileCache.delete()
            }
        }
    }

    private fun hasEnoughTimeBetweenSyncsElapsed(): Boolean {
        val lastSyncTime = userPrefs.getLong(LAST_SYNC_DATE_MILLIS, -1L)
        val currentTime = System.currentTimeMillis()
        val timeSinceLastSync = currentTime - lastSyncTime

        // With no stored time, the default -1 makes the difference exceed the window, so the first
        // call returns true. The window is 1 × 3,600,000 ms; a sync at 10:00 blocks fetches until
        // just after 11:00.
        val canReload = timeSinceLastSync > REFRESH_AFTER_HOURS * 60 * 60 * 1000

        Timber.d("SMART_REMINDERS hasEnoughTimeBetweenSyncsElapsed(): $canReload")

        return canReload
    }

    private fun storeSyncDate(lastSyncDate: String) {
        Timber.d("SMART_REMINDERS storeSyncDate(): $lastSyncDate")
        userPrefs.edit().putString(LAST_SYNC_DATE, lastSyncDate).apply()
        // The server date string feeds lastSyncDate and setLastUserReadDate; the local millis
        // drive hasEnoughTimeBetweenSyncsElapsed().
        userPrefs.edit().putLong(LAST_SYNC_DATE_MILLIS, System.currentTimeMillis()).apply()
    }

    /**
     * Afterwards hasOpted() is false, getLastUserReadDate() returns UNREAD_DATE and lastSyncDate
     * returns UNSYNCED_DATE.
     */
    fun reset() {
        userPrefs.edit().remove(OPTED_KEY).apply()
        userPrefs.edit().remove(USER_READ_DATE).apply()
        userPrefs.edit().remove(LAST_SYNC_DATE).apply()
    }

    companion object {
        private const val CATEGORY_RECIPES = "categoryRecipes"

        private const val REFRESH_AFTER_HOURS = 1

        const val OPTED_KEY = "SMART_REMINDER_KEY"
        /**
         * Stored as an Int under OPTED_KEY; OPT_NO_CHOICE is only the read default and is never
         * written here.
         */
        const val OPT_IN = 1
        const val OPT_OUT = 2
        const val OPT_NO_CHOICE = 3

        const val USER_READ_DATE = "USER_READ_DATE"
        /**
         * Fallbacks used when no date is stored; resetLastUserReadDate() also writes UNREAD_DATE
         * back.
         */
        private const val UNREAD_DATE = "1970-01-01T00:00:00"
        const val LAST_SYNC_DATE = "LAST_SYNC_DATE"
        const val LAST_SYNC_DATE_MILLIS = "LAST_SYNC_DATE_MILLIS"
        private const val UNSYNCED_DATE = "1980-01-01T00:00:00"

    }
}
