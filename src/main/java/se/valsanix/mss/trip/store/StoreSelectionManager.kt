/*
 * Decides a store selection mode by repeatedly passing the latest device location and
 * location-services status to StoreSelectionModeCalculation. Callers push location fixes and
 * status in; a fix is converted in the background and kept only if no newer fix has already been
 * applied, and a trip reset clears both values. selectionModeAsync polls until a Successful result
 * or a configured timeout, while tooFarFromAnyStoreFlow polls without end and emits each changed
 * mode. Store lookup, logging, debug data and accuracy readings go to helpers built lazily on
 * first use.
 */
package se.valsanix.mss.trip.store

import android.location.Location

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.debug.MosWalkabout
import se.valsanix.mss.models.LocationServicesStatus
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.store.debug.AccuracyReading
import se.valsanix.mss.trip.store.debug.AccuracyReadings
import se.valsanix.mss.trip.store.debug.AvailableDebugStoresResult
import se.valsanix.mss.trip.store.debug.StoreSelectionDebug

import timber.log.Timber

class StoreSelectionManager(
    private val applicationIoScope: CoroutineScope,
    private val configurationProvider: ConfigurationProvider,
    tripStateFlow: Flow<TripState>,
    apiGateway: MssApiGateway,
    mosWalkabout: MosWalkabout,
) {

    /**
     * Starts Off, is set by updateLocationServiceStatus and goes back to Off on a trip reset; each
     * poll iteration reads it afresh.
     */
    private var locationServicesStatus: LocationServicesStatus = LocationServicesStatus.Off
    /**
     * Volatile so the polling loops on IO threads see the value written by the update coroutines
     * or by the reset collector.
     */
    @Volatile
    private var location: SimpleStoreLocation? = null
    /**
     * Numbers are handed out on the caller's thread in call order, before the asynchronous
     * conversion starts, so they record which fix is newest.
     */
    private val locationUpdateSeq = AtomicLong(0)
    /**
     * Read and written only inside the lock on this instance, so a late-finishing older update
     * cannot overwrite a newer one. For example, if updates 1 and 2 are launched and 2 applies
     * first, this becomes 2; update 1 then fails 1 > 2 and is dropped.
     */
    private var appliedLocationSeq = 0L

    /**
     * The getBlocking read of the moving threshold in meters happens the first time a calculation
     * fetches stores, not at construction.
     */
    private val storesByLocation: StoresByLocation by lazy {
        StoresByLocation(
            applicationIoScope,
            apiGateway,
            configurationProvider.getBlocking(Configuration.StoresByLocationUseCachedStoreUntilMovingAtLeastMeters).toLong(),
            configurationProvider
        )
    }
    private val logHelper: StoreSelectionLogHelper by lazy {
        StoreSelectionLogHelper(applicationIoScope, configurationProvider)
    }
    private val storeSelectionDebug: StoreSelectionDebug by lazy {
        StoreSelectionDebug(apiGateway, configurationProvider, mosWalkabout)
    }

    /**
     * Created the first time either this or accuracyReadingsFlow is touched, because the flow is
     * taken straight from this instance.
     */
    private val accuracyReadings: AccuracyReadings by lazy { AccuracyReadings(200) }
    val accuracyReadingsFlow: StateFlow<List<AccuracyReading>> by lazy { accuracyReadings.accuracyReadingsFlow }

    init {
        // Collected on the application IO scope for that scope's lifetime; only ResetInProgress
        // changes state here, and every other trip state is ignored.
        tripStateFlow
            .onEach { state ->
                if (state is TripState.ResetInProgress) {
                    locationServicesStatus = LocationServicesStatus.Off
                    location = null
                }
            }
            .launchIn(applicationIoScope)
    }

    fun updateLocationServiceStatus(locationServicesStatus: LocationServicesStatus) {
        this.locationServicesStatus = locationServicesStatus
    }

    fun updateLocation(location: Location) {
        // The sequence number is taken before launching so that ordering reflects when
        // updateLocation was called, not when each conversion finishes.
        val seq = locationUpdateSeq.incrementAndGet()
        applicationIoScope.launch {
            // The conversion may yield null. A null result still wins the sequence check and
            // clears the stored location, but it is not recorded as an accuracy reading.
            val simpleLocation = SimpleStoreLocationAndroid.from(location)
            synchronized(this@StoreSelectionManager) {
                if (seq > appliedLocationSeq) {
                    appliedLocationSeq = seq
                    this@StoreSelectionManager.location = simpleLocation
                }
            }
            simpleLocation?.let {
                accuracyReadings.updateLocation(it)
            }
        }
    }

    internal suspend fun selectionModeAsync(): Deferred<SelectionModeAsync> = withContext(Dispatchers.IO) {
        async {
            val time = ElapsedTime()
            // Every limit is read from configuration on each call, so changed settings apply to
            // the next selection; a timeout of 10 seconds becomes 10000 ms.
            val timeoutMs =
                TimeUnit.SECONDS.toMillis(
                    configurationProvider.get(Configuration.StoreSelectionModeAsyncTimeoutSeconds)
                        .toLong()
                )
            val nearbyStoreMaxDistanceNaraMeters =
                configurationProvider.get(Configuration.StoreSelectionNearbyStoreMaxDistanceNaraMeters).toLong()
            val nearbyStoreMaxDistanceSupermarketMeters =
                configurationProvider.get(Configuration.StoreSelectionNearbyStoreMaxDistanceSupermarketMeters).toLong()
            val nearbyStoreMaxDistanceKvantumMeters =
                configurationProvider.get(Configuration.StoreSelectionNearbyStoreMaxDistanceKvantumMeters).toLong()
            val nearbyStoreMaxDistanceMaxiMeters =
                configurationProvider.get(Configuration.StoreSelectionNearbyStoreMaxDistanceMaxiMeters).toLong()
            val maxHorizontalAccuracyRadiusMeters =
                configurationProvider.get(Configuration.StoreSelectionMaxHorizontalAccuracyRadiusMeters).toLong()
            // This is the calculation's own limit for waiting on a usable fix, separate from
            // timeoutMs, which bounds the whole loop.
            val maxElapsedTimeUntilUnableToFindValidLocationMs =
                TimeUnit.SECONDS.toMillis(
                    configurationProvider.get(Configuration.StoreSelectionModeAsyncMaxElapsedTimeUntilUnableToFindValidLocationSeconds)
                        .toLong()
                )
            val delayExecutionsMs =
                configurationProvider.get(Configuration.StoreSelectionModeAsyncDelayExecutionsMs).toLong()
            try {
                // If the whole polling loop runs past timeoutMs, withTimeout throws
                // TimeoutCancellationException, which the catch below turns into Error.
                withTimeout(timeoutMs) {
                    val calculation = StoreSelectionModeCalculation(
                        nearbyStoreMaxDistanceNaraMeters = nearbyStoreMaxDistanceNaraMeters,
                        nearbyStoreMaxDistanceSupermarketMeters = nearbyStoreMaxDistanceSupermarketMeters,
                        nearbyStoreMaxDistanceKvantumMeters = nearbyStoreMaxDistanceKvantumMeters,
                        nearbyStoreMaxDistanceMaxiMeters = nearbyStoreMaxDistanceMaxiMeters,
                        maxElapsedTimeUntilUnableToFindValidLocation = maxElapsedTimeUntilUnableToFindValidLocationMs,
                        maxHorizontalAccuracyRadiusMeters = maxHorizontalAccuracyRadiusMeters,
                        fetchStoresByLocation = { latLng -> storesByLocation.get(latLng) }
                    )
                    // The loop only ends without a result if this coroutine stops being active;
                    // the code after the loop then logs and returns Error.
                    while (this.isActive) {
                        // Location and status are read fresh on each pass, so fixes arriving
                        // between polls are used on the next iteration.
                        val result = calculation.process(location, locationServicesStatus)
                        logHelper.asyncCalcResult(result, time.get())
                        when (result) {
                            is StoreSelectionModeCalculationResult.Successful -> {
                                val selectionModeAsync = SelectionModeAsync.Result(result.storeSelectionMode)
                                logHelper.asyncReturnResult(
                                    result = selectionModeAsync,
                                    location = result.location,
                                    storesDistanceData = result.storesDistanceData,
                                    elapsedTimeMs = time.get()
                                )
                                // Leaves the loop with the labelled return, making this value the
                                // result of withTimeout and therefore of the async block.
                                return@withTimeout selectionModeAsync
                            }
                            is StoreSelectionModeCalculationResult.WaitingForValidLocation,
                            is StoreSelectionModeCalculationResult.NoStores -> {
                                delay(delayExecutionsMs)
                            }
                        }
                    }
                    logHelper.asyncReturnResult(SelectionModeAsync.Error, location, null, time.get())
                    SelectionModeAsync.Error
                }
            } catch (tce: TimeoutCancellationException) {
                // On timeout, the log gets the last known location and no distance data, since no
                // Successful result exists.
                logHelper.asyncReturnResult(SelectionModeAsync.Error, location, null, time.get())
                SelectionModeAsync.Error
            }
        }
    }

    /**
     * The flow is cold, so each collector reads configuration and builds its own calculation when
     * collection starts. The loop never finishes by itself and stops only when the collector is
     * cancelled.
     */
    internal fun tooFarFromAnyStoreFlow(): Flow<StoreSelectionMode> =
        flow<StoreSelectionMode> {
            val time = ElapsedTime()
            val nearbyStoreMaxDistanceNaraMeters =
                configurationProvider.get(Configuration.StoreSelectionNearbyStoreMaxDistanceNaraMeters).toLong()
            val nearbyStoreMaxDistanceSupermarketMeters =
                configurationProvider.get(Configuration.StoreSelectionNearbyStoreMaxDistanceSupermarketMeters).toLong()
            val nearbyStoreMaxDistanceKvantumMeters =
                configurationProvider.get(Configuration.StoreSelectionNearbyStoreMaxDistanceKvantumMeters).toLong()
            val nearbyStoreMaxDistanceMaxiMeters =
                configurationProvider.get(Configuration.StoreSelectionNearbyStoreMaxDistanceMaxiMeters).toLong()
            val maxHorizontalAccuracyRadiusMeters =
                configurationProvider.get(Configuration.StoreSelectionMaxHorizontalAccuracyRadiusMeters).toLong()
            // Uses the Flow-specific configuration keys for the location wait limit and the poll
            // delay, not the ones used by selectionModeAsync.
            val maxElapsedTimeUntilUnableToFindValidLocationMs =
                TimeUnit.SECONDS.toMillis(
                    configurationProvider.get(Configuration.StoreSelectionModeFlowMaxElapsedTimeUntilUnableToFindValidLocationSeconds)
                        .toLong()
                )
            val delayExecutionsMs =
                configurationProvider.get(Configuration.StoreSelectionModeFlowDelayExecutionsMs).toLong()
            val calculation = StoreSelectionModeCalculation(
                nearbyStoreMaxDistanceNaraMeters = nearbyStoreMaxDistanceNaraMeters,
                nearbyStoreMaxDistanceSupermarketMeters = nearbyStoreMaxDistanceSupermarketMeters,
                nearbyStoreMaxDistanceKvantumMeters = nearbyStoreMaxDistanceKvantumMeters,
                nearbyStoreMaxDistanceMaxiMeters = nearbyStoreMaxDistanceMaxiMeters,
                maxElapsedTimeUntilUnableToFindValidLocation = maxElapsedTimeUntilUnableToFindValidLocationMs,
                maxHorizontalAccuracyRadiusMeters = maxHorizontalAccuracyRadiusMeters,
                fetchStoresByLocation = { latLng -> storesByLocation.get(latLng) }
            )
            while (true) {
                val result = calculation.process(location, locationServicesStatus)
                logHelper.tooFarFromAnyStoreCalcResult(result, time.get())
                when (result) {
                    is StoreSelectionModeCalculationResult.Successful -> {
                        Timber.d("tooFarFromAnyStoreFlow - emit - ${result.storeSelectionMode::class.java.simpleName}")
                        logHelper.tooFarFromAnyStoreEmitResult(result, time.get())
                        emit(result.storeSelectionMode)
                    }
                    is StoreSelectionModeCalculationResult.WaitingForValidLocation -> {
                        Timber.d("tooFarFromAnyStoreFlow - got WaitingForValidLocation - delay")
                    }
                    is StoreSelectionModeCalculationResult.NoStores -> {
                        // Logged only; the loop carries on and delays like any other result.
                        Timber.d("tooFarFromAnyStoreFlow - got NoStores although it should never happen - delay")
                    }
                }
                // The delay follows every result, including Successful, so emissions are at most
                // one per delayExecutionsMs.
                delay(delayExecutionsMs)
            }
        }.flowOn(Dispatchers.IO)
            .distinctUntilChanged()

    /**
     * Delegates to the debug helper, which is built on the first call.
     */
    internal suspend fun availableDebugStoresAsync(): Deferred<AvailableDebugStoresResult> =
        storeSelectionDebug.availableDebugStoresAsync()
}
