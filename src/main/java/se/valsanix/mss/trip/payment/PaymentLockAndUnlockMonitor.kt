package se.valsanix.mss.trip.payment

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.trip.AbortPaymentResult
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.CurrentConfiguration
import se.valsanix.mss.trip.models.TripState
import timber.log.Timber

/**
 * Monitors the TripState flow to help sequence the logic for detecting
 * a scenario where a payment might have become or remained locked.
 * In that scenario, the payment is unlocked as soon as possible.
 *
 * This class monitors the TripState flow and keeps track of the
 * receipt ID that might need unlocking until it is known to be
 * secured in a terminal state. That state could be PaymentConfirmed
 * or PurchaseAborted for instance.
 *
 * If the app is restarted without first receiving notification of a
 * terminal state, a receipt ID might be recovered from persistence.
 * And as the next TripState is observed, the persisted receipt ID
 * and that TripState are used to decide whether an unlock is needed.
 */
class PaymentLockAndUnlockMonitor(
    private val applicationIoScope: CoroutineScope,
    private val dataStoreProvider: () -> DataStore<Preferences>,
    private val currentConfigFlow: Flow<CurrentConfiguration>,
    private val api: MssApiGateway,
    private val tripStateFlow: Flow<TripState>
) {

    /**
     * Lazy so the provider is first called inside the collector on the IO scope, not during
     * construction.
     */
    private val dataStore by lazy {
        dataStoreProvider()
    }

    /**
     * Collection starts on construction and lasts as long as applicationIoScope. Each state is
     * handled in order, one at a time.
     */
    init {
        listenForTripState()
    }

    private fun listenForTripState() {
        tripStateFlow
            .onEach { tripState ->
                when (tripState) {
                    // States where payment may not yet be completed, and the
                    // receipt ID should be stored in local state.
                    is TripState.PaymentFetchingData -> {
                        val receiptId = tripState.receipt.id
                        setMightHaveLockedPaymentReceiptIdKey(tripState, receiptId)
                    }

                    is TripState.PaymentFetchedData -> {
                        val receiptId = tripState.receipt.id
                        setMightHaveLockedPaymentReceiptIdKey(tripState, receiptId)
                    }

                    is TripState.PaymentFetchDataFailed -> {
                        val receiptId = tripState.receipt.id
                        setMightHaveLockedPaymentReceiptIdKey(tripState, receiptId)
                    }

                    // States where it is safe to forget about that receipt ID.
                    // Beware: this means no further automatic unlocking will be done
                    // for that specific receipt ID.
                    is TripState.PaymentConfirmationInProgress,
                    is TripState.PaymentConfirmed,
                    is TripState.PaymentConfirmationFailed -> {
                        clearMightHaveLockedPaymentReceiptIdKey(tripState)
                    }

                    // States where a previously known receipt ID needs to be
                    // attempted unlocked before the receipt ID is cleared.
                    is TripState.PurchaseAborted,
                    TripState.ResetInProgress -> {
                        // Read the stored ID before clearing it. With nothing stored, no unlock
                        // call is made.
                        val receiptId = dataStore.data.first()[mightHaveLockedPaymentReceiptIdKey] ?: return@onEach
                        // Cleared before the abort call, so a failed abort leaves no ID behind and
                        // is never retried for this receipt.
                        clearMightHaveLockedPaymentReceiptIdKey(tripState)
                        abortPayment(receiptId)
                    }

                    // Intermediate state where a previously known receipt ID is
                    // cleared without unlocking.
                    is TripState.Ready -> {
                        clearMightHaveLockedPaymentReceiptIdKey(tripState)
                    }

                    // Other states leave the stored receipt ID untouched.
                    else -> Unit
                }
            }
            .launchIn(applicationIoScope)
    }

    private suspend fun setMightHaveLockedPaymentReceiptIdKey(
        whenTripState: TripState,
        receiptId: Long
    ) {
        // Only an explicit false disables tracking; a missing value still stores the ID. Clearing
        // and aborting are not gated by this flag.
        if (currentConfigFlow.first()[Configuration.PaymentLockAndUnlockEnabled] == false) return

        val knownReceiptId = dataStore.data.first()[mightHaveLockedPaymentReceiptIdKey]

        // Skips the write and log when the same receipt is seen again, e.g. going from fetching to
        // fetched data.
        if (knownReceiptId != null && knownReceiptId == receiptId) return

        Timber.d("setMightHaveLockedPaymentReceiptIdKey - whenTripState: ${whenTripState::class.java.simpleName} receiptId: $receiptId")

        dataStore.edit {
            it[mightHaveLockedPaymentReceiptIdKey] = receiptId
        }
    }

    private suspend fun clearMightHaveLockedPaymentReceiptIdKey(
        whenTripState: TripState
    ) {
        val currentReceiptId = dataStore.data.first()
        // Avoids an edit and log when nothing is stored, which is the usual case for Ready and
        // confirmation states.
        if (!currentReceiptId.contains(mightHaveLockedPaymentReceiptIdKey)) {
            // No previous state was known
            return
        }

        Timber.d("clearMightHaveLockedPaymentReceiptIdKey - whenTripState: ${whenTripState::class.java.simpleName}")

        dataStore.edit {
            it.remove(mightHaveLockedPaymentReceiptIdKey)
        }
    }

    private fun abortPayment(receiptId: Long) {
        // The result is only logged; neither outcome restores the stored ID.
        when (api.abortPayment(receiptId)) {
            is AbortPaymentResult.Successful -> Timber.d("abortPayment - AbortPaymentResult.Successful")
            is AbortPaymentResult.Failed -> Timber.d("abortPayment - AbortPaymentResult.Failed")
        }
    }

    companion object {
        /**
         * This name is the persisted key, so renaming it loses any ID stored before a restart.
         */
        val mightHaveLockedPaymentReceiptIdKey = longPreferencesKey("mightHaveLockedPaymentReceiptIdKey")
    }
}
