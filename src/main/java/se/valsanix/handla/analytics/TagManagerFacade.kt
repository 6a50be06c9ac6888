/*
 * Records analytics events as a JSON list in SharedPreferences and sends them in batches to the
 * tracking endpoint. log and logWithoutScreenName turn parameter values into strings, attach a
 * snapshot of the stored user properties and append the event under the analytics-preferences
 * lock. Each append then replaces the unique TagManagerUploadWork request, which waits DELAY
 * seconds and needs a connected network. upload takes and clears the stored list under the same
 * lock, builds a Payload, and puts the events back if dispatch throws. The enabled flag gates
 * recording, and login events wait in memory until setEnabled(true) flushes them.
 */
package se.valsanix.handla.analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.installations.FirebaseInstallations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import se.valsanix.handla.Environment
import se.valsanix.handla.analytics.api.Event
import se.valsanix.handla.analytics.api.Payload
import se.valsanix.handla.analytics.api.TrackingApi
import se.valsanix.handla.analytics.api.TrackingEndpoint
import se.valsanix.handla.analytics.work.TagManagerUploadWork
import timber.log.Timber

/**
 * This implementation of [AnalyticsFacade] intercepts the events and batches them locally,
 * sending them to the TagManager server from a background upload work.
 *
 * Both enabled state and collected events are stored in [SharedPreferences].
 */
