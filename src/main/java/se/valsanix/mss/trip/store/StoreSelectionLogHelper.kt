/*
 * Builds analytics records for store selection outcomes and hands them to
 * logStoreSelectionOperationResult. Each of the four internal entry points turns its input into a
 * StoreSelectionLogData through constructLogData. That record holds the nearest store of each
 * group, the three nearest of each group and a rounded accuracy, with -1 wherever data is missing.
 * The async methods log on every call, while both too-far methods pass through one throttle that
 * shares a counter and the last logged time, accuracy and distance. The thresholds start at fixed
 * defaults and are replaced each time the configuration flow emits on the application IO scope, so
 * they can change between calls.
 */
package se.valsanix.mss.trip.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logStoreSelectionOperationResult
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToLong

class StoreSelectionLogHelper(
    applicationIoScope: CoroutineScope,
    configurationProvider: ConfigurationProvider,
) {

    /**
     * Defaults that apply until the first configuration arrives; the collector in init overwrites
     * all four.
     */
    private var eventCountMax = 100L
    private var minSecondsBetweenEvents = 5L
    private var accuracyDiffFulfilledMeters = 5L
    private var distanceDiffFulfilledMeters = 5L

    /**
     * Only ever incremented, so once it reaches eventCountMax no further too-far event is logged
     * for the life of this instance.
     */
    private var eventCount = 0
    /**
     * These stay null until the first too-far event is logged, and while any of them is null the
     * throttle lets the event through.
     */
    private var elapsedTimeSinceLastLog: ElapsedTime? = null
    private var lastLoggedAccuracy: Long? = null
    private var lastLoggedDistanceToClosestMssStore: Int? = null

    init {
        // The collector is launched at construction and keeps running in applicationIoScope; each
        // emitted configuration replaces every threshold at once.
        configurationProvider
            .currentConfig
            .onEach { configuration ->
                minSecondsBetweenEvents = configuration[Configuration.StoreSelectionOperationResultMinSecondsBetweenEvents].toLong()
                eventCountMax = configuration[Configuration.StoreSelectionOperationResultMaxEvents].toLong()
                accuracyDiffFulfilledMeters = configuration[Configuration.StoreSelectionOperationResultAccuracyDiffFulfilledMeters].toLong()
                distanceDiffFulfilledMeters = configuration[Configuration.StoreSelectionOperationResultDistanceDiffFulfilledMeters].toLong()
                Timber.d("")
            }
            .launchIn(applicationIoScope)
    }

    internal fun asyncCalcResult(
        result: StoreSelectionModeCalculationResult,
        elapsedTimeMs: Long,
    ) {
        // No throttle here: every async calculation result is logged.
        logStoreSelectionOperationResult(
            constructLogData(
                operation = "AsyncCalcResult",
                result = toLoggableResultName(result),
                location = result.location,
                storesDistanceData = result.storesDistanceData,
                elapsedTimeMs = elapsedTimeMs,
            ),
        )
    }

    internal fun asyncReturnResult(
        result: SelectionModeAsync,
        location: SimpleStoreLocation?,
        storesDistanceData: StoresDistanceData?,
        elapsedTimeMs: Long,
    ) {
        logStoreSelectionOperationResult(
            constructLogData(
                operation = "AsyncReturnResult",
                result = toLoggableResultName(result),
                location = location,
                storesDistanceData = storesDistanceData,
                elapsedTimeMs = elapsedTimeMs,
            ),
        )
    }

    internal fun tooFarFromAnyStoreCalcResult(
        result: StoreSelectionModeCalculationResult,
        elapsedTimeMs: Long,
    ) {
        val data = constructLogData(
            operation = "TooFarFromAnyStoreCalcResult",
            result = toLoggableResultName(result),
            location = result.location,
            storesDistanceData = result.storesDistanceData,
            elapsedTimeMs = elapsedTimeMs,
        )
        // This uses the same throttle state as tooFarFromAnyStoreEmitResult, so a logged calc
        // event can suppress a similar emit event and the reverse.
        if (shouldLogTooFarFromAnyStoreEvent(data)) {
            logStoreSelectionOperationResult(data)
        }
    }

    internal fun tooFarFromAnyStoreEmitResult(
        result: StoreSelectionModeCalculationResult,
        elapsedTimeMs: Long,
    ) {
        val data = constructLogData(
            operation = "TooFarFromAnyStoreEmitResult",
            result = toLoggableResultName(result),
            location = result.location,
            storesDistanceData = result.storesDistanceData,
            elapsedTimeMs = elapsedTimeMs,
        )
        if (shouldLogTooFarFromAnyStoreEvent(data)) {
            logStoreSelectionOperationResult(data)
        }
    }

    // Throttles logging: skips the event when time, accuracy and distance have all changed too little since the last logged one.
    private fun shouldLogTooFarFromAnyStoreEvent(
        logData: StoreSelectionLogData,
    ): Boolean {
        // The cap is checked first, and a capped event leaves the baseline untouched.
        return if (eventCount >= eventCountMax) {
            false
        } else {
            val elapsedTimeSinceLastLog = elapsedTimeSinceLastLog
            val lastLoggedAccuracy = lastLoggedAccuracy
            val lastLoggedDistanceToClosestMssStore = lastLoggedDistanceToClosestMssStore
            // An event is skipped only when all three are close. Example: last accuracy 12 against
            // 15 (diff 3), distance 800 against 803, and 4000 ms elapsed against a 5 s limit gives
            // a skip. A distance of 810 instead (diff 10 > 5) gets logged. Two -1 placeholders
            // differ by 0, so they count as unchanged.
            if (elapsedTimeSinceLastLog != null
                && elapsedTimeSinceLastLog.get() <= TimeUnit.SECONDS.toMillis(minSecondsBetweenEvents)
                && lastLoggedAccuracy != null
                && abs(lastLoggedAccuracy - logData.accuracy) <= accuracyDiffFulfilledMeters
                && lastLoggedDistanceToClosestMssStore != null
                && abs(lastLoggedDistanceToClosestMssStore - logData.closestMssStoreMeters) <= distanceDiffFulfilledMeters
            ) {
                false
            } else {
                // The timer restarts only when an event is logged, so elapsed time is measured
                // from the last logged event, not the last call.
                this.elapsedTimeSinceLastLog = ElapsedTime()
                this.lastLoggedAccuracy = logData.accuracy
                this.lastLoggedDistanceToClosestMssStore = logData.closestMssStoreMeters
                eventCount++
                true
            }
        }
    }

    private fun constructLogData(
        operation: String,
        result: String,
        location: SimpleStoreLocation?,
        storesDistanceData: StoresDistanceData?,
        elapsedTimeMs: Long,
    ): StoreSelectionLogData {
        // minBy throws NoSuchElementException on an empty map, so a non-null map must hold at
        // least one entry. A null StoresDistanceData or a null non-MSS map yields null here.
        val closestMssStore = storesDistanceData?.mssStoresDistance?.minBy { (_, distance) -> distance }
        val closestNonMssStore = storesDistanceData?.nonMssStoresDistance?.minBy { (_, distance) -> distance }

        // The -1 constants fill in a missing location or store, so the record always has every
        // field set.
        return StoreSelectionLogData(
            operation = operation,
            result = result,
            hasLocation = location != null,
            accuracy = location.toLoggableAccuracy(),
            isClosestStoreAMssStore = isClosestStoreAMssStore(storesDistanceData),
            closestMssStoreId = closestMssStore?.key ?: NA_STORE_ID,
            closestMssStoreMeters = closestMssStore?.value ?: NA_DISTANCE,
            closestNonMssStoreId = closestNonMssStore?.key ?: NA_STORE_ID,
            closestNonMssStoreMeters = closestNonMssStore?.value ?: NA_DISTANCE,
            mssStoreDistances = storesDistanceStickyData(storesDistanceData?.mssStoresDistance),
            nonMssStoreDistances = storesDistanceStickyData(storesDistanceData?.nonMssStoresDistance),
            elapsedTimeMs = elapsedTimeMs,
        )
    }

    private fun isClosestStoreAMssStore(storesDistanceData: StoresDistanceData?): Boolean {
        if (storesDistanceData == null) {
            return false
        }
        // With no non-MSS distances, an MSS store counts as closest. The mssStoresDistance map is
        // used without a null check here, so it must be non-empty.
        val nonMssStoresDistance = storesDistanceData.nonMssStoresDistance ?: return true
        val closestMssStore = storesDistanceData.mssStoresDistance.minBy { (_, distance) -> distance }
        val closestNonMssStore = nonMssStoresDistance.minBy { (_, distance) -> distance }
        // Strict comparison means a tie is not an MSS win: MSS 300 against non-MSS 300 returns
        // false.
        return closestMssStore.value < closestNonMssStore.value
    }

    /**
     * Keeps the three nearest stores in ascending distance, each as a storeId/storeDistance map;
     * fewer than three are all kept, and a null map gives an empty list.
     */
    private fun storesDistanceStickyData(distances: Map<Int, Int>?): List<Map<String, Any>> =
        distances
            ?.toList()
            ?.sortedBy { (_, distance) -> distance }
            ?.take(n = 3)
            ?.map { (storeId, distance) ->
                mapOf(
                    "storeId" to storeId,
                    "storeDistance" to distance,
                )
            }
            .orEmpty()

    /**
     * roundToLong rounds to the nearest whole metre, with halves going up (4.5 becomes 5). A null
     * location or a null accuracy becomes -1.
     */
    private fun SimpleStoreLocation?.toLoggableAccuracy(): Long =
        this?.accuracy()
            ?.roundToLong()
            ?: NA_ACCURACY

    /**
     * Successful is named after its inner StoreSelectionMode; the other cases use their own class
     * simple name.
     */
    private fun toLoggableResultName(result: StoreSelectionModeCalculationResult): String =
        when (result) {
            is StoreSelectionModeCalculationResult.Successful -> toLoggableResultName(result.storeSelectionMode)
            is StoreSelectionModeCalculationResult.NoStores -> result::class.java.simpleName
            is StoreSelectionModeCalculationResult.WaitingForValidLocation -> result::class.java.simpleName
        }

    private fun toLoggableResultName(result: SelectionModeAsync): String =
        when (result) {
            is SelectionModeAsync.Result -> toLoggableResultName(result.storeSelectionMode)
            // Error is matched by equality rather than by type, so it is an object, and its class
            // simple name is logged.
            SelectionModeAsync.Error -> result::class.java.simpleName
        }

    private fun toLoggableResultName(result: StoreSelectionMode): String =
        when (result) {
            is StoreSelectionMode.ReadyToStart -> result::class.java.simpleName
            is StoreSelectionMode.TooCloseToNonMssStore -> result::class.java.simpleName
            is StoreSelectionMode.TooFarFromAnyStore -> result::class.java.simpleName
            is StoreSelectionMode.UnableToFindValidLocation -> result::class.java.simpleName
        }

    /**
     * Sentinels for absent data; the throttle compares them like real measurements.
     */
    companion object {
        private const val NA_STORE_ID = -1
        private const val NA_DISTANCE = -1
        private const val NA_ACCURACY = -1L
    }
}
