/*
 * Watches trip state updates and invokes a callback once an ongoing trip has gone without a new
 * ongoing update for the configured inactivity limit. Each update is handled in its own coroutine
 * on the IO scope, serialized by a mutex, and is classified as ongoing or not. An ongoing state
 * stores the current time in key-value storage and restarts a single timer job. A non-ongoing
 * state cancels that job. The stored timestamp lets ongoingTripExpired answer synchronously
 * whether the last ongoing update is older than the limit.
 */
package se.valsanix.mss.trip.inactivity

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import se.valsanix.common.utils.Clock
import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.storage.KeyValueStorage
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.models.TripStateId

import timber.log.Timber

class TripInactivityCoroutinesMonitor(
    private val applicationIoScope: CoroutineScope,
    private val configurationProvider: ConfigurationProvider,
    private val storage: KeyValueStorage,
    private val inactivityCallback: () -> Unit // invoked when an ongoing trip has been inactive for too long
) : TripInactivityMonitor {

    companion object {
        /**
         * Storage key for the epoch milliseconds of the last update that showed an ongoing trip.
         */
        private const val TIMESTAMP_ONGOING_TRIP_KEY = "Timestamp.Ongoing.Trip.Key"
    }

    /**
     * The single pending timer, replaced or cleared under the mutex in checkActivity, and set to
     * null by the timer itself once it fires.
     */
    private var job: Job? = null

    /**
     * Serializes checkActivity so that cancelling and relaunching the job for one update does not
     * interleave with another update.
     */
    private val mutex = Mutex()

    /**
     * update is called every time trip state is updated
     */
    override fun updateTripState(tripState: TripState) {
        Timber.d("updateTripState - id: ${tripState.id}")

        // The caller returns at once, and the check runs later on the IO scope.
        applicationIoScope.launch {
            Timber.d("updateTripState - launched coroutine - waiting for lock")

            mutex.withLock {
                Timber.d("updateTripState - acquired lock - checkActivity")

                checkActivity(tripState)
            }
        }
    }

    /**
     * returns true if there is no stored timestamp of an ongoing trip or if that
     * timestamp is older than the configured trip inactivity limit
     */
    override fun ongoingTripExpired(): Boolean {
        // A missing key reads as 0, and like any non-positive value it counts as expired.
        val lastTsWhenTripWasOngoing = storage.getLong(TIMESTAMP_ONGOING_TRIP_KEY, 0L)
            .takeIf { it > 0L } ?: return true // this ensures there actually was an ongoing trip since > 0

        val now = Clock.currentTimeMs()

        // Example: a limit of 600 s gives 600000 ms, so a timestamp stored 600001 ms ago is
        // expired, and one stored exactly 600000 ms ago is not, because the comparison is strict.
        // getBlocking blocks the calling thread.
        val tripHaveExpired = now - lastTsWhenTripWasOngoing > TimeUnit.SECONDS.toMillis(configurationProvider.getBlocking(Configuration.TripInactivityLimitSeconds).toLong())

        return tripHaveExpired
    }

    private suspend fun checkActivity(tripState: TripState) {
        // The when has no else, so any new TripStateId value must be added to one of the two
        // branches before this compiles.
        val hasOngoingTrip = when (tripState.id) {
            TripStateId.PaymentFetchingData,
            TripStateId.PaymentFetchedData,
            TripStateId.PaymentFetchDataFailed,
            TripStateId.PaymentConfirmationInProgress,
            TripStateId.PaymentConfirmationFailed,
            TripStateId.CheckoutFetchingData,
            TripStateId.CheckoutFetchedData,
            TripStateId.CheckoutFetchDataFailed,
            TripStateId.CheckoutDiscountOperationFailed,
            TripStateId.CheckoutAbortFailed,
            TripStateId.CheckoutControlPending,
            TripStateId.CheckoutDiscountOperationInProgress,
            TripStateId.ActiveTrip,
            TripStateId.CheckoutAbortInProgress -> true

            TripStateId.NotInitialized,
            TripStateId.ResetInProgress,
            TripStateId.Ready,
            TripStateId.Initializing,
            TripStateId.InitTripInProgress,
            TripStateId.InitTripFailed,
            TripStateId.PurchaseAborted,
            TripStateId.PaymentConfirmed,
            TripStateId.VeryBadState,
            TripStateId.CheckoutUserRejectedScannedItems,
            TripStateId.RecoverFailed,
            TripStateId.RecoverInProgress,
            TripStateId.SystemStop -> false
        }

        Timber.d("checkActivity - hasOngoingTrip: $hasOngoingTrip")

        if (!hasOngoingTrip) {
            if (job != null) {
                Timber.d("checkActivity - cancel monitor")

                // Joining waits for the timer to finish, so it cannot invoke the callback after
                // this returns.
                job?.cancelAndJoin()
                job = null
            }
            return // IMPORTANT - no ongoing trip exit now
        }

        // refresh the timestamp of the last known ongoing trip
        storage.putLong(TIMESTAMP_ONGOING_TRIP_KEY, Clock.currentTimeMs())

        // Each ongoing update restarts the countdown from zero, so the callback fires only after a
        // full limit with no ongoing update.
        job?.cancelAndJoin()

        // start a new monitor
        Timber.d("checkActivity - launch monitor")

        job = applicationIoScope.launch {
            val time = ElapsedTime()
            // The limit is read once per timer, so a changed configuration applies from the next
            // ongoing update.
            val inactivityLimitMs = TimeUnit.SECONDS.toMillis(configurationProvider.get(Configuration.TripInactivityLimitSeconds).toLong())

            while (isActive) {
                // Example: with a limit of 60000 ms and 58700 ms elapsed, 1300 ms remain, which is
                // within 1500, so the timer waits 1300 ms and fires. With 57000 ms elapsed, 3000
                // ms remain, so it sleeps 1000 ms and checks again.
                val remainingTime = (inactivityLimitMs - time.get()).takeIf { it > 0L } ?: 0L

                if (remainingTime <= 1500) {
                    // close to the limit - wait out the rest and then fire the callback
                    delay(remainingTime)

                    Timber.d("checkActivity - monitor - expired - invoke callback to kill it")

                    inactivityCallback.invoke()
                    job = null
                    break
                }

                delay(1000)
            }
        }
    }
}
