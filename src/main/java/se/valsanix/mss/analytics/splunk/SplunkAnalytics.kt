/*
 * Implements the Analytics interface by turning each call into a SplunkLoggableEvent, or a
 * SplunkLoggableException, and handing it to a lazily built SplunkSequentialThreadLogger. Every
 * event's extra data starts from defaultExtraDataMap, which stamps a random log id, two uptimes, a
 * start counter kept across runs and a per-run log counter. The call's own fields, a flattened
 * failure reason or helper-computed fields are then added on top. Trip context (receipt, trip id,
 * store, last scanned entity, discount, controls and payment state) is written to stickyStorage,
 * which the logger reads into its defaults when it is built, and is also passed on events as
 * sticky data or as sticky keys to drop; logInitTrip and logInitTripFailed reset it. Construction
 * plants a Timber tree that turns throwables logged at INFO or above into exception logs.
 * Collectors on applicationIoScope keep network state, foreground state and, in debug sessions,
 * the slow-network setting current as extra data.
 */
package se.valsanix.mss.analytics.splunk

import android.content.Context
import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import se.valsanix.common.splunk.SplunkLogger
import se.valsanix.common.splunk.SplunkSequentialThreadLogger
import se.valsanix.common.splunk.SplunkSession
import se.valsanix.common.splunk.models.SplunkLogLevel
import se.valsanix.common.splunk.models.SplunkLoggableEvent
import se.valsanix.common.splunk.models.SplunkLoggableException
import se.valsanix.common.utils.Clock
import se.valsanix.mss.analytics.Analytics
import se.valsanix.mss.analytics.splunk.helper.ComposeLogHelper
import se.valsanix.mss.analytics.splunk.helper.PayexLogHelper
import se.valsanix.mss.api.EntityOperationApiTargetExceptionProperties
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.debug.DebugUserProperties
import se.valsanix.mss.foreground.MssForeground
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.init.MssCallback
import se.valsanix.mss.models.PrintableError.Extended
import se.valsanix.mss.network.CorrelationId
import se.valsanix.mss.network.NetworkMonitor
import se.valsanix.mss.network.toMap
import se.valsanix.mss.storage.KeyValueStorage
import se.valsanix.mss.trip.models.TripStateId
import se.valsanix.mss.trip.store.StoreSelectionLogData
import timber.log.Timber

/**
 * Most constructor values are kept as properties, but configurationProvider and mssForeground are
 * plain parameters: the init block reads configurationProvider, and the logger builder's lambda
 * captures mssForeground when the logger is first built. mssCallback receives the errors the
 * logger reports as unrecoverable. storage holds only the app start counter here, while
 * stickyStorage holds the values that should be part of every log's defaults after a restart.
 */
