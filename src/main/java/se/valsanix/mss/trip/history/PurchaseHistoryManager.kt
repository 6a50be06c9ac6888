/*
 * Keeps the latest purchase confirmation in storage and publishes it as a state flow while its
 * exit code has not expired. A collector on the trip manager's state flow loads the stored
 * purchase once, after the trip leaves its initial states, and saves each confirmed payment.
 * Loading and saving both end in a mutex-guarded step that emits Data or None and replaces a
 * single monitor job, which emits None when the expiry time passes. Refreshing asks the trip
 * manager for newer data for the purchase currently shown, then saves it the same way.
 */
package se.valsanix.mss.trip.history

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

import se.valsanix.mss.storage.KeyValueStorage
import se.valsanix.mss.trip.PurchaseHistoryDecodingException
import se.valsanix.mss.trip.TripManager
import se.valsanix.mss.trip.models.TripState

import timber.log.Timber

class PurchaseHistoryManager(
    private val storage: KeyValueStorage,
    private val applicationIoScope: CoroutineScope,
    private val tripManager: TripManager,
) {
    companion object {
        private const val LAST_PURCHASE_KEY = "LastPurchase.Key"
    }

    private val mutex = Mutex()

    /**
     * Stays None until a stored or newly confirmed purchase with time left is processed.
     */
    private val _activePurchaseConfirmation = MutableStateFlow<ActivePurchaseConfirmation>(ActivePurchaseConfirmation.None)
    val activePurchaseConfirmation: StateFlow<ActivePurchaseConfirmation> = _activePurchaseConfirmation.asStateFlow()

    private var activePurchaseMonitorJob: Job? = null

    /**
     * Set before loading, so storage is read at most once: on the first trip state other than
     * NotInitialized or Initializing.
     */
    private var hasCheckedStorage = false

    init {
        listenForTripState()
    }

    private fun listenForTripState() {
        tripManager.tripStateFlow
            .onEach { tripState ->
                if (tripState == TripState.NotInitialized || tripState == TripState.Initializing) return@onEach

                if (!hasCheckedStorage) {
                    hasCheckedStorage = true
                    loadFromStorageIfAvailable()
                }

                when (tripState) {
                    is TripState.PaymentConfirmed -> {
                        saveLastPurchase(tripState.lastPurchase)
                    }

                    else -> return@onEach
                }
            }.launchIn(applicationIoScope)
    }

    /**
     * Yields true only when a Data confirmation is shown and the trip manager returns refreshed
     * data, which is then saved and reprocessed. Because withContext waits for its child
     * coroutines, the returned Deferred is already complete when this returns.
     */
    suspend fun lastPurchaseRefreshAsync(): Deferred<Boolean> {
        return withContext(Dispatchers.IO) {
            async {
                val confirmation = activePurchaseConfirmation.value
                if (confirmation is ActivePurchaseConfirmation.Data) {
                    val confirmationData = confirmation.lastPurchase
                    val refreshedData = tripManager.lastPurchaseRefresh(confirmationData)
                    if (refreshedData != null) {
                        saveLastPurchase(refreshedData)
                        return@async true
                    }
                }
                false
            }
        }
    }

    private suspend fun loadFromStorageIfAvailable() {
        try {
            // A missing key returns without emitting. A decode failure is only logged, so the flow
            // keeps its current value.
            val storedValue = storage.getString(LAST_PURCHASE_KEY, null) ?: return
            val lastPurchase = Json.decodeFromString<LastPurchase>(storedValue)
            process(lastPurchase)
        } catch (exception: Exception) {
            Timber.e(PurchaseHistoryDecodingException("Failed to decode stored purchase", exception))
        }
    }

    /**
     * Stored before processing, so a purchase is kept even if it turns out to be expired already.
     */
    private suspend fun saveLastPurchase(lastPurchase: LastPurchase) {
        storage.putString(LAST_PURCHASE_KEY, Json.encodeToString(lastPurchase))
        process(lastPurchase)
    }

    private suspend fun process(lastPurchase: LastPurchase): Unit = mutex.withLock {
        val milliSecondsUntilExpiration = lastPurchase.milliSecondsUntilExpiration()
        // The helper clamps to zero, so both a past expiry and one exactly at the current time
        // count as expired.
        val isExpired = milliSecondsUntilExpiration == 0L

        if (!isExpired) {
            Timber.d("process - has an active purchase confirmation - emit")
            _activePurchaseConfirmation.tryEmit(ActivePurchaseConfirmation.Data(lastPurchase))

            Timber.d("Schedule job to clear ActivePurchaseConfirmation.Data after $milliSecondsUntilExpiration ms")
            // Cancelling and joining under the mutex keeps at most one monitor alive, so an older
            // purchase's timer cannot emit None over a newer one.
            activePurchaseMonitorJob?.cancelAndJoin()
            activePurchaseMonitorJob = applicationIoScope.launch {
                while (isActive) {
                    // Recomputed from the current clock on every pass. With 1,000 ms left, it
                    // delays 100 ms nine times, from 1,000 down to 200. At 100 ms it waits out the
                    // rest and emits None.
                    val currentTimeToTest = lastPurchase.milliSecondsUntilExpiration()
                    // Poll in short steps until close to expiry, then wait out the remainder
                    if (currentTimeToTest > 150) {
                        delay(100)
                    } else {
                        delay(currentTimeToTest)
                        Timber.d("Exit code has expired - emit None")
                        _activePurchaseConfirmation.tryEmit(ActivePurchaseConfirmation.None)
                        activePurchaseMonitorJob = null
                        break
                    }
                }
            }
        } else {
            Timber.d("process - exit code has expired -> emit None and return")
            _activePurchaseConfirmation.tryEmit(ActivePurchaseConfirmation.None)
        }
    }

    /**
     * Measured from the local clock to the expiry time. Negative results become 0.
     */
    private fun LastPurchase.milliSecondsUntilExpiration(): Long {
        // Clamp to zero
        return LocalDateTime.now().until(dateAndTimeExitCodeExpires, ChronoUnit.MILLIS).coerceAtLeast(0)
    }
}