class TagManagerFacade(
    val context: Context,
    moshi: Moshi,
    val api: TrackingApi,
    private val environment: Environment,
) : AnalyticsFacade {

    /**
     * Holds the enabled flag, the serialized event list and the user id. This instance is also the
     * lock for every read or write of the event list, so appends and upload's take-and-clear
     * cannot interleave.
     */
    private val analytics =
        context.getSharedPreferences("analytics", Context.MODE_PRIVATE)
    /**
     * Each entry is one user property string, and getUserProperties copies all of them into every
     * recorded event.
     */
    private val userProperties = context.getSharedPreferences(
        "analytics_properties",
        Context.MODE_PRIVATE,
    )

    /**
     * Read once at construction and false by default, so until setEnabled(true) runs, only
     * consent-update events are recorded.
     */
    private var isEnabled: Boolean = analytics.getBoolean(KEY_ENABLED, false)

    /**
     * log uses this as the screen name when the caller's bundle has no screen-name key. It may be
     * null.
     */
    var lastScreen: String? = null
        private set

    /**
     * Serializes the whole list as one JSON string, so each append rewrites the full stored list.
     */
    private val adapter: JsonAdapter<List<Event>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java))

    /**
     * Kept only in memory, so queued login events are lost if the process ends before
     * setEnabled(true). Disabling does not clear them.
     */
    private val pendingLoginEvents = mutableListOf<PendingEvent>()

    override fun setActiveScreen(name: String?) {
        lastScreen = name
    }

    override fun logWithoutScreenName(event: String, parameters: Bundle?) {
        val params = parameters ?: Bundle()
        internalLog(event, params)
    }

    /**
     * The caller's bundle is changed in place. A screen-name key that is present with a null value
     * still counts as present, so lastScreen is not used in that case.
     */
    override fun log(event: String, parameters: Bundle?) {
        val params = parameters ?: Bundle()
        if (!params.containsKey(Constants.PARAMETER_SCREEN_NAME))
            params.putString(Constants.PARAMETER_SCREEN_NAME, lastScreen)
        internalLog(event, params)
    }

    private fun internalLog(event: String, params: Bundle) {
        // While disabled, every event except the consent update is dropped, so a consent change is
        // still recorded.
        if (!isEnabled) {
            if (event != Constants.EVENT_CONSENT_UPDATE) return
        }
        // Convert parameters to strings, lower casing string values
        params.keySet()?.forEach { key ->
            params[key]?.run {
                // For example, "Mjölk" becomes "mjölk", the Int 3 becomes "3" and true becomes
                // "true". Keys whose value is null are left as they are.
                if (this is String) {
                    params.putString(key, this.lowercase())
                } else {
                    params.putString(key, this.toString())
                }
            }
        }
        // Without the lock, an upload running at the same moment could read the list, this append
        // could land, and the append would then be removed by upload's drop.
        synchronized(analytics) {
            // Properties are captured at log time, so a later setUserProperty does not change
            // events already stored.
            addEvent(Event(name = event, data = params, userProperties = getUserProperties()))
        }

        // With REPLACE, each new event restarts the delay, so a burst of events leads to one
        // upload about DELAY seconds after the last event.
        val request = OneTimeWorkRequest.Builder(TagManagerUploadWork::class.java)
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build(),
            )
            .setInitialDelay(
                DELAY,
                TimeUnit.SECONDS,
            )
            .build()

        // Upload batch in the background. Policy replace is used as we initiate a new upload after every
        // event added which will make it the most uptodate overwriting older overview of the queue.
        WorkManager.getInstance(context)
            .beginUniqueWork(TagManagerUploadWork.TAG, ExistingWorkPolicy.REPLACE, request)
            .enqueue()
    }

    /**
     * Does not check the enabled flag. The event is logged only when setEnabled(true) calls
     * flushPendingLoginEvents.
     */
    fun queueLoginEvent(event: String, parameters: Bundle? = null) {
        synchronized(pendingLoginEvents) {
            pendingLoginEvents.add(PendingEvent(event, parameters ?: Bundle()))
        }
    }

    private fun flushPendingLoginEvents() {
        synchronized(pendingLoginEvents) {
            // Goes through log, so a queued event without a screen name gets lastScreen as it is
            // at flush time, not at queue time.
            pendingLoginEvents.forEach { log(it.event, it.parameters) }
            pendingLoginEvents.clear()
        }
    }

    /**
     * Dispatches collected events to TagManager. If dispatching fails the events are stored again
     * such that upload will be tried at a later time.
     *
     * Upload fails only when dispatching the events throws.
     */
    fun upload(): Boolean {
        // Events logged while the dispatch is running go into a new stored list and are not part
        // of this payload.
        val collectedEvents = synchronized(analytics) {
            val events = getCollectedEvents()
            dropAllEvents()
            events
        }

        if (collectedEvents.isEmpty()) {
            // With nothing stored, this reports success without fetching ids or touching the
            // network.
            return true
        }

        // Returns "0" when no id has been stored. This includes after setUserId(null), because
        // putting a null string removes the key.
        val userId = getUserId()
        // id() returns a unique identifier of a Firebase Installation to be send to analytics platforms
        val consumerId = runBlocking {
            suspendCancellableCoroutine { continuation ->
                FirebaseInstallations.getInstance().id
                    .addOnCompleteListener { request ->
                        continuation.resume(
                            if (request.isSuccessful) request.result else "android_id",
                        )
                    }
            }
        }
        val payload = Payload.Builder(context)
            .withEnvironment(environment.toString().lowercase(Locale.getDefault()))
            .withUserId(userId)
            .withConsumerId(consumerId)
            .withEvents(collectedEvents)
            .build()

        return try {
            // blockingAwait waits for the Completable and rethrows its error, which sends control
            // to the catch below.
            api.dispatch(TrackingEndpoint.getEndpoint(), payload).blockingAwait()
            true
        } catch (exception: Exception) {
            // keep events for future attempt
            Timber.e(AnalyticsException("Failed to upload events", exception))
            synchronized(analytics) {
                // The failed events are appended after any logged during the attempt, so the
                // stored order can differ from the order in which events were logged.
                addEvents(collectedEvents)
            }
            false
        }
    }

    private fun addEvent(event: Event) = addEvents(listOf(event))

    private fun addEvents(events: List<Event>) {
        // The caller must hold the analytics lock. When nothing is stored, the list starts empty.
        val existingListOfEvents: MutableList<Event> = getCollectedEvents().toMutableList()
        existingListOfEvents.addAll(events)
        setEvents(existingListOfEvents)
    }

    private fun setEvents(existingListOfEvents: List<Event>) {
        analytics.edit()
            .putString(KEY_EVENTS, adapter.toJson(existingListOfEvents))
            .apply()
    }

    private fun getCollectedEvents(): List<Event> {
        // Both a missing key and a null result from fromJson give an empty list.
        return analytics.getString(KEY_EVENTS, null)?.run(adapter::fromJson) ?: listOf()
    }

    private fun dropAllEvents() {
        analytics.edit()
            .remove(KEY_EVENTS)
            .apply()
    }

    override fun setUserId(id: String?) {
        analytics.edit()
            .putString(KEY_USER_ID, id)
            .apply()
    }

    private fun getUserId(): String {
        return analytics.getString(KEY_USER_ID, "0")!!
    }

    override fun setUserProperty(property: Pair<String, String>) {
        synchronized(userProperties) {
            userProperties.edit().putString(property.first, property.second).apply()
        }
    }

    fun removeUserProperty(key: String) {
        synchronized(userProperties) {
            userProperties.edit().remove(key).apply()
        }
    }

    private fun getUserProperties(): Bundle {
        synchronized(userProperties) {
            val values = userProperties.all
            val bundle = Bundle()
            values.keys.forEach { key ->
                bundle.putString(key, values[key] as String?)
            }
            return bundle
        }
    }

    /**
     * isEnabled is set before the flush, so flushed login events pass the check in internalLog.
     * Disabling cancels the scheduled upload and deletes stored events.
     */
    override fun setEnabled(isAnalyticsEnabled: Boolean) {
        isEnabled = isAnalyticsEnabled
        analytics.edit().putBoolean(KEY_ENABLED, isEnabled).apply()
        if (!isEnabled) {
            WorkManager.getInstance(context).cancelUniqueWork(TagManagerUploadWork.TAG)
            // Remove any collected data if global is set to false
            synchronized(analytics) {
                dropAllEvents()
            }
        } else {
            flushPendingLoginEvents()
        }
    }

    companion object {
        // Used as lookup key within SharedPreferences
        private const val KEY_ENABLED = "isEnabled"
        private const val KEY_EVENTS = "events"
        private const val KEY_USER_ID = "userId"
        /**
         * A value in seconds, used as the initial delay of the upload work.
         */
        private const val DELAY = 10L
        private const val DELAY_DEBUG = 2L
    }
}