class SplunkAnalytics(
    private val storage: KeyValueStorage,
    private val stickyStorage: KeyValueStorage,
    private val context: Context,
    private val applicationIoScope: CoroutineScope,
    private val deviceId: String,
    private val session: SplunkSession,
    private val appSessionId: String,
    private val networkMonitor: NetworkMonitor,
    private val mssEnvironment: String,
    private val mssVersionName: String,
    internal val mssCallback: MssCallback,
    configurationProvider: ConfigurationProvider,
    mssForeground: MssForeground,
) : Analytics {

    /**
     * Generates a number that increases by one after each app start. The sequence is stored in
     * [storage]. The sequence starts at 0 when you open the app for the first time and is never
     * reset.
     */
    private val appSequence: Long by lazy {
        // The delegate reads the stored count, writes it back plus one, and returns the value it
        // read. With 7 stored, this run logs appSequence 7 and storage holds 8 for the next run.
        // Because the delegate is lazy, the increment happens on the first defaultExtraDataMap
        // call of a run, not at construction, so a run that logs nothing does not advance the
        // count. Kotlin's default lazy is synchronized, so concurrent first logs read and write
        // storage once.
        val value = storage.getLong(APP_SEQ_KEY, 0L)
        storage.putLong(APP_SEQ_KEY, value + 1L)
        value
    }

    /**
     * Generates a number that just increases by one at every log. It restarts at 0 at every app
     * start.
     */
    private var logSequence = AtomicLong(0L)

    /**
     * The logger is built on first use by any log, exception or addExtraData call, including the
     * debug collector in init and the Timber tree. Only at that point are stickyStorage read and
     * the four collectors below launched, so none of them run for an instance that never logs.
     */
    private val logger: SplunkSequentialThreadLogger by lazy {
        // Carries exceptions that SplunkLogger reports as unrecoverable out to mssCallback. With
        // extraBufferCapacity 5 and DROP_OLDEST, emitting never suspends: if a sixth error arrives
        // before the collector has taken the earlier ones, the oldest buffered error is discarded.
        // Replay is zero, so an error emitted while no collector is subscribed is not kept.
        val logUnrecoverableErrorFlow = MutableSharedFlow<Exception>(
            extraBufferCapacity = 5,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

        // Defaults for every log: device id, app session id, environment and version name,
        // followed by everything currently in stickyStorage. Map plus gives the right-hand map
        // precedence, so a stickyStorage entry whose key matches one of these four names replaces
        // the constructor value. stickyStorage is read only here, once per logger. Values written
        // to it later in the same run reach the running logger through events and addExtraData,
        // and reach this map only when a logger is next built.
        val stickyDefaultExtraDataMap = mapOf(
            STICKY_EXTRA_ANDROID_DEVICE_ID to deviceId,
            STICKY_EXTRA_APP_SESSION_ID to appSessionId,
            STICKY_EXTRA_MSS_ENVIRONMENT to mssEnvironment,
            STICKY_EXTRA_MSS_VERSION_NAME to mssVersionName,
        ) + (stickyStorage.toMap() as Map<String, Any>)

        // The inner SplunkLogger gets the context, the IO scope, the defaults map, the session and
        // the error flow. Every call in this class goes through the sequential wrapper, never the
        // inner logger directly.
        SplunkSequentialThreadLogger(
            SplunkLogger(
                context,
                applicationIoScope,
                stickyDefaultExtraDataMap,
                session,
                logUnrecoverableErrorFlow,
            ),
        ).apply {
            // Each network status emission is converted with toMap and merged into the logger's
            // extra data, so network fields follow the latest status rather than the one current
            // when the logger was built.
            networkMonitor.networkStatus.onEach { addExtraData(it.toMap()) }
                .launchIn(applicationIoScope)
            // Two separate keys track foreground state: one for the host app and, below, one for
            // this module. Each emission replaces the previous value under its key.
            mssForeground.appInForegroundFlow.onEach { addExtraData(STICKY_EXTRA_FOREGROUND_APP, it) }
                .launchIn(applicationIoScope)
            mssForeground.mssInForegroundFlow.onEach { addExtraData(STICKY_EXTRA_FOREGROUND_MSS, it) }
                .launchIn(applicationIoScope)
            // This collector is the only consumer of logUnrecoverableErrorFlow; it hands each
            // error to the host through mssCallback on applicationIoScope, not on the thread where
            // the error occurred.
            logUnrecoverableErrorFlow.onEach { mssCallback.onSplunkError(it) }
                .launchIn(applicationIoScope)
        }
    }

    /**
     * Adds the previous callback name and the elapsed time to PayEx callback events.
     */
    private val payexLogHelper by lazy {
        // The helper holds state between callbacks that clear() resets; notifyTripStarted calls
        // clear() when a trip is initialised, so what it remembers never reaches back into the
        // previous trip.
        PayexLogHelper(EXTRA_PREVIOUS_CALLBACK_NAME, EXTRA_ELAPSED_TIME_MS)
    }

    /**
     * Adds the previous route and the elapsed time to Compose navigation events.
     */
    private val composeLogHelper by lazy {
        // Nothing in this class clears this helper, unlike payexLogHelper, so what it remembers
        // lasts for the lifetime of this SplunkAnalytics instance.
        ComposeLogHelper(EXTRA_COMPOSE_PREVIOUS_ROUTE, EXTRA_ELAPSED_TIME_MS)
    }

    /**
     * Timber delivers every call made anywhere in the process to each planted tree. Only
     * priorities above Log.DEBUG (INFO, WARN, ERROR and ASSERT) that carry a throwable pass; plain
     * messages and VERBOSE or DEBUG throwables are ignored, and message and tag are not logged.
     * Kotlin runs initialisers and init blocks in declaration order, so this property must stay
     * above the init block that plants it, or a null tree would be planted.
     */
    private val exceptionTree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Logs all exceptions from timber as unrecoverable errors
            if (priority > Log.DEBUG && t != null) {
                // Exception logs start from the same defaults as events, so each one also takes a
                // log sequence number and a fresh log id.
                defaultExtraDataMap().apply {
                    // Throwables implementing CorrelationId add their correlation id and elapsed
                    // time; those with API target properties add the target. A throwable
                    // implementing both interfaces gets all three keys.
                    if (t is CorrelationId) {
                        put(EXTRA_CORRELATION_ID, t.correlationId)
                        put(EXTRA_ELAPSED_TIME_MS, t.elapsedTimeMs)
                    }
                    if (t is EntityOperationApiTargetExceptionProperties) {
                        put(EXTRA_API_TARGET, t.target)
                    }
                }.run {
                    // run receives the finished map as this, so the map and the throwable travel
                    // together in one SplunkLoggableException through the same path as
                    // logVeryBadState.
                    logException(SplunkLoggableException(t, this))
                }
            }
        }
    }

    /**
     * Timber.plant registers the tree globally, so each SplunkAnalytics constructed plants one
     * more tree, and every planted tree receives each Timber call.
     */
    init {
        // Logs all exceptions from timber as unrecoverable errors
        Timber.plant(exceptionTree)
        // Only debug sessions track the slow-network setting. distinctUntilChanged forwards a
        // value only when it differs from the previous one, so configuration updates that leave
        // the setting unchanged do not rewrite the extra data. The first value reaching
        // addExtraData also builds the logger if nothing has logged yet.
        if (session.isDebug) {
            configurationProvider.currentConfig
                .map { it[Configuration.DebugSlowNetworkEnabled] }
                .distinctUntilChanged()
                .onEach { addExtraData(DEBUG_EXTRA_SLOW_NETWORK_ENABLED, it) }
                .launchIn(applicationIoScope)
        }
    }

    /**
     * Used to know when all PayEx integration events are part of what trip.
     */
    private fun notifyTripStarted() {
        // logInitTrip calls this first, before it writes the new trip's sticky values, so whatever
        // the payment callback helper remembers from an earlier trip is dropped before the new
        // trip's callbacks arrive.
        payexLogHelper.clear()
    }

    /**
     * Builds the per-event map: caller pairs first, then log id, app uptime, device uptime and
     * both sequence numbers. hashMapOf keeps the last value for a repeated key, so a caller pair
     * using one of these five keys is overwritten by the default. Each call draws a fresh UUID and
     * consumes one logSequence value. The result is a mutable HashMap so callers can add reason
     * fields, helper fields or whole maps afterwards with put and putAll.
     */
    private fun defaultExtraDataMap(vararg data: Pair<String, Any?>): HashMap<String, Any?> {
        // getAndAdd returns the value before adding one, so the first log of a run gets
        // logSequence 0, the next 1, and so on; the atomic keeps numbers unique when several
        // threads log at once. Reading appSequence here is what triggers its lazy one-time
        // increment.
        return hashMapOf(
            *data,
            EXTRA_LOG_ID to UUID.randomUUID().toString(),
            EXTRA_APP_UPTIME to Clock.appUptimeMs(),
            EXTRA_DEVICE_UPTIME to Clock.uptimeMs(),
            EXTRA_APP_SEQUENCE to appSequence,
            EXTRA_LOG_SEQUENCE to logSequence.getAndAdd(1L),
        ).apply {
            // When MSS_DEBUG is set, the debug user properties are merged last and so replace any
            // key set above, defaults included; a null result from toSplunkMap adds nothing.
            if (MSS_DEBUG) {
                DebugUserProperties.toSplunkMap()?.let {
                    putAll(it)
                }
            }
        }
    }

    /**
     * Sets a value on the logger itself, not on a single event, so it applies beyond the next log.
     * All three overloads go through the lazy logger, so calling any of them builds it.
     */
    internal fun addExtraData(key: String, value: Any) {
        logger.addExtraData(key, value)
    }

    /**
     * The pairs are turned into a map first; if two pairs share a key, toMap keeps the last one.
     */
    internal fun addExtraData(vararg data: Pair<String, Any>) {
        logger.addExtraData(data.toMap())
    }

    /**
     * Passes the map through unchanged to the logger, the same call the vararg overload ends in.
     */
    internal fun addExtraData(data: Map<String, Any>) {
        logger.addExtraData(data)
    }

    /**
     * Every named event in this class funnels through this one call, so it is the single place
     * where events reach the logger.
     */
    private fun logEvent(loggableEvent: SplunkLoggableEvent) {
        logger.logEvent(loggableEvent)
    }

    /**
     * Used by the Timber tree and by logVeryBadState; both attach the throwable rather than an
     * event name.
     */
    private fun logException(loggableException: SplunkLoggableException) {
        logger.logException(loggableException)
    }

    /**
     * Flattens a failure reason into four keys. A null message becomes an empty string;
     * correlationId, reason and problemSource go in as they are. Failure methods merge this map
     * with putAll after their own fields, so these four keys replace any same-named value set
     * before, including a correlationId passed by the caller.
     */
    private fun Extended.toExtraData() = buildMap {
        put(EXTRA_CORRELATION_ID, correlationId)
        put(EXTRA_REASON, reason)
        put(EXTRA_MESSAGE, message.orEmpty())
        put(EXTRA_PROBLEM_SOURCE, problemSource)
    }

    /**
     * elapsedTimeMs here and in every other method is the caller's measurement; nothing in this
     * class times operations. apiSource goes only in the sticky map, not in the per-event fields,
     * and is not written to stickyStorage.
     */
    override fun logMssStart(apiSource: String, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_MSS_START,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
                stickyExtraDataMap = mapOf(
                    STICKY_EXTRA_API_SOURCE to apiSource,
                ),
            ),
        )
    }

    /**
     * result is logged as the caller's string, with no mapping or check.
     */
    override fun logCheckCustomer(result: String, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_CHECK_CUSTOMER,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_RESULT to result,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Only an event: unlike logMssStart, the new source is not passed as sticky data nor written
     * to stickyStorage, so the sticky apiSource keeps its earlier value.
     */
    override fun logApiSourceChanged(newSource: String) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_API_SOURCE_CHANGED,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_NEW_API_SOURCE to newSource,
                ),
            ),
        )
    }

    /**
     * The route is put once into the defaults and also passed separately to composeLogHelper. The
     * map the helper returns, which per its own description adds the previous route and elapsed
     * time, is what gets logged.
     */
    override fun logComposeNavigation(route: String) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_COMPOSE_NAVIGATION,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = composeLogHelper.createCustomData(
                    initialData = defaultExtraDataMap(
                        EXTRA_COMPOSE_ROUTE to route,
                    ),
                    route = route,
                ),
            ),
        )
    }

    /**
     * Caller extras get the prefix sui_ so they cannot replace the default keys, and null values
     * become empty strings. For extras of screen to Cart and id to null, the event carries
     * sui_screen = Cart and sui_id with an empty string; a null extras map adds nothing. The
     * prefixed keys are added after the defaults are built.
     */
    override fun logSendUiEvent(source: String, sourceHash: Int, eventName: String, extras: Map<String, Any?>?) {
        val extraDataMap = defaultExtraDataMap(
            EXTRA_SOURCE to source,
            EXTRA_SOURCE_HASH to sourceHash,
        ).also { map ->
            /**
             * Add "sui_" prefix on keys of the UI event extras
             */
            extras?.forEach { (key, value) ->
                map["sui_$key"] = value ?: ""
            }
        }

        // source and sourceHash come from the caller; the hash is logged as given and is not
        // computed here.
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_SEND_UI_EVENT,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = extraDataMap,
            ),
        )
    }

    /**
     * action is logged as the caller's label, with no mapping.
     */
    override fun logPullToRefresh(action: String) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_PULL_TO_REFRESH,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ACTION to action,
                ),
            ),
        )
    }

    /**
     * Dialog title and text are logged in full as given, with no shortening.
     */
    override fun logDisplayedDialog(title: String, text: String) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_DISPLAYED_DIALOG,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_DIALOG_TITLE to title,
                    EXTRA_DIALOG_TEXT to text,
                ),
            ),
        )
    }

    /**
     * Warning level with no fields of its own: the defaults are the whole per-event payload.
     */
    override fun logDisplayedBadConnectivityWarning() {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_DISPLAYED_BAD_CONNECTIVITY_WARNING,
                logLevel = SplunkLogLevel.Warning,
                extraDataMap = defaultExtraDataMap(),
            ),
        )
    }

    /**
     * Emits no event. Writing to stickyStorage puts the status among the defaults read when the
     * logger is next built, and addExtraData applies it to the running logger straight away.
     * Nothing in this class removes the key, so it persists until overwritten.
     */
    override fun logLocationServicesStatus(locationServicesStatus: String) {
        stickyStorage.putString(STICKY_EXTRA_LOCATION_SERVICES_STATUS, locationServicesStatus)
        addExtraData(STICKY_EXTRA_LOCATION_SERVICES_STATUS, locationServicesStatus)
    }

    /**
     * A missing last known state is logged as NA. Both ids are logged by enum name, so renaming a
     * TripStateId constant changes the logged value.
     */
    override fun logVerifyTripStateResult(lastKnownTripStateId: TripStateId?, result: TripStateId) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_VERIFY_TRIP_STATE_RESULT,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_LAST_KNOWN_TRIP_STATE_ID to (lastKnownTripStateId?.name ?: NA),
                    EXTRA_RESULT to result.name,
                ),
            ),
        )
    }

    /**
     * Failure fields are added only when non-null, so a normal transition has no failedReason keys
     * at all rather than keys with null values. The state name is sent as sticky data but, unlike
     * the trip ids, is not written to stickyStorage, so it is not part of the defaults read when
     * the logger is next built.
     */
    override fun logTripState(tripStateIdName: String, failedReason: String?, failedReasonDetailed: String?) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_TRIP_STATE,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap().apply {
                    failedReason?.let { put(EXTRA_FAILED_REASON, it) }
                    failedReasonDetailed?.let { put(EXTRA_FAILED_REASON_DETAILED, it) }
                },
                stickyExtraDataMap = mapOf(
                    STICKY_EXTRA_TRIP_STATE to tripStateIdName,
                ),
            ),
        )
    }

    /**
     * The success variant takes a correlation id directly; the failure variant gets it from the
     * Extended reason instead.
     */
    override fun logGetStoresByPosition(correlationId: String, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_STORES_BY_POSITION,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Pattern shared by most failure methods: Error level, the caller's fields through
     * defaultExtraDataMap, then the reason merged last with putAll.
     */
    override fun logGetStoresByPositionFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_STORES_BY_POSITION_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * storeId is an Int here but a String in logGetMssStoreFailed; both use the getStoreId key, so
     * that field's type differs between the two events.
     */
    override fun logGetMssStore(storeId: Int, fromCache: Boolean, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_MSS_STORE,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_GET_STORE_ID to storeId,
                    EXTRA_FROM_CACHE to fromCache,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * The store id arrives as a String, so this event can carry an id that did not parse as a
     * number.
     */
    override fun logGetMssStoreFailed(storeIdAsString: String, reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_MSS_STORE_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_GET_STORE_ID to storeIdAsString,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * Counts are logged as given; nothing checks that the three status counts add up to
     * tripsCount.
     */
    override fun logGetTrips(
        correlationId: String,
        tripsCount: Int,
        statusShoppingCount: Int,
        statusLockedCount: Int,
        statusAbandonedCount: Int,
        elapsedTimeMs: Long,
    ) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_TRIPS,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_TRIPS_COUNT to tripsCount,
                    EXTRA_STATUS_SHOPPING_COUNT to statusShoppingCount,
                    EXTRA_STATUS_LOCKED_COUNT to statusLockedCount,
                    EXTRA_STATUS_ABANDONED_COUNT to statusAbandonedCount,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Only elapsed time and the reason fields; no trip counts are logged on failure.
     */
    override fun logGetTripsFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_TRIPS_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * Order matters: the payment callback helper is cleared and the new trip context written to
     * stickyStorage before the event, so a logger built after this point reads the new receipt,
     * pin code, trip id and store. The same four values go in the event's sticky map for the
     * running logger. recovered is only logged; a recovered trip still gets a new trip id.
     */
    override fun logInitTrip(
        correlationId: String,
        storeId: Int,
        receiptId: Long,
        pinCode: String,
        recovered: Boolean,
        elapsedTimeMs: Long,
    ) {
        notifyTripStarted()
        // A fresh random UUID on each call, so trip ids come from this class and not from the
        // backend.
        val tripId = UUID.randomUUID().toString()
        stickyStorage.putLong(STICKY_EXTRA_RECEIPT_ID, receiptId)
        stickyStorage.putString(STICKY_EXTRA_PIN_CODE, pinCode)
        stickyStorage.putString(STICKY_EXTRA_TRIP_ID, tripId)
        stickyStorage.putInt(STICKY_EXTRA_STORE_ID, storeId)
        // These three removals match the event's stickyExtraDataKeys below. Both lists must change
        // together, or discount, payment method or controls status from an earlier trip would stay
        // in either the stored defaults or the running logger.
        stickyStorage.remove(STICKY_EXTRA_TOUCHED_DISCOUNT)
        stickyStorage.remove(STICKY_EXTRA_PAYMENT_METHOD)
        stickyStorage.remove(STICKY_EXTRA_CONTROLS_STATUS)
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_INIT_TRIP,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_RECOVERED to recovered,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
                stickyExtraDataMap = mapOf(
                    STICKY_EXTRA_RECEIPT_ID to receiptId,
                    STICKY_EXTRA_PIN_CODE to pinCode,
                    STICKY_EXTRA_TRIP_ID to tripId,
                    STICKY_EXTRA_STORE_ID to storeId,
                ),
                stickyExtraDataKeys = setOf(
                    STICKY_EXTRA_TOUCHED_DISCOUNT,
                    STICKY_EXTRA_PAYMENT_METHOD,
                    STICKY_EXTRA_CONTROLS_STATUS,
                ),
            ),
        )

        // Store distances came in only as sticky data from logStoreSelectionOperationResult and
        // were never written to stickyStorage, so only the logger needs clearing. These removals
        // run after logEvent returns.
        logger.removeExtraData(STICKY_EXTRA_MSS_STORE_DISTANCES)
        logger.removeExtraData(STICKY_EXTRA_MSS_STORE_DISTANCE_CLOSEST_ID)
        logger.removeExtraData(STICKY_EXTRA_MSS_STORE_DISTANCE_CLOSEST_METERS)
        logger.removeExtraData(STICKY_EXTRA_NON_MSS_STORE_DISTANCES)
        logger.removeExtraData(STICKY_EXTRA_NON_MSS_STORE_DISTANCE_CLOSEST_ID)
        logger.removeExtraData(STICKY_EXTRA_NON_MSS_STORE_DISTANCE_CLOSEST_METERS)
    }

    /**
     * Removes the trip context a previous logInitTrip stored, both from stickyStorage and through
     * the event's stickyExtraDataKeys. The attempted store id is still logged as a per-event
     * field, under the same key string as the sticky store id that is being dropped.
     */
    override fun logInitTripFailed(storeId: Int, reason: Extended, elapsedTimeMs: Long) {
        stickyStorage.remove(STICKY_EXTRA_RECEIPT_ID)
        stickyStorage.remove(STICKY_EXTRA_PIN_CODE)
        stickyStorage.remove(STICKY_EXTRA_TRIP_ID)
        stickyStorage.remove(STICKY_EXTRA_STORE_ID)
        stickyStorage.remove(STICKY_EXTRA_TOUCHED_DISCOUNT)
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_INIT_TRIP_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_STORE_ID to storeId,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
                stickyExtraDataKeys = setOf(
                    STICKY_EXTRA_RECEIPT_ID,
                    STICKY_EXTRA_PIN_CODE,
                    STICKY_EXTRA_TRIP_ID,
                    STICKY_EXTRA_STORE_ID,
                    STICKY_EXTRA_TOUCHED_DISCOUNT,
                ),
            ),
        )
    }

    /**
     * The parsed fields are merged after the defaults with no prefix, unlike UI events and trip
     * analytics, so a parser key equal to a default key such as logId replaces it.
     */
    override fun logGS1ParserResult(data: Map<String, String>) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GS1_PARSER_RESULT,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap().apply { putAll(data) },
            ),
        )
    }

    /**
     * Records the last item added: entity id, name and receipt amounts go to stickyStorage and to
     * the event's sticky map, so later logs and the next logger carry them. loggableData is merged
     * last and replaces any field above with the same key.
     */
    override fun logAddedEntity(
        correlationId: String,
        apiTarget: String,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>,
        productName: String,
        receiptDueAmount: Float,
        receiptDiscountAmount: Float,
        elapsedTimeMs: Long,
    ) {
        stickyStorage.putString(STICKY_EXTRA_LS_ENTITY, posIdentity)
        stickyStorage.putString(STICKY_EXTRA_LS_NAME, productName)
        stickyStorage.putFloat(STICKY_EXTRA_LS_DUE_AMOUNT, receiptDueAmount)
        stickyStorage.putFloat(STICKY_EXTRA_LS_DISCOUNT_AMOUNT, receiptDiscountAmount)
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_ADD_ENTITY,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_API_TARGET to apiTarget,
                    EXTRA_POS_IDENTITY to posIdentity,
                    EXTRA_BARCODE_TYPE to barcodeType,
                    EXTRA_PRODUCT_NAME to productName,
                    EXTRA_RECEIPT_DUE_AMOUNT to receiptDueAmount,
                    EXTRA_RECEIPT_DISCOUNT_AMOUNT to receiptDiscountAmount,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(loggableData) },
                stickyExtraDataMap = mapOf(
                    STICKY_EXTRA_LS_ENTITY to posIdentity,
                    STICKY_EXTRA_LS_NAME to productName,
                    STICKY_EXTRA_LS_DUE_AMOUNT to receiptDueAmount,
                    STICKY_EXTRA_LS_DISCOUNT_AMOUNT to receiptDiscountAmount,
                ),
            ),
        )
    }

    /**
     * No stickyStorage change on failure, so the last successful entity stays the sticky context.
     * loggableData is merged after the reason, so on a key clash the caller's data wins over the
     * reason fields.
     */
    override fun logAddEntityFailed(
        reason: Extended,
        apiTarget: String,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>,
        elapsedTimeMs: Long,
    ) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_ADD_ENTITY_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_API_TARGET to apiTarget,
                    EXTRA_POS_IDENTITY to posIdentity,
                    EXTRA_BARCODE_TYPE to barcodeType,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply {
                    putAll(reason.toExtraData())
                    putAll(loggableData)
                },
            ),
        )
    }

    /**
     * Same sticky update as logAddedEntity plus quantity as a per-event field; this method has no
     * loggableData map.
     */
    override fun logEditedEntity(
        correlationId: String,
        apiTarget: String,
        posIdentity: String,
        barcodeType: String,
        quantity: Int,
        productName: String,
        receiptDueAmount: Float,
        receiptDiscountAmount: Float,
        elapsedTimeMs: Long,
    ) {
        stickyStorage.putString(STICKY_EXTRA_LS_ENTITY, posIdentity)
        stickyStorage.putString(STICKY_EXTRA_LS_NAME, productName)
        stickyStorage.putFloat(STICKY_EXTRA_LS_DUE_AMOUNT, receiptDueAmount)
        stickyStorage.putFloat(STICKY_EXTRA_LS_DISCOUNT_AMOUNT, receiptDiscountAmount)
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_EDIT_ENTITY,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_API_TARGET to apiTarget,
                    EXTRA_POS_IDENTITY to posIdentity,
                    EXTRA_QUANTITY to quantity,
                    EXTRA_BARCODE_TYPE to barcodeType,
                    EXTRA_PRODUCT_NAME to productName,
                    EXTRA_RECEIPT_DUE_AMOUNT to receiptDueAmount,
                    EXTRA_RECEIPT_DISCOUNT_AMOUNT to receiptDiscountAmount,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
                stickyExtraDataMap = mapOf(
                    STICKY_EXTRA_LS_ENTITY to posIdentity,
                    STICKY_EXTRA_LS_NAME to productName,
                    STICKY_EXTRA_LS_DUE_AMOUNT to receiptDueAmount,
                    STICKY_EXTRA_LS_DISCOUNT_AMOUNT to receiptDiscountAmount,
                ),
            ),
        )
    }

    /**
     * Only the reason is merged after the fields; quantity and identity are logged as given and
     * sticky context is left untouched.
     */
    override fun logEditEntityFailed(
        reason: Extended,
        apiTarget: String,
        posIdentity: String,
        barcodeType: String,
        quantity: Int,
        elapsedTimeMs: Long,
    ) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_EDIT_ENTITY_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_API_TARGET to apiTarget,
                    EXTRA_POS_IDENTITY to posIdentity,
                    EXTRA_QUANTITY to quantity,
                    EXTRA_BARCODE_TYPE to barcodeType,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply {
                    putAll(reason.toExtraData())
                },
            ),
        )
    }

    /**
     * Only the receipt amounts are updated as sticky context; the sticky entity id and name keep
     * the last added or edited item.
     */
    override fun logDeletedEntity(
        correlationId: String,
        apiTarget: String,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>,
        productName: String,
        receiptDueAmount: Float,
        receiptDiscountAmount: Float,
        elapsedTimeMs: Long,
    ) {
        stickyStorage.putFloat(STICKY_EXTRA_LS_DUE_AMOUNT, receiptDueAmount)
        stickyStorage.putFloat(STICKY_EXTRA_LS_DISCOUNT_AMOUNT, receiptDiscountAmount)
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_DELETE_ENTITY,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_API_TARGET to apiTarget,
                    EXTRA_POS_IDENTITY to posIdentity,
                    EXTRA_BARCODE_TYPE to barcodeType,
                    EXTRA_PRODUCT_NAME to productName,
                    EXTRA_RECEIPT_DUE_AMOUNT to receiptDueAmount,
                    EXTRA_RECEIPT_DISCOUNT_AMOUNT to receiptDiscountAmount,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(loggableData) },
                stickyExtraDataMap = mapOf(
                    STICKY_EXTRA_LS_DUE_AMOUNT to receiptDueAmount,
                    STICKY_EXTRA_LS_DISCOUNT_AMOUNT to receiptDiscountAmount,
                ),
            ),
        )
    }

    /**
     * Same merge order as logAddEntityFailed: defaults and fields, then the reason, then
     * loggableData, which wins any key clash.
     */
    override fun logDeleteEntityFailed(
        reason: Extended,
        apiTarget: String,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>,
        elapsedTimeMs: Long,
    ) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_DELETE_ENTITY_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_API_TARGET to apiTarget,
                    EXTRA_POS_IDENTITY to posIdentity,
                    EXTRA_BARCODE_TYPE to barcodeType,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply {
                    putAll(reason.toExtraData())
                    putAll(loggableData)
                },
            ),
        )
    }

    /**
     * itemCount is the caller's count; it is not compared with earlier refreshes here.
     */
    override fun logRefreshTrip(correlationId: String, itemCount: Int, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_REFRESH_TRIP,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_ITEM_COUNT to itemCount,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    override fun logRefreshTripFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_REFRESH_TRIP_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * Success events for checkout carry only the correlation id and elapsed time.
     */
    override fun logInitCheckout(correlationId: String, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_INIT_CHECKOUT,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Error level with the reason merged after elapsed time, following the shared failure pattern.
     */
    override fun logInitCheckoutFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_INIT_CHECKOUT_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * Persists the controls result so later logs in this trip carry controlsStatus; logInitTrip
     * removes it for the next trip. Two caller-supplied durations are logged: elapsedTimeMs, and
     * one that also spans the init checkout step.
     */
    override fun logInitCheckoutControlsDeterminationResult(
        result: String,
        elapsedTimeMs: Long,
        elapsedTimeMsIncludingInitCheckout: Long,
    ) {
        stickyStorage.putString(STICKY_EXTRA_CONTROLS_STATUS, result)
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_INIT_CHECKOUT_CONTROLS_DETERMINATION_RESULT,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_RESULT to result,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                    EXTRA_ELAPSED_TIME_MS_INCLUDING_INIT_CHECKOUT to elapsedTimeMsIncludingInitCheckout,
                ),

                stickyExtraDataMap = mapOf(
                    STICKY_EXTRA_CONTROLS_STATUS to result,
                ),
            ),
        )
    }

    /**
     * determinationStatus is logged as given; it is not written to sticky data, unlike the result
     * in logInitCheckoutControlsDeterminationResult.
     */
    override fun logGetCheckoutControlsDetermination(correlationId: String, determinationStatus: String, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_CHECKOUT_CONTROLS_DETERMINATION,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_DETERMINATION_STATUS to determinationStatus,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Error level with the reason merged after elapsed time.
     */
    override fun logGetCheckoutControlsDeterminationFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_CHECKOUT_CONTROLS_DETERMINATION_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * A null basketControls is logged as NA, so the key is present on every event of this name.
     */
    override fun logGetCheckoutControlsCalculation(
        correlationId: String,
        calculationStatus: String,
        basketControls: String?,
        elapsedTimeMs: Long,
    ) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_CHECKOUT_CONTROLS_CALCULATION,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_CALCULATION_STATUS to calculationStatus,
                    EXTRA_BASKET_CONTROLS to (basketControls ?: NA),
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    override fun logGetCheckoutControlsCalculationFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_CHECKOUT_CONTROLS_CALCULATION_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * The three counts are logged as given; nothing checks that bulk and bonus discounts add up to
     * the total.
     */
    override fun logGetOptionalDiscounts(
        correlationId: String,
        numberOfDiscounts: Int,
        numberOfBulkDiscounts: Int,
        numberOfBonusDiscounts: Int,
        elapsedTimeMs: Long,
    ) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_OPTIONAL_DISCOUNTS,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_NUMBER_OF_DISCOUNTS to numberOfDiscounts,
                    EXTRA_NUMBER_OF_BULK_DISCOUNTS to numberOfBulkDiscounts,
                    EXTRA_NUMBER_OF_BONUS_DISCOUNTS to numberOfBonusDiscounts,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Error level with the reason merged after elapsed time.
     */
    override fun logGetOptionalDiscountsFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_OPTIONAL_DISCOUNTS_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * Marks the trip as having touched a discount and updates the receipt amounts in storage and
     * sticky data. touchedDiscount stays true until logInitTrip or logInitTripFailed removes it.
     * The receipt amounts appear only as sticky values here, not as per-event fields as in the
     * entity events.
     */
    override fun logActivatedDiscount(
        correlationId: String,
        discountId: String,
        discountType: String,
        voucherType: String,
        discountValue: Float,
        receiptDueAmount: Float,
        receiptDiscountAmount: Float,
        elapsedTimeMs: Long,
    ) {
        stickyStorage.putBoolean(STICKY_EXTRA_TOUCHED_DISCOUNT, true)
        stickyStorage.putFloat(STICKY_EXTRA_LS_DUE_AMOUNT, receiptDueAmount)
        stickyStorage.putFloat(STICKY_EXTRA_LS_DISCOUNT_AMOUNT, receiptDiscountAmount)
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_ACTIVATE_DISCOUNT,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_DISCOUNT_ID to discountId,
                    EXTRA_DISCOUNT_DISCOUNT_TYPE to discountType,
                    EXTRA_DISCOUNT_DISCOUNT_VOUCHER_TYPE to voucherType,
                    EXTRA_DISCOUNT_DISCOUNT_VALUE to discountValue,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
                stickyExtraDataMap = mapOf(
                    STICKY_EXTRA_TOUCHED_DISCOUNT to true,
                    STICKY_EXTRA_LS_DUE_AMOUNT to receiptDueAmount,
                    STICKY_EXTRA_LS_DISCOUNT_AMOUNT to receiptDiscountAmount,
                ),
            ),
        )
    }

    /**
     * touchedDiscount is set on failure too, so the flag records that a discount change was
     * attempted, not that one succeeded. Receipt amounts are left as they were because no new
     * figures are passed.
     */
    override fun logActivateDiscountFailed(
        discountId: String,
        discountType: String,
        voucherType: String,
        discountValue: Float,
        reason: Extended,
        elapsedTimeMs: Long,
    ) {
        stickyStorage.putBoolean(STICKY_EXTRA_TOUCHED_DISCOUNT, true)
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_ACTIVATE_DISCOUNT_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_DISCOUNT_ID to discountId,
                    EXTRA_DISCOUNT_DISCOUNT_TYPE to discountType,
                    EXTRA_DISCOUNT_DISCOUNT_VOUCHER_TYPE to voucherType,
                    EXTRA_DISCOUNT_DISCOUNT_VALUE to discountValue,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
                stickyExtraDataMap = mapOf(
                    STICKY_EXTRA_TOUCHED_DISCOUNT to true,
                ),
            ),
        )
    }

    /**
     * Mirrors logActivatedDiscount for deactivation. Both write the same touchedDiscount key, so
     * the flag alone does not tell activation from deactivation.
     */
    override fun logDeactivatedDiscount(
        correlationId: String,
        discountId: String,
        discountType: String,
        voucherType: String,
        discountValue: Float,
        receiptDueAmount: Float,
        receiptDiscountAmount: Float,
        elapsedTimeMs: Long,
    ) {
        stickyStorage.putBoolean(STICKY_EXTRA_TOUCHED_DISCOUNT, true)
        stickyStorage.putFloat(STICKY_EXTRA_LS_DUE_AMOUNT, receiptDueAmount)
        stickyStorage.putFloat(STICKY_EXTRA_LS_DISCOUNT_AMOUNT, receiptDiscountAmount)
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_DEACTIVATE_DISCOUNT,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_DISCOUNT_ID to discountId,
                    EXTRA_DISCOUNT_DISCOUNT_TYPE to discountType,
                    EXTRA_DISCOUNT_DISCOUNT_VOUCHER_TYPE to voucherType,
                    EXTRA_DISCOUNT_DISCOUNT_VALUE to discountValue,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
                stickyExtraDataMap = mapOf(
                    STICKY_EXTRA_TOUCHED_DISCOUNT to true,
                    STICKY_EXTRA_LS_DUE_AMOUNT to receiptDueAmount,
                    STICKY_EXTRA_LS_DISCOUNT_AMOUNT to receiptDiscountAmount,
                ),
            ),
        )
    }

    /**
     * Mirrors logActivateDiscountFailed: the flag is set and receipt amounts are left as they
     * were.
     */
    override fun logDeactivateDiscountFailed(
        discountId: String,
        discountType: String,
        voucherType: String,
        discountValue: Float,
        reason: Extended,
        elapsedTimeMs: Long,
    ) {
        stickyStorage.putBoolean(STICKY_EXTRA_TOUCHED_DISCOUNT, true)
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_DEACTIVATE_DISCOUNT_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_DISCOUNT_ID to discountId,
                    EXTRA_DISCOUNT_DISCOUNT_TYPE to discountType,
                    EXTRA_DISCOUNT_DISCOUNT_VOUCHER_TYPE to voucherType,
                    EXTRA_DISCOUNT_DISCOUNT_VALUE to discountValue,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
                stickyExtraDataMap = mapOf(
                    STICKY_EXTRA_TOUCHED_DISCOUNT to true,
                ),
            ),
        )
    }

    /**
     * skipPayment is logged as given; whether payment was skipped does not change any sticky state
     * here.
     */
    override fun logInitPayment(correlationId: String, skipPayment: Boolean, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_INIT_PAYMENT,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_SKIP_PAYMENT to skipPayment,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Error level with the reason merged after elapsed time.
     */
    override fun logInitPaymentFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_INIT_PAYMENT_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * The two abort paths log under different event names, so this one and
     * logAbortPaymentByTransactionId can be counted apart.
     */
    override fun logAbortPayment(correlationId: String, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_ABORT_PAYMENT,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    override fun logAbortPaymentFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_ABORT_PAYMENT_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * Same fields as logAbortPayment under its own event name.
     */
    override fun logAbortPaymentByTransactionId(correlationId: String, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_ABORT_PAYMENT_BY_TRANSACTION_ID,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Error level with the reason merged after elapsed time.
     */
    override fun logAbortPaymentByTransactionIdFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_ABORT_PAYMENT_BY_TRANSACTION_ID_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * source is logged as given; the URL itself is not part of this event.
     */
    override fun logPayexLoadUrl(source: String) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_PAYEX_LOAD_URL,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_SOURCE to source,
                ),
            ),
        )
    }

    /**
     * A null body is logged as NA. The defaults and callback fields go to payexLogHelper together
     * with the callback name, and the map it returns is what gets logged. Because logInitTrip
     * clears the helper, the first callback of a new trip is not paired with one from the previous
     * trip.
     */
    override fun logPayexCallback(callbackName: String, callbackBody: String?) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_PAYEX_CALLBACK,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = payexLogHelper.createCustomData(
                    defaultExtraDataMap(
                        EXTRA_CALLBACK_NAME to callbackName,
                        EXTRA_CALLBACK_BODY to (callbackBody ?: NA),
                    ),
                    callbackName,
                ),
            ),
        )
    }

    /**
     * Emits no event, like logLocationServicesStatus: stickyStorage feeds the next logger and
     * addExtraData updates the current one. logInitTrip removes the key, so the payment method is
     * scoped to a trip.
     */
    override fun logPayexPaymentMethod(paymentMethod: String) {
        stickyStorage.putString(STICKY_EXTRA_PAYMENT_METHOD, paymentMethod)
        addExtraData(STICKY_EXTRA_PAYMENT_METHOD, paymentMethod)
    }

    /**
     * Logs the decision and the full URL for each override check.
     */
    override fun logPayexShouldOverrideUrlLoading(shouldOverride: Boolean, url: String) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_PAYEX_SHOULD_OVERRIDE_URL_LOADING,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_SHOULD_OVERRIDE to shouldOverride,
                    EXTRA_URL to url,
                ),
            ),
        )
    }

    /**
     * Error level with the URL as the only field.
     */
    override fun logPayexUndefinedUrl(url: String) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_PAYEX_UNDEFINED_URL,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_URL to url,
                ),
            ),
        )
    }

    /**
     * Only whether the exit code and receipts were null is logged, never their content.
     */
    override fun logConfirmPayment(correlationId: String, exitCodeIsNull: Boolean, receiptsIsNull: Boolean, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_CONFIRM_PAYMENT,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_EXIT_CODE_IS_NULL to exitCodeIsNull,
                    EXTRA_RECEIPT_IS_NULL to receiptsIsNull,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Error level with the reason merged after elapsed time.
     */
    override fun logConfirmPaymentFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_CONFIRM_PAYMENT_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * A null message2 becomes an empty string here, whereas most other optional fields in this
     * class are logged as NA.
     */
    override fun logRecoverFailed(reason: String, message1: String, message2: String?) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_RECOVER_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_REASON to reason,
                    EXTRA_MESSAGE_1 to message1,
                    EXTRA_MESSAGE_2 to (message2 ?: ""),
                ),
            ),
        )
    }

    /**
     * numberOfReceipts is the caller's count of receipts returned.
     */
    override fun logPurchaseReceipts(correlationId: String, numberOfReceipts: Int, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_PURCHASE_RECEIPTS,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_NUMBER_OF_RECEIPTS to numberOfReceipts,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    override fun logPurchaseReceiptsFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_PURCHASE_RECEIPTS_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * Same fields as logPurchaseReceipts under its own event name.
     */
    override fun logPurchaseReceiptDetails(correlationId: String, numberOfReceipts: Int, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_PURCHASE_RECEIPT_DETAILS,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_NUMBER_OF_RECEIPTS to numberOfReceipts,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    override fun logPurchaseReceiptDetailsFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_PURCHASE_RECEIPT_DETAILS_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * The error text goes under mergeError rather than the shared message or errorMessage keys.
     */
    override fun logReceiptMergeError(correlationId: String, error: String) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_RECEIPT_MERGE_ERROR,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_MERGE_ERROR to error,
                ),
            ),
        )
    }

    /**
     * Warning level with both receipt ids, so the pair can be compared in the log.
     */
    override fun logUnexpectedReceiptId(currentId: Long, newId: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_UNEXPECTED_RECEIPT_ID,
                logLevel = SplunkLogLevel.Warning,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CURRENT_ID to currentId,
                    EXTRA_NEW_ID to newId,
                ),
            ),
        )
    }

    /**
     * Warning level with the old and new item counts.
     */
    override fun logUnexpectedReceiptItemCount(currentCount: Int, newCount: Int) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_UNEXPECTED_RECEIPT_ITEM_COUNT,
                logLevel = SplunkLogLevel.Warning,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CURRENT_COUNT to currentCount,
                    EXTRA_NEW_COUNT to newCount,
                ),
            ),
        )
    }

    /**
     * activated picks the operation label: true logs Activate, false logs Deactivate. The amounts
     * due before and after are logged as given.
     */
    override fun logUnexpectedReceiptAmountAfterDiscountOperation(
        activated: Boolean,
        amountDueBeforeOperation: Float,
        amountDueAfterOperation: Float,
    ) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_UNEXPECTED_RECEIPT_AFTER_DISCOUNT_OPERATION,
                logLevel = SplunkLogLevel.Warning,
                extraDataMap = defaultExtraDataMap(
                    Pair(EXTRA_OPERATION, activated.let { if (it) DISCOUNT_OPERATION_ACTIVATE else DISCOUNT_OPERATION_DEACTIVATE }),
                    EXTRA_AMOUNT_DUE_BEFORE_OPERATION to amountDueBeforeOperation,
                    EXTRA_AMOUNT_DUE_AFTER_OPERATION to amountDueAfterOperation,
                ),
            ),
        )
    }

    /**
     * Error level with the discount's id and types only; no amount is logged.
     */
    override fun logUnexpectedMonetaryAmountForActivatedDiscount(discountId: String, discountType: String, discountVoucherType: String) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_UNEXPECTED_MONETARY_AMOUNT_FOR_ACTIVATED_DISCOUNT,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_DISCOUNT_ID to discountId,
                    EXTRA_DISCOUNT_DISCOUNT_TYPE to discountType,
                    EXTRA_DISCOUNT_DISCOUNT_VOUCHER_TYPE to discountVoucherType,
                ),
            ),
        )
    }

    /**
     * Logged at Info level whether or not the request succeeded; successful, code and exception
     * carry the outcome.
     */
    override fun logNetworkRequest(
        correlationId: String,
        successful: Boolean,
        method: String,
        url: String,
        host: String,
        path: String,
        elapsedTimeMs: Long,
        code: Int?,
        exception: Exception?,
    ) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_NETWORK_REQUEST,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_SUCCESSFUL to successful,
                    EXTRA_METHOD to method,
                    EXTRA_URL to url,
                    EXTRA_HOST to host,
                    EXTRA_PATH to path,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply {
                    // code is added only when non-null, so a call passing null lacks the key
                    // instead of holding a null value.
                    if (code != null) {
                        put(EXTRA_CODE, code)
                    }
                    // For an exception, the full stack trace is printed into a StringWriter and
                    // logged under exception, and the message under message, with NA when the
                    // exception has none.
                    exception?.let {
                        val sw = StringWriter()
                        val pw = PrintWriter(sw)
                        it.printStackTrace(pw)
                        put(EXTRA_EXCEPTION, sw)
                        put(EXTRA_MESSAGE, it.message ?: "NA")
                    }
                },
            ),
        )
    }

    /**
     * The free-text message goes under errorMessage, a different key from the message key used by
     * reasons and exceptions.
     */
    override fun logUnexpectedError(message: String) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_UNEXPECTED_ERROR,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ERROR_MESSAGE to message,
                ),
            ),
        )
    }

    /**
     * Goes through logException with the source exception, the same path as throwables caught by
     * the Timber tree, rather than as a named event.
     */
    override fun logVeryBadState(message: String, source: Exception) {
        logException(
            SplunkLoggableException(
                exception = source,
                extraDataMap = defaultExtraDataMap(
                    Pair(EXTRA_MESSAGE, message),
                ),
            ),
        )
    }

    /**
     * Each trip analytics key gets the prefix ta_ so the payload cannot replace default keys; data
     * of items to 3 logs ta_items = 3. Values are passed through unchanged.
     */
    override fun logTripAnalytics(data: Map<String, Any>) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_TRIP_ANALYTICS,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap().apply {
                    data.forEach { (key, value) ->
                        put("ta_$key", value)
                    }
                },
            ),
        )
    }

    /**
     * Error level with the message under errorMessage, like logUnexpectedError but under its own
     * event name.
     */
    override fun logTripAnalyticsUnexpectedError(message: String) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_TRIP_ANALYTICS_UNEXPECTED_ERROR,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ERROR_MESSAGE to message,
                ),
            ),
        )
    }

    /**
     * Error level with the reason merged after elapsed time.
     */
    override fun logGetConfigurationFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_CONFIGURATION_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * Error level with the reason merged after elapsed time.
     */
    override fun logGetMessagesFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_MESSAGES_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * Error level with the reason merged after elapsed time.
     */
    override fun logGetUrgentMessageActiveFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_URGENT_MESSAGE_ACTIVE_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * Same fields as logGetUrgentMessageActiveFailed under its own event name.
     */
    override fun logGetUrgentMessageActiveByStoreFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_URGENT_MESSAGE_ACTIVE_BY_STORE_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * The displayed text is logged in full as given.
     */
    override fun logUrgentMessageDisplayed(text: String) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_URGENT_MESSAGE_DISPLAYED,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_TEXT to text,
                ),
            ),
        )
    }

    /**
     * No fields of its own; the defaults are the whole payload.
     */
    override fun logUrgentMessageRemoved() {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_URGENT_MESSAGE_REMOVED,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                ),
            ),
        )
    }

    /**
     * The version identifier and onboarded flag are logged as given.
     */
    override fun logGetOnboardingStatus(versionIdentifier: String, onboarded: Boolean, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_ONBOARDING_STATUS,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_VERSION_IDENTIFIER to versionIdentifier,
                    EXTRA_ONBOARDED to onboarded,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * The version identifier is kept on failure so a failed check can be matched to the version
     * asked about.
     */
    override fun logGetOnboardingStatusFailed(reason: Extended, versionIdentifier: String, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_ONBOARDING_STATUS_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_VERSION_IDENTIFIER to versionIdentifier,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * Same fields as logGetOnboardingStatus under its own event name.
     */
    override fun logPostOnboardingStatus(versionIdentifier: String, onboarded: Boolean, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_POST_ONBOARDING_STATUS,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_VERSION_IDENTIFIER to versionIdentifier,
                    EXTRA_ONBOARDED to onboarded,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Keeps the onboarded value that was being posted alongside the reason fields.
     */
    override fun logPostOnboardingStatusFailed(reason: Extended, versionIdentifier: String, onboarded: Boolean, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_POST_ONBOARDING_STATUS_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_VERSION_IDENTIFIER to versionIdentifier,
                    EXTRA_ONBOARDED to onboarded,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * Missing store and receipt ids are logged as -1 rather than omitted, keeping both fields
     * numeric: storeId null with receiptId 42 logs feedbackStoreId -1 and feedbackReceiptId 42.
     * The feedback text is logged in full.
     */
    override fun logFeedbackSubmit(
        uniqueSurveyIdentifier: String,
        feedbackType: String,
        feedbackTypeId: Int,
        feedbackRating: String,
        feedbackRatingId: Int,
        feedbackText: String,
        storeId: Int?,
        receiptId: Long?,
        uploadFileLog: Boolean,
    ) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_FEEDBACK_SUBMIT,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_UNIQUE_SURVEY_IDENTIFIER to uniqueSurveyIdentifier,
                    EXTRA_FEEDBACK_TYPE to feedbackType,
                    EXTRA_FEEDBACK_TYPE_ID to feedbackTypeId,
                    EXTRA_FEEDBACK_RATING to feedbackRating,
                    EXTRA_FEEDBACK_RATING_ID to feedbackRatingId,
                    EXTRA_FEEDBACK_TEXT to feedbackText,
                    EXTRA_FEEDBACK_STORE_ID to (storeId ?: -1),
                    EXTRA_FEEDBACK_RECEIPT_ID to (receiptId ?: -1L),
                    EXTRA_FEEDBACK_UPLOAD_LOG to uploadFileLog,
                ),
            ),
        )
    }

    /**
     * The survey identifier links this upload to the feedbackSubmit event with the same
     * identifier.
     */
    override fun logUploadFeedback(uniqueSurveyIdentifier: String, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_UPLOAD_FEEDBACK,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_UNIQUE_SURVEY_IDENTIFIER to uniqueSurveyIdentifier,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Keeps the survey identifier alongside the reason fields.
     */
    override fun logUploadFeedbackFailed(reason: Extended, uniqueSurveyIdentifier: String, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_UPLOAD_FEEDBACK_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_UNIQUE_SURVEY_IDENTIFIER to uniqueSurveyIdentifier,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * Same identifier as the feedback events, so the log upload can be matched to its feedback.
     */
    override fun logUploadLog(uniqueSurveyIdentifier: String, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_UPLOAD_LOG,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_UNIQUE_SURVEY_IDENTIFIER to uniqueSurveyIdentifier,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Keeps the survey identifier alongside the reason fields.
     */
    override fun logUploadLogFailed(reason: Extended, uniqueSurveyIdentifier: String, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_UPLOAD_LOG_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_UNIQUE_SURVEY_IDENTIFIER to uniqueSurveyIdentifier,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * Both flags are logged as given.
     */
    override fun logGetAssistanceStatus(correlationId: String, assistanceRequested: Boolean, notFound: Boolean, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_ASSISTANCE_STATUS,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_ASSISTANCE_REQUESTED to assistanceRequested,
                    EXTRA_NOT_FOUND to notFound,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Error level with the reason merged after elapsed time.
     */
    override fun logGetAssistanceStatusFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_ASSISTANCE_STATUS_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * The assistance message is logged in full.
     */
    override fun logRequestAssistance(correlationId: String, assistanceMessage: String, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_REQUEST_ASSISTANCE,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_ASSISTANCE_MESSAGE to assistanceMessage,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Keeps the assistance message alongside the reason fields.
     */
    override fun logRequestAssistanceFailed(assistanceMessage: String, reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_REQUEST_ASSISTANCE_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ASSISTANCE_MESSAGE to assistanceMessage,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * result is logged as the caller's string, with no mapping.
     */
    override fun logCheckForAnActiveTripResult(result: String, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_CHECK_FOR_AN_ACTIVE_TRIP_RESULT,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_RESULT to result,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Success event with correlation id and elapsed time only; no token content is logged here.
     */
    override fun logGetExtendaTripTokenSuccessful(correlationId: String, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_EXTENDA_TRIP_TOKEN_SUCCESSFUL,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ),
            ),
        )
    }

    /**
     * Error level with the reason merged after elapsed time.
     */
    override fun logGetExtendaTripTokenFailed(reason: Extended, elapsedTimeMs: Long) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_GET_EXTENDA_TRIP_TOKEN_FAILED,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_ELAPSED_TIME_MS to elapsedTimeMs,
                ).apply { putAll(reason.toExtraData()) },
            ),
        )
    }

    /**
     * No raw token is put in the map: each passes through tokenFingerprint, so only a short
     * digest, or NA for a null token, is logged.
     */
    override fun logExtendaTripToken(correlationId: String, extendaTripToken: String?, grantAccessToken: String?, appAccessToken: String?) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_EXTENDA_TRIP_TOKEN,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CORRELATION_ID to correlationId,
                    EXTRA_EXTENDA_TRIP_TOKEN to tokenFingerprint(extendaTripToken),
                    EXTRA_GRANT_ACCESS_TOKEN to tokenFingerprint(grantAccessToken),
                    EXTRA_APP_ACCESS_TOKEN to tokenFingerprint(appAccessToken),
                ),
            ),
        )
    }

    /**
     * A null token returns NA without hashing.
     */
    private fun tokenFingerprint(token: String?): String {
        if (token == null) return NA
        // SHA-256 over the UTF-8 bytes yields 32 bytes whatever the token length.
        val digest = MessageDigest.getInstance("SHA-256").digest(token.toByteArray(Charsets.UTF_8))
        // Each byte is formatted as two lowercase hex digits; Java's formatter adds 256 to a
        // negative Byte, so every byte gives exactly two digits and the whole digest 64
        // characters. The first 16 characters, the first 8 bytes, are kept. The same token always
        // gives the same fingerprint, so logs show whether two calls used the same token without
        // showing it.
        return digest.joinToString("") { "%02x".format(it) }.take(16)
    }

    /**
     * Error level with the call identifier as the only field.
     */
    override fun logOkHttpTimeoutBug(identifier: String) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_OK_HTTP_TIMEOUT_BUG,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_CALL_IDENTIFIER to identifier,
                ),
            ),
        )
    }

    /**
     * No fields of its own; the defaults are the whole payload.
     */
    override fun logActiveTripCardClick() {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_ACTIVE_TRIP_CARD_CLICK,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                ),
            ),
        )
    }

    /**
     * Error level with no fields of its own.
     */
    override fun logActiveTripCardUnhandledClick() {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_ACTIVE_TRIP_CARD_UNHANDLED_CLICK,
                logLevel = SplunkLogLevel.Error,
                extraDataMap = defaultExtraDataMap(
                ),
            ),
        )
    }

    /**
     * Outcome fields go per event. The closest store id, its distance and the distance lists for
     * both store groups go as sticky data; they are not written to stickyStorage, and logInitTrip
     * removes all six from the logger once a trip starts.
     */
    override fun logStoreSelectionOperationResult(logData: StoreSelectionLogData) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_STORE_SELECTION_OPERATION_RESULT,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_OPERATION to logData.operation,
                    EXTRA_RESULT to logData.result,
                    EXTRA_HAS_LOCATION to logData.hasLocation,
                    EXTRA_ACCURACY_METERS to logData.accuracy,
                    EXTRA_IS_CLOSEST_STORE_A_MSS_STORE to logData.isClosestStoreAMssStore,
                    EXTRA_ELAPSED_TIME_MS to logData.elapsedTimeMs,
                ),
                stickyExtraDataMap = mapOf(
                    STICKY_EXTRA_MSS_STORE_DISTANCE_CLOSEST_ID to logData.closestMssStoreId,
                    STICKY_EXTRA_MSS_STORE_DISTANCE_CLOSEST_METERS to logData.closestMssStoreMeters,
                    STICKY_EXTRA_MSS_STORE_DISTANCES to logData.mssStoreDistances,
                    STICKY_EXTRA_NON_MSS_STORE_DISTANCE_CLOSEST_ID to logData.closestNonMssStoreId,
                    STICKY_EXTRA_NON_MSS_STORE_DISTANCE_CLOSEST_METERS to logData.closestNonMssStoreMeters,
                    STICKY_EXTRA_NON_MSS_STORE_DISTANCES to logData.nonMssStoreDistances,
                ),
            ),
        )
    }

    /**
     * No fields of its own; the defaults are the whole payload.
     */
    override fun logOnCreateFromSystemNotification() {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_ON_CREATE_FROM_SYSTEM_NOTIFICATION,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(),
            ),
        )
    }

    /**
     * The intent scheme and the notification flag are logged as given.
     */
    override fun logOnNewIntent(scheme: String, isFromSystemNotification: Boolean) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_ON_NEW_INTENT,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_SCHEME to scheme,
                    EXTRA_IS_FROM_SYSTEM_NOTIFICATION to isFromSystemNotification,
                ),
            ),
        )
    }

    /**
     * The callback URL is logged in full next to the outcome.
     */
    override fun logOpenSwish(successful: Boolean, callbackUrl: String) {
        logEvent(
            SplunkLoggableEvent(
                eventName = EVENT_OPEN_SWISH,
                logLevel = SplunkLogLevel.Info,
                extraDataMap = defaultExtraDataMap(
                    EXTRA_SUCCESSFUL to successful,
                    EXTRA_CALLBACK_URL to callbackUrl,
                ),
            ),
        )
    }

    companion object {
        /**
         * Key in storage holding the next appSequence value; changing it makes the count start
         * again at 0.
         */
        private const val APP_SEQ_KEY = "Mss.App.Seq.Key"

        private const val DISCOUNT_OPERATION_ACTIVATE = "Activate"
        private const val DISCOUNT_OPERATION_DEACTIVATE = "Deactivate"
        /**
         * Placeholder for absent optional values such as last trip state, basket controls,
         * callback body and null tokens; logNetworkRequest writes the same text as a literal.
         */
        private const val NA = "NA"

        // Log Names

        private const val EVENT_MSS_START = "MssStart"
        /**
         * The string value, not the constant name, is what each event carries. Several differ from
         * their constant names, for example EVENT_TRIP_STATE sends TripStateChanged and
         * EVENT_UNEXPECTED_RECEIPT_ID sends ReceiptUnexpectedId.
         */
        private const val EVENT_CHECK_CUSTOMER = "CheckCustomer"
        private const val EVENT_API_SOURCE_CHANGED = "ApiSourceChanged"
        private const val EVENT_COMPOSE_NAVIGATION = "ComposeNavigation"
        private const val EVENT_SEND_UI_EVENT = "SendUiEvent"
        private const val EVENT_PULL_TO_REFRESH = "PullToRefresh"
        private const val EVENT_DISPLAYED_DIALOG = "DisplayedDialog"
        private const val EVENT_DISPLAYED_BAD_CONNECTIVITY_WARNING = "DisplayedBadConnectivityWarning"
        private const val EVENT_VERIFY_TRIP_STATE_RESULT = "VerifyTripStateResult"
        private const val EVENT_TRIP_STATE = "TripStateChanged"
        private const val EVENT_GET_STORES_BY_POSITION = "GetStoresByPositionSuccessful"
        private const val EVENT_GET_STORES_BY_POSITION_FAILED = "GetStoresByPositionFailed"
        private const val EVENT_GET_MSS_STORE = "GetMssStoreSuccessful"
        private const val EVENT_GET_MSS_STORE_FAILED = "GetMssStoreFailed"
        private const val EVENT_GET_TRIPS = "GetTripsSuccessful"
        private const val EVENT_GET_TRIPS_FAILED = "GetTripsFailed"
        private const val EVENT_INIT_TRIP = "InitTripSuccessful"
        private const val EVENT_INIT_TRIP_FAILED = "InitTripFailed"
        private const val EVENT_GS1_PARSER_RESULT = "GS1ParserResult"
        private const val EVENT_ADD_ENTITY = "AddedEntity"
        private const val EVENT_ADD_ENTITY_FAILED = "AddEntityFailed"
        private const val EVENT_EDIT_ENTITY = "EditedEntity"
        private const val EVENT_EDIT_ENTITY_FAILED = "EditEntityFailed"
        private const val EVENT_DELETE_ENTITY = "DeletedEntity"
        private const val EVENT_DELETE_ENTITY_FAILED = "DeleteEntityFailed"
        private const val EVENT_REFRESH_TRIP = "RefreshTripSuccessful"
        private const val EVENT_REFRESH_TRIP_FAILED = "RefreshTripFailed"
        private const val EVENT_INIT_CHECKOUT = "InitCheckoutSuccessful"
        private const val EVENT_INIT_CHECKOUT_FAILED = "InitCheckoutFailed"
        private const val EVENT_INIT_CHECKOUT_CONTROLS_DETERMINATION_RESULT = "InitCheckoutControlsDeterminationResult"
        private const val EVENT_GET_CHECKOUT_CONTROLS_DETERMINATION = "GetCheckoutControlsDeterminationSuccessful"
        private const val EVENT_GET_CHECKOUT_CONTROLS_DETERMINATION_FAILED = "GetCheckoutControlsDeterminationFailed"
        private const val EVENT_GET_CHECKOUT_CONTROLS_CALCULATION = "GetCheckoutControlsCalculationSuccessful"
        private const val EVENT_GET_CHECKOUT_CONTROLS_CALCULATION_FAILED = "GetCheckoutControlsCalculationFailed"
        private const val EVENT_GET_OPTIONAL_DISCOUNTS = "GetOptionalDiscountsSuccessful"
        private const val EVENT_GET_OPTIONAL_DISCOUNTS_FAILED = "GetOptionalDiscountsFailed"
        private const val EVENT_ACTIVATE_DISCOUNT = "ActivatedDiscount"
        private const val EVENT_ACTIVATE_DISCOUNT_FAILED = "ActivateDiscountFailed"
        private const val EVENT_DEACTIVATE_DISCOUNT = "DeactivatedDiscount"
        private const val EVENT_DEACTIVATE_DISCOUNT_FAILED = "DeactivateDiscountFailed"
        private const val EVENT_INIT_PAYMENT = "InitPaymentSuccessful"
        private const val EVENT_INIT_PAYMENT_FAILED = "InitPaymentFailed"
        private const val EVENT_ABORT_PAYMENT = "AbortPaymentSuccessful"
        private const val EVENT_ABORT_PAYMENT_FAILED = "AbortPaymentFailed"
        private const val EVENT_ABORT_PAYMENT_BY_TRANSACTION_ID = "AbortPaymentByTransactionIdSuccessful"
        private const val EVENT_ABORT_PAYMENT_BY_TRANSACTION_ID_FAILED = "AbortPaymentByTransactionIdFailed"
        private const val EVENT_CONFIRM_PAYMENT = "ConfirmPaymentSuccessful"
        private const val EVENT_CONFIRM_PAYMENT_FAILED = "ConfirmPaymentFailed"
        private const val EVENT_PAYEX_LOAD_URL = "PayexLoadUrl"
        private const val EVENT_PAYEX_CALLBACK = "PayexCallback"
        private const val EVENT_PAYEX_SHOULD_OVERRIDE_URL_LOADING = "PayexShouldOverrideUrlLoading"
        private const val EVENT_PAYEX_UNDEFINED_URL = "PayexUndefinedUrl"
        private const val EVENT_RECOVER_FAILED = "RecoverFailed"
        private const val EVENT_PURCHASE_RECEIPTS = "PurchaseReceiptsSuccessful"
        private const val EVENT_PURCHASE_RECEIPTS_FAILED = "PurchaseReceiptsFailed"
        private const val EVENT_PURCHASE_RECEIPT_DETAILS = "PurchaseReceiptDetailsSuccessful"
        private const val EVENT_PURCHASE_RECEIPT_DETAILS_FAILED = "PurchaseReceiptDetailsFailed"
        private const val EVENT_RECEIPT_MERGE_ERROR = "ReceiptMergeError"
        private const val EVENT_UNEXPECTED_RECEIPT_ID = "ReceiptUnexpectedId"
        private const val EVENT_UNEXPECTED_RECEIPT_ITEM_COUNT = "ReceiptUnexpectedItemCount"
        private const val EVENT_UNEXPECTED_RECEIPT_AFTER_DISCOUNT_OPERATION = "DiscountOperationAmountError"
        private const val EVENT_UNEXPECTED_MONETARY_AMOUNT_FOR_ACTIVATED_DISCOUNT = "UnexpectedMonetaryAmountForActivatedDiscount"
        private const val EVENT_NETWORK_REQUEST = "NetworkRequest"
        private const val EVENT_UNEXPECTED_ERROR = "UnexpectedError"
        private const val EVENT_TRIP_ANALYTICS = "TripAnalytics"
        private const val EVENT_TRIP_ANALYTICS_UNEXPECTED_ERROR = "TripAnalyticsUnexpectedError"
        private const val EVENT_GET_CONFIGURATION_FAILED = "GetConfigurationFailed"
        private const val EVENT_GET_MESSAGES_FAILED = "GetMessagesFailed"
        private const val EVENT_GET_URGENT_MESSAGE_ACTIVE_FAILED = "GetUrgentMessageActiveFailed"
        private const val EVENT_GET_URGENT_MESSAGE_ACTIVE_BY_STORE_FAILED = "GetUrgentMessageActiveByStoreFailed"
        private const val EVENT_URGENT_MESSAGE_DISPLAYED = "UrgentMessageDisplayed"
        private const val EVENT_URGENT_MESSAGE_REMOVED = "UrgentMessageRemoved"
        private const val EVENT_GET_ONBOARDING_STATUS = "GetOnboardingStatusSuccessful"
        private const val EVENT_GET_ONBOARDING_STATUS_FAILED = "GetOnboardingStatusFailed"
        private const val EVENT_POST_ONBOARDING_STATUS = "PostOnboardingStatusSuccessful"
        private const val EVENT_POST_ONBOARDING_STATUS_FAILED = "PostOnboardingStatusFailed"
        private const val EVENT_FEEDBACK_SUBMIT = "FeedbackSubmit"
        private const val EVENT_UPLOAD_FEEDBACK = "UploadFeedbackSuccessful"
        private const val EVENT_UPLOAD_FEEDBACK_FAILED = "UploadFeedbackFailed"
        private const val EVENT_UPLOAD_LOG = "UploadLogSuccessful"
        private const val EVENT_UPLOAD_LOG_FAILED = "UploadLogFailed"
        private const val EVENT_GET_ASSISTANCE_STATUS = "GetAssistanceStatusSuccessful"
        private const val EVENT_GET_ASSISTANCE_STATUS_FAILED = "GetAssistanceStatusFailed"
        private const val EVENT_REQUEST_ASSISTANCE = "RequestAssistanceSuccessful"
        private const val EVENT_REQUEST_ASSISTANCE_FAILED = "RequestAssistanceFailed"
        private const val EVENT_CHECK_FOR_AN_ACTIVE_TRIP_RESULT = "CheckForAnActiveTripResult"
        private const val EVENT_GET_EXTENDA_TRIP_TOKEN_SUCCESSFUL = "GetExtendaTripTokenSuccessful"
        private const val EVENT_GET_EXTENDA_TRIP_TOKEN_FAILED = "GetExtendaTripTokenFailed"
        private const val EVENT_EXTENDA_TRIP_TOKEN = "ExtendaTripToken"
        private const val EVENT_OK_HTTP_TIMEOUT_BUG = "OkHttpTimeoutBug"
        private const val EVENT_ACTIVE_TRIP_CARD_CLICK = "ActiveTripCardClick"
        private const val EVENT_ACTIVE_TRIP_CARD_UNHANDLED_CLICK = "ActiveTripCardUnhandledClick"
        private const val EVENT_STORE_SELECTION_OPERATION_RESULT = "StoreSelectionOperationResult"
        private const val EVENT_ON_CREATE_FROM_SYSTEM_NOTIFICATION = "OnCreateFromSystemNotification"
        private const val EVENT_ON_NEW_INTENT = "OnNewIntent"
        private const val EVENT_OPEN_SWISH = "OpenSwish"

        // Default Extra Data : Sticky Extra Data

        private const val STICKY_EXTRA_ANDROID_DEVICE_ID = "androidDeviceId"
        /**
         * Constructor values merged with stickyStorage in the logger builder; a stored entry under
         * one of these names replaces the constructor value.
         */
        private const val STICKY_EXTRA_APP_SESSION_ID = "appSessionId"
        private const val STICKY_EXTRA_MSS_ENVIRONMENT = "mssEnvironment"
        private const val STICKY_EXTRA_MSS_VERSION_NAME = "mssVersionName"

        // Default Extra Data : Extra Data

        private const val EXTRA_LOG_ID = "logId"
        /**
         * With the log id, these are the five keys defaultExtraDataMap sets on every event and
         * exception log, overwriting any caller pair of the same name.
         */
        private const val EXTRA_APP_UPTIME = "appUptime"
        private const val EXTRA_DEVICE_UPTIME = "deviceUptime"
        private const val EXTRA_APP_SEQUENCE = "appSequence"
        private const val EXTRA_LOG_SEQUENCE = "logSequence"
        private const val EXTRA_ELAPSED_TIME_MS = "elapsedTimeMs"
        private const val EXTRA_CORRELATION_ID = "correlationId"
        private const val EXTRA_ERROR_MESSAGE = "errorMessage"
        private const val EXTRA_ELAPSED_TIME_MS_INCLUDING_INIT_CHECKOUT = "elapsedTimeMsIncludingInitCheckout"
        private const val EXTRA_APP_ACCESS_TOKEN = "appAccessToken"
        private const val EXTRA_GRANT_ACCESS_TOKEN = "grantAccessToken"
        private const val EXTRA_EXTENDA_TRIP_TOKEN = "extendaTripToken"
        private const val EXTRA_API_TARGET = "apiTarget"
        /**
         * Set only in debug sessions, by the collector in the init block.
         */
        private const val DEBUG_EXTRA_SLOW_NETWORK_ENABLED = "slowNetworkEnabled"
        private const val EXTRA_CALL_IDENTIFIER = "callIdentifier"
        private const val EXTRA_COMPOSE_ROUTE = "route"
        private const val EXTRA_COMPOSE_PREVIOUS_ROUTE = "previousRoute"
        /**
         * Although grouped with per-event keys, this one is used only as a sticky key, in
         * logMssStart.
         */
        private const val STICKY_EXTRA_API_SOURCE = "apiSource"
        private const val EXTRA_ACTION = "action"
        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_SOURCE_HASH = "sourceHash"
        private const val EXTRA_DIALOG_TITLE = "dialogTitle"
        private const val EXTRA_DIALOG_TEXT = "dialogText"
        private const val EXTRA_RECOVERED = "recovered"
        private const val EXTRA_LAST_KNOWN_TRIP_STATE_ID = "lastKnownTripStateId"
        private const val EXTRA_RESULT = "result"
        private const val EXTRA_FAILED_REASON = "failedReason"
        private const val EXTRA_FAILED_REASON_DETAILED = "failedReasonDetailed"
        /**
         * Used only as a sticky key in logTripState, and never written to stickyStorage.
         */
        private const val STICKY_EXTRA_TRIP_STATE = "tripState"
        private const val EXTRA_TRIPS_COUNT = "tripsCount"
        private const val EXTRA_STATUS_SHOPPING_COUNT = "statusShoppingCount"
        private const val EXTRA_STATUS_LOCKED_COUNT = "statusLockedCount"
        private const val EXTRA_STATUS_ABANDONED_COUNT = "statusAbandonedCount"
        private const val EXTRA_ITEM_COUNT = "itemCount"
        private const val EXTRA_GET_STORE_ID = "getStoreId"
        private const val EXTRA_FROM_CACHE = "fromCache"
        /**
         * Same string as STICKY_EXTRA_STORE_ID, so the per-event store id in logInitTripFailed and
         * the sticky store id share one key name.
         */
        private const val EXTRA_STORE_ID = "storeId"
        private const val EXTRA_POS_IDENTITY = "posIdentity"
        private const val EXTRA_BARCODE_TYPE = "barcodeType"
        private const val EXTRA_PRODUCT_NAME = "productName"
        private const val EXTRA_RECEIPT_DUE_AMOUNT = "receiptDueAmount"
        private const val EXTRA_RECEIPT_DISCOUNT_AMOUNT = "receiptDiscountAmount"
        private const val EXTRA_SKIP_PAYMENT = "skipPayment"
        private const val EXTRA_EXIT_CODE_IS_NULL = "exitCodeIsNull"
        private const val EXTRA_RECEIPT_IS_NULL = "receiptsIsNull"
        private const val EXTRA_REASON = "reason"
        private const val EXTRA_MESSAGE_1 = "message1"
        private const val EXTRA_MESSAGE_2 = "message2"
        /**
         * Shared by reason fields, network exceptions and logVeryBadState, so whichever value is
         * put last for an event wins.
         */
        private const val EXTRA_MESSAGE = "message"
        private const val EXTRA_NUMBER_OF_RECEIPTS = "numberOfReceipts"
        private const val EXTRA_PROBLEM_SOURCE = "problemSource"
        private const val EXTRA_QUANTITY = "quantity"
        private const val EXTRA_CALLBACK_NAME = "callbackName"
        private const val EXTRA_CALLBACK_BODY = "callbackBody"
        private const val EXTRA_PREVIOUS_CALLBACK_NAME = "previousCallbackName"
        private const val EXTRA_SCHEME = "scheme"
        private const val EXTRA_SHOULD_OVERRIDE = "shouldOverride"
        private const val EXTRA_URL = "url"
        private const val EXTRA_CURRENT_ID = "currentId"
        private const val EXTRA_NEW_ID = "newId"
        private const val EXTRA_CURRENT_COUNT = "currentCount"
        private const val EXTRA_NEW_COUNT = "newCount"
        private const val EXTRA_MERGE_ERROR = "mergeError"
        private const val EXTRA_HOST = "host"
        private const val EXTRA_PATH = "path"
        private const val EXTRA_METHOD = "method"
        private const val EXTRA_SUCCESSFUL = "successful"
        private const val EXTRA_CODE = "code"
        private const val EXTRA_EXCEPTION = "exception"
        private const val EXTRA_OPERATION = "operation"
        private const val EXTRA_AMOUNT_DUE_BEFORE_OPERATION = "amountDueBeforeOperation"
        private const val EXTRA_AMOUNT_DUE_AFTER_OPERATION = "amountDueAfterOperation"
        private const val EXTRA_NUMBER_OF_BULK_DISCOUNTS = "numberOfBulkDiscounts"
        private const val EXTRA_NUMBER_OF_BONUS_DISCOUNTS = "numberOfBonusDiscounts"
        private const val EXTRA_NUMBER_OF_DISCOUNTS = "numberOfDiscounts"
        private const val EXTRA_NEW_API_SOURCE = "newApiSource"
        private const val EXTRA_DISCOUNT_ID = "discountId"
        private const val EXTRA_DISCOUNT_DISCOUNT_TYPE = "discountType"
        private const val EXTRA_DISCOUNT_DISCOUNT_VOUCHER_TYPE = "discountVoucherType"
        private const val EXTRA_DISCOUNT_DISCOUNT_VALUE = "discountValue"
        private const val EXTRA_VERSION_IDENTIFIER = "versionIdentifier"
        private const val EXTRA_ONBOARDED = "onboarded"
        private const val EXTRA_TEXT = "text"
        private const val EXTRA_CALCULATION_STATUS = "calculationStatus"
        private const val EXTRA_BASKET_CONTROLS = "basketControls"
        private const val EXTRA_DETERMINATION_STATUS = "determinationStatus"
        private const val EXTRA_FEEDBACK_TYPE = "feedbackType"
        private const val EXTRA_FEEDBACK_TYPE_ID = "feedbackTypeId"
        private const val EXTRA_FEEDBACK_RATING = "feedbackRating"
        private const val EXTRA_FEEDBACK_RATING_ID = "feedbackRatingId"
        private const val EXTRA_FEEDBACK_TEXT = "feedbackText"
        private const val EXTRA_FEEDBACK_STORE_ID = "feedbackStoreId"
        private const val EXTRA_FEEDBACK_RECEIPT_ID = "feedbackReceiptId"
        /**
         * The constant name and its value differ; the value matches the uploadFileLog parameter
         * name.
         */
        private const val EXTRA_FEEDBACK_UPLOAD_LOG = "uploadFileLog"
        private const val EXTRA_UNIQUE_SURVEY_IDENTIFIER = "uniqueSurveyIdentifier"
        private const val EXTRA_ASSISTANCE_REQUESTED = "assistanceRequested"
        private const val EXTRA_NOT_FOUND = "notFound"
        private const val EXTRA_ASSISTANCE_MESSAGE = "assistanceMessage"
        private const val EXTRA_IS_CLOSEST_STORE_A_MSS_STORE = "isClosestStoreAMssStore"
        private const val EXTRA_CALLBACK_URL = "callbackUrl"
        private const val EXTRA_HAS_LOCATION = "hasLocation"
        private const val EXTRA_ACCURACY_METERS = "accuracyMeters"
        private const val EXTRA_IS_FROM_SYSTEM_NOTIFICATION = "isFromSystemNotification"


        // Sticky Extra Data

        private const val STICKY_EXTRA_RECEIPT_ID = "receiptId"
        /**
         * Written to stickyStorage by logInitTrip and removed by logInitTripFailed, along with the
         * receipt id, trip id and store id.
         */
        private const val STICKY_EXTRA_PIN_CODE = "pinCode"
        private const val STICKY_EXTRA_TRIP_ID = "tripId"
        private const val STICKY_EXTRA_STORE_ID = "storeId"
        /**
         * The ls_ keys are updated by the entity and discount events and never removed here, so
         * they outlive a trip.
         */
        private const val STICKY_EXTRA_LS_ENTITY = "ls_entity"
        private const val STICKY_EXTRA_LS_NAME = "ls_entity_name"
        private const val STICKY_EXTRA_LS_DUE_AMOUNT = "ls_receipt_due_amount"
        private const val STICKY_EXTRA_LS_DISCOUNT_AMOUNT = "ls_receipt_discount_amount"
        /**
         * Set by every discount event, success or failure, and removed by both logInitTrip and
         * logInitTripFailed.
         */
        private const val STICKY_EXTRA_TOUCHED_DISCOUNT = "touchedDiscount"
        /**
         * Written by logInitCheckoutControlsDeterminationResult and removed by logInitTrip.
         */
        private const val STICKY_EXTRA_CONTROLS_STATUS = "controlsStatus"
        private const val STICKY_EXTRA_PAYMENT_METHOD = "paymentMethod"
        /**
         * Set only through addExtraData from the foreground flows, never stored, so each logger
         * starts without them until the flows emit.
         */
        private const val STICKY_EXTRA_FOREGROUND_APP = "foregroundApp"
        private const val STICKY_EXTRA_FOREGROUND_MSS = "foregroundMss"
        /**
         * The six store distance keys arrive only as sticky data from
         * logStoreSelectionOperationResult and are removed from the logger by logInitTrip.
         */
        private const val STICKY_EXTRA_MSS_STORE_DISTANCE_CLOSEST_ID = "storeDistanceClosestIdMss"
        private const val STICKY_EXTRA_MSS_STORE_DISTANCE_CLOSEST_METERS = "storeDistanceClosestMetersMss"
        private const val STICKY_EXTRA_MSS_STORE_DISTANCES = "storeDistancesMss"
        private const val STICKY_EXTRA_NON_MSS_STORE_DISTANCE_CLOSEST_ID = "storeDistanceClosestIdNonMss"
        private const val STICKY_EXTRA_NON_MSS_STORE_DISTANCE_CLOSEST_METERS = "storeDistanceClosestMetersNonMss"
        private const val STICKY_EXTRA_NON_MSS_STORE_DISTANCES = "storeDistancesNonMss"
        /**
         * Written by logLocationServicesStatus and never removed here.
         */
        private const val STICKY_EXTRA_LOCATION_SERVICES_STATUS = "locationServicesStatus"
    }
}
