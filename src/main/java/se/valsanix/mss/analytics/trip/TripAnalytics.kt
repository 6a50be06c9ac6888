/*
 * Keeps a running analytics record for each shopping trip in a Preferences DataStore and reports
 * it as one event. Two collectors are started when the object is built. One feeds trip states into
 * processTripState and the other feeds API notifications into processApiNotification. Each step
 * writes counters, flags, error strings or state names under the companion keys. States that end
 * or abandon a trip call sendAndReset, which takes a snapshot of the store, clears the trip keys
 * through reset and hands a map of the reported keys, with defaults for absent ones, to
 * logTripAnalytics. shouldSendTripAnalyticsKey marks a report as pending, so setup states such as
 * Ready can still send data left by an interrupted trip.
 */
package se.valsanix.mss.analytics.trip

import androidx.annotation.VisibleForTesting
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import se.valsanix.mss.analytics.logTripAnalytics
import se.valsanix.mss.analytics.logTripAnalyticsUnexpectedError
import se.valsanix.mss.api.MssApiNotification
import se.valsanix.mss.api.trip.AddEntityResult
import se.valsanix.mss.api.trip.DeleteEntityResult
import se.valsanix.mss.api.trip.EditEntityResult
import se.valsanix.mss.api.trip.printableError
import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.models.controls.BasketControlsSummary
import se.valsanix.mss.models.controls.CheckoutControlsDeterminationStatus
import se.valsanix.mss.models.discount.DiscountStatus
import se.valsanix.mss.models.discount.VoucherType
import se.valsanix.mss.trip.models.Receipt
import se.valsanix.mss.trip.models.TripState
import timber.log.Timber

/**
 * Building an instance starts both collectors in applicationIoScope straight away, so events can
 * arrive as soon as the constructor returns. The DataStore itself is only obtained when the first
 * event is handled.
 */
class TripAnalytics(
    private val applicationIoScope: CoroutineScope,
    private val tripStateFlow: Flow<TripState>,
    private val apiNotificationFlow: Flow<MssApiNotification>,
    private val dataStoreProvider: () -> DataStore<Preferences>,
) {
    /**
     * Each key's name is both its storage name and the field name it gets in the map sent by
     * sendAndReset, so renaming a key changes the persisted data and the reported event together.
     */
    companion object {
        /**
         * Set to true by states that make the trip worth reporting. ResetInProgress, Ready and
         * PurchaseAborted send only when it is true, and reset stores false rather than removing
         * it.
         */
        internal val shouldSendTripAnalyticsKey = booleanPreferencesKey("shouldSendTripAnalytics")
        /**
         * Holds the simple class name of the most recent state, not counting the four setup
         * states. reset does not remove it, so it carries over into the next trip until it is
         * overwritten.
         */
        internal val lastTripStateKey = stringPreferencesKey("lastTripState")
        internal val lastErrorKey = stringPreferencesKey("lastError")
        /**
         * Only incremented when a value is already stored (see NotInitialized below). reset never
         * touches it.
         */
        internal val tripSessionCountKey = intPreferencesKey("tripSessionCount")
        /**
         * Rewritten by every state that implements Receipt. reset sets it to 0 instead of removing
         * it, which the payment states depend on.
         */
        internal val itemCountKey = intPreferencesKey("itemCount")
        internal val addEntityCountKey = intPreferencesKey("addEntityCount")
        internal val addEntityLastErrorKey = stringPreferencesKey("addEntityLastError")
        /**
         * Newest reason first, joined with ", " and cut to 50 characters. The chain starts from
         * the placeholder "NA".
         */
        internal val addEntityErrorHistoryKey = stringPreferencesKey("addEntityErrorHistory")
        internal val editEntityCountKey = intPreferencesKey("editEntityCount")
        internal val editEntityLastErrorKey = stringPreferencesKey("editEntityLastError")
        internal val editEntityErrorHistoryKey = stringPreferencesKey("editEntityErrorHistory")
        internal val deleteEntityCountKey = intPreferencesKey("deleteEntityCount")
        internal val deleteEntityLastErrorKey = stringPreferencesKey("deleteEntityLastError")
        internal val deleteEntityErrorHistoryKey = stringPreferencesKey("deleteEntityErrorHistory")
        internal val invalidCheckoutIdentifierKey = stringPreferencesKey("invalidCheckoutIdentifier")
        internal val invalidCheckoutIdentifierHistoryKey = stringPreferencesKey("invalidCheckoutIdentifierHistory")
        /**
         * Taken from the receipt at CheckoutFetchingData, then overwritten with the stored
         * itemCount at PaymentFetchingData and at PaymentConfirmationInProgress.
         */
        internal val itemCountWhenInitCheckoutKey = intPreferencesKey("itemCountWhenInitCheckout")
        internal val bulkDiscountCountKey = intPreferencesKey("bulkDiscountCount")
        internal val bonusDiscountCountKey = intPreferencesKey("bonusDiscountCount")
        internal val bulkDiscountActivatedCountKey = intPreferencesKey("bulkDiscountActivatedCount")
        internal val bonusDiscountActivatedCountKey = intPreferencesKey("bonusDiscountActivatedCount")
        internal val bulkDiscountDidTryActivateKey = booleanPreferencesKey("bulkDiscountDidTryActivate")
        internal val bonusDiscountDidTryActivateKey = booleanPreferencesKey("bonusDiscountDidTryActivate")
        internal val bulkDiscountDidTryDeactivateKey = booleanPreferencesKey("bulkDiscountDidTryDeactivate")
        internal val bonusDiscountDidTryDeactivateKey = booleanPreferencesKey("bonusDiscountDidTryDeactivate")
        internal val discountsFailedToActivateKey = booleanPreferencesKey("discountsFailedToActivate")
        internal val discountsFailedToDeactivateKey = booleanPreferencesKey("discountsFailedToDeactivate")
        internal val discountsFailedToRecoverReceiptKey = booleanPreferencesKey("discountsFailedToRecoverReceipt")
        internal val discountsFailedToRecoverDiscountsKey = booleanPreferencesKey("discountsFailedToRecoverDiscounts")
        internal val reachedActiveTripKey = booleanPreferencesKey("reachedActiveTrip")
        internal val reachedCheckoutFetchedDataKey = booleanPreferencesKey("reachedCheckoutFetchedData")
        internal val reachedPaymentFetchedDataKey = booleanPreferencesKey("reachedPaymentFetchedData")
        internal val reachedPaymentConfirmedKey = booleanPreferencesKey("reachedPaymentConfirmed")
        /**
         * Filled with the name of the state recorded before the one that triggered the send, read
         * from lastTripStateKey. The two keys below work the same way for SystemStop and
         * VeryBadState.
         */
        internal val tripStateWhenAbortedKey = stringPreferencesKey("tripStateWhenAborted")
        internal val tripStateWhenSystemStopKey = stringPreferencesKey("tripStateWhenSystemStop")
        internal val tripStateWhenVeryBadStateKey = stringPreferencesKey("tripStateWhenVeryBadState")
        internal val userRejectedScannedItemsKey = booleanPreferencesKey("userRejectedScannedItems")
        internal val controlsDeterminationStatusKey = stringPreferencesKey("controlsDetermination")
        internal val controlsDeterminationCallCountKey = intPreferencesKey("controlsDeterminationCallCount")
        internal val controlsDeterminationCallHistoryKey = stringPreferencesKey("controlsDeterminationCallHistory")
        internal val controlsCountKey = intPreferencesKey("controlsCount")
        internal val controlsStatusKey = stringPreferencesKey("controlsStatus")
        internal val controlsBasketUpdatedKey = booleanPreferencesKey("controlsBasketUpdated")
        internal val controlsHasAgeVerificationKey = booleanPreferencesKey("controlsHasAgeVerification")
        internal val controlAgeVerificationSucceededKey = booleanPreferencesKey("controlAgeVerificationSucceeded")
        internal val controlAgeVerificationStatusKey = stringPreferencesKey("controlAgeVerificationStatus")
        internal val controlsHasControlFlagsKey = booleanPreferencesKey("controlsHasControlFlags")
        internal val controlControlFlagsCountKey = intPreferencesKey("controlControlFlagsCount")
        internal val controlControlFlagsAllSucceededKey = booleanPreferencesKey("controlControlFlagsAllSucceeded")
        internal val controlControlFlagsStatusKey = stringPreferencesKey("controlControlFlagsStatus")
        internal val controlsHasPartialRescanKey = booleanPreferencesKey("controlsHasPartialRescan")
        internal val controlPartialRescanSucceededKey = booleanPreferencesKey("controlPartialRescanSucceeded")
        internal val controlPartialRescanStatusKey = stringPreferencesKey("controlPartialRescanStatus")
        internal val controlsHasFullRescanKey = booleanPreferencesKey("controlsHasFullRescan")
        internal val controlFullRescanSucceededKey = booleanPreferencesKey("controlFullRescanSucceeded")
        internal val controlFullRescanStatusKey = stringPreferencesKey("controlFullRescanStatus")
    }

    /**
     * lazy runs the provider at most once, on first access from either collector or from
     * sendAndReset, and by default it is synchronized. The two collectors therefore share one
     * store even if they race.
     */
    private val dataStore by lazy {
        dataStoreProvider()
    }

    /**
     * The two collectors run as independent coroutines, so a state and a notification can be
     * handled in either order. Each handler's separate edit calls can also interleave with the
     * other collector's edits.
     */
    init {
        listenForTripState()
        listenForApiNotifications()
    }

    /**
     * The catch sits below onEach, so an exception thrown by processTripState is logged and ends
     * this collection; later states are not processed. The notification collector below behaves
     * the same way.
     */
    private fun listenForTripState() {
        tripStateFlow
            .onEach(::processTripState)
            .catch { Timber.e(it) }
            .launchIn(applicationIoScope)
    }

    private fun listenForApiNotifications() {
        apiNotificationFlow
            .onEach(::processApiNotification)
            .catch { Timber.e(it) }
            .launchIn(applicationIoScope)
    }

    /**
     * Order matters here. The snapshot and lastTripState are read first, then lastTripStateKey is
     * overwritten, then the receipt count is stored, and only then does the per-state branch run.
     * Branches that look at the previous state therefore see the value from before this call.
     */
    @Suppress("LongMethod")
    @VisibleForTesting
    suspend fun processTripState(tripState: TripState) {
        // This snapshot is taken before any write in this call. Later branches read the store
        // again with first() whenever they need to see values written above.
        val preferences = dataStore.data.first()
        // Holds the state recorded before this one. For example, if ActiveTrip was stored and
        // SystemStop arrives, this is "ActiveTrip" while lastTripStateKey becomes "SystemStop". It
        // is "NA" when nothing has been stored yet.
        val lastTripState = preferences[lastTripStateKey] ?: "NA"

        // The setup states are left out so that lastTripStateKey keeps naming the last meaningful
        // state of the previous trip until the next trip starts.
        if (tripState !is TripState.NotInitialized &&
            tripState !is TripState.Initializing &&
            tripState !is TripState.ResetInProgress &&
            tripState !is TripState.Ready
        ) {
            dataStore.edit { it[lastTripStateKey] = tripState.javaClass.simpleName }
        }

        @Suppress("WhenWithOnlyElse")
        when (tripState) {
            is Receipt -> dataStore.edit {
                it[itemCountKey] = tripState.receipt.itemCount
            }
            else -> Unit
        }

        when (tripState) {
            TripState.NotInitialized -> {
                // The return leaves processTripState completely. When no count is stored, nothing
                // is written, so the counter only grows once some value is already present. For
                // example, a stored 4 becomes 5.
                val tripSessionCount = dataStore.data.first()[tripSessionCountKey] ?: return
                dataStore.edit { it[tripSessionCountKey] = tripSessionCount + 1 }
            }
            TripState.Initializing -> Unit
            // Reaching ResetInProgress or Ready with a pending report means the trip ended without
            // a sending state. The leftover data is logged as an unexpected case and then sent.
            TripState.ResetInProgress ->
                if (dataStore.data.first()[shouldSendTripAnalyticsKey] == true) {
                    logTripAnalyticsUnexpectedError("Sending data from TripState.ResetInProgress - should have been done earlier")
                    sendAndReset()
                }
            TripState.Ready ->
                if (dataStore.data.first()[shouldSendTripAnalyticsKey] == true) {
                    logTripAnalyticsUnexpectedError("Sending data from TripState.Ready - should have been done earlier")
                    sendAndReset()
                }
            is TripState.InitTripInProgress -> {
                // The map already includes the lastTripStateKey write made above. On a previously
                // empty store it therefore holds exactly that one entry.
                val preferencesMap = dataStore.data.first().asMap()
                if (
                    preferencesMap.size == 1 &&
                    preferencesMap.containsKey(lastTripStateKey) &&
                    preferencesMap.containsValue("InitTripInProgress")
                ) {
                    // clear also removes that single lastTripState entry, so the new trip starts
                    // from an empty store.
                    dataStore.edit { it.clear() }
                } else {
                    // Any other contents are data from an earlier trip. They are discarded through
                    // reset without being sent, and then the current state name is written back.
                    logTripAnalyticsUnexpectedError("Reset data from TripState.InitTripInProgress - should have been done earlier")
                    reset()
                    dataStore.edit { it[lastTripStateKey] = tripState.javaClass.simpleName }
                }
            }
            is TripState.InitTripFailed -> {
                // Sets the pending flag and the error text in one edit, and sends immediately
                // because this state ends the trip.
                dataStore.edit {
                    it[shouldSendTripAnalyticsKey] = true
                    it[lastErrorKey] = lastErrorTextFrom(tripState, tripState.reason.printableError)
                }
                sendAndReset()
            }
            is TripState.ActiveTrip ->
                if (!dataStore.data.first().contains(reachedActiveTripKey)) {
                    dataStore.edit {
                        it[shouldSendTripAnalyticsKey] = true
                        it.markActiveTripStarted()
                    }
                }
            is TripState.CheckoutFetchingData -> dataStore.edit { it[itemCountWhenInitCheckoutKey] = tripState.receipt.itemCount }
            is TripState.CheckoutFetchedData -> {
                // Only the first CheckoutFetchedData of a trip records the discount counts. The
                // activated counts below are refreshed on every emission.
                if (!dataStore.data.first().contains(reachedCheckoutFetchedDataKey)) {
                    dataStore.edit {
                        it[shouldSendTripAnalyticsKey] = true
                        it[reachedCheckoutFetchedDataKey] = true
                        it[bulkDiscountCountKey] = tripState.bulkDiscounts.size
                        it[bonusDiscountCountKey] = tripState.bonusDiscounts.size
                    }
                }
                // An empty list skips the write and leaves any earlier activated count in place.
                // For example, 3 bulk discounts with 2 Activated stores 2.
                if (tripState.bulkDiscounts.isNotEmpty()) {
                    val activatedCount = tripState.bulkDiscounts.count { discount -> discount.status == DiscountStatus.Activated }
                    dataStore.edit {
                        it[bulkDiscountActivatedCountKey] = activatedCount
                    }
                }
                if (tripState.bonusDiscounts.isNotEmpty()) {
                    val activatedCount = tripState.bonusDiscounts.count { discount -> discount.status == DiscountStatus.Activated }
                    dataStore.edit {
                        it[bonusDiscountActivatedCountKey] = activatedCount
                    }
                }
            }
            is TripState.CheckoutFetchDataFailed -> dataStore.edit {
                it[lastErrorKey] = lastErrorTextFrom(tripState, tripState.reason.printableError)
            }
            is TripState.CheckoutUserRejectedScannedItems -> {
                // Sends immediately even though this branch does not set the pending flag.
                // sendAndReset itself never checks that flag.
                dataStore.edit {
                    it[userRejectedScannedItemsKey] = true
                }
                sendAndReset()
            }
            is TripState.CheckoutControlPending -> Unit
            is TripState.CheckoutAbortInProgress -> Unit
            is TripState.CheckoutAbortFailed -> dataStore.edit {
                it[shouldSendTripAnalyticsKey] = true
                it[lastErrorKey] = lastErrorTextFrom(tripState, tripState.reason.printableError)
            }
            is TripState.CheckoutDiscountOperationInProgress ->
                when (val progressType = tripState.progressType) {
                    is TripState.CheckoutDiscountOperationInProgress.ProgressType.ActivateDiscount ->
                        when (progressType.discount.voucherType) {
                            // The presence check records only the first activation attempt per
                            // voucher type in a trip. Repeats write nothing.
                            VoucherType.Bonus ->
                                if (!dataStore.data.first().contains(bonusDiscountDidTryActivateKey)) {
                                    dataStore.edit { it[bonusDiscountDidTryActivateKey] = true }
                                }
                            VoucherType.Bulk ->
                                if (!dataStore.data.first().contains(bulkDiscountDidTryActivateKey)) {
                                    dataStore.edit { it[bulkDiscountDidTryActivateKey] = true }
                                }
                        }
                    is TripState.CheckoutDiscountOperationInProgress.ProgressType.DeactivateDiscount ->
                        when (progressType.discount.voucherType) {
                            VoucherType.Bonus ->
                                if (!dataStore.data.first().contains(bonusDiscountDidTryDeactivateKey)) {
                                    dataStore.edit { it[bonusDiscountDidTryDeactivateKey] = true }
                                }
                            VoucherType.Bulk ->
                                if (!dataStore.data.first().contains(bulkDiscountDidTryDeactivateKey)) {
                                    dataStore.edit { it[bulkDiscountDidTryDeactivateKey] = true }
                                }
                        }
                    // A recovery in progress is not counted as an attempt of either kind.
                    TripState.CheckoutDiscountOperationInProgress.ProgressType.RecoverState -> Unit
                }
            is TripState.CheckoutDiscountOperationFailed -> {
                // The error text and the reason flag are written in two separate edits. A reader
                // in between can see the text without the flag.
                dataStore.edit {
                    it[lastErrorKey] = lastErrorTextFrom(tripState, tripState.reason.printableError)
                }
                when (tripState.reason) {
                    is TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToActivate ->
                        dataStore.edit { it[discountsFailedToActivateKey] = true }
                    is TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToDeactivate ->
                        dataStore.edit { it[discountsFailedToDeactivateKey] = true }
                    is TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToRecoverDiscounts ->
                        dataStore.edit { it[discountsFailedToRecoverDiscountsKey] = true }
                    is TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToRecoverReceipt ->
                        dataStore.edit { it[discountsFailedToRecoverReceiptKey] = true }
                }
            }
            is TripState.PaymentFetchingData ->
                dataStore.edit {
                    // The cast needs itemCountKey to hold a value. reset stores 0 and each Receipt
                    // state stores the receipt count, so it is present after either has happened.
                    // This read inside the edit sees the Receipt write made earlier in this call.
                    it[itemCountWhenInitCheckoutKey] = it.asMap()[itemCountKey] as Int
                }
            is TripState.PaymentFetchedData ->
                dataStore.edit {
                    // The check and the writes happen inside one edit, so only the first
                    // PaymentFetchedData of a trip sets the reached flag.
                    if (!it.contains(reachedPaymentFetchedDataKey)) {
                        it[shouldSendTripAnalyticsKey] = true
                        it[reachedPaymentFetchedDataKey] = true
                    }
                }
            is TripState.PaymentFetchDataFailed ->
                dataStore.edit {
                    it[lastErrorKey] = lastErrorTextFrom(tripState, tripState.reason.printableError)
                }
            is TripState.PaymentConfirmationInProgress -> {
                // Copies the current stored item count, the same way PaymentFetchingData does, and
                // then marks a report as pending in a second edit.
                dataStore.edit {
                    it[itemCountWhenInitCheckoutKey] = it.asMap()[itemCountKey] as Int
                }
                dataStore.edit {
                    it[shouldSendTripAnalyticsKey] = true
                }
            }
            is TripState.PaymentConfirmed -> {
                // The send happens on every PaymentConfirmed, whether or not the reached flag was
                // already set.
                dataStore.edit {
                    if (!it.contains(reachedPaymentConfirmedKey)) {
                        it[shouldSendTripAnalyticsKey] = true
                        it[reachedPaymentConfirmedKey] = true
                    }
                }
                sendAndReset()
            }
            is TripState.PaymentConfirmationFailed ->
                dataStore.edit {
                    it[lastErrorKey] = lastErrorTextFrom(tripState, tripState.reason.printableError)
                }
            is TripState.PurchaseAborted -> {
                // An abort with nothing pending writes nothing. This includes an abort before
                // ActiveTrip or CheckoutFetchedData has set the flag.
                if (dataStore.data.first()[shouldSendTripAnalyticsKey] == true) {
                    dataStore.edit {
                        // Uses the previous state name read at the top, so the report names the
                        // state the trip was in when it was aborted.
                        it[tripStateWhenAbortedKey] = lastTripState
                    }
                    sendAndReset()
                }
            }
            TripState.RecoverInProgress -> Unit
            is TripState.RecoverFailed.RecoverActiveTripFailed -> dataStore.edit {
                it[shouldSendTripAnalyticsKey] = true
                it[lastErrorKey] = lastErrorTextFrom(tripState, tripState.reason.printableError)
            }
            is TripState.RecoverFailed.RecoverCheckoutFetchedDataFailed -> dataStore.edit {
                it[shouldSendTripAnalyticsKey] = true
                it[lastErrorKey] = lastErrorTextFrom(tripState, tripState.reason.printableError)
            }
            is TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed -> dataStore.edit {
                it[shouldSendTripAnalyticsKey] = true
                it[lastErrorKey] = lastErrorTextFrom(tripState, tripState.reason.printableError)
            }
            is TripState.RecoverFailed.RecoverPaymentFetchedDataFailed -> dataStore.edit {
                it[shouldSendTripAnalyticsKey] = true
                it[lastErrorKey] = lastErrorTextFrom(tripState, tripState.reason.printableError)
            }
            is TripState.RecoverFailed.RecoverPurchaseAbortedFailed -> dataStore.edit {
                it[shouldSendTripAnalyticsKey] = true
                it[lastErrorKey] = lastErrorTextFrom(tripState, tripState.reason.printableError)
            }
            is TripState.RecoverFailed.RecoverPaymentConfirmedFailed -> dataStore.edit {
                it[shouldSendTripAnalyticsKey] = true
                it[lastErrorKey] = lastErrorTextFrom(tripState, tripState.reason.printableError)
            }
            is TripState.SystemStop -> {
                // The previous state name and the flag are stored first so that the snapshot taken
                // by sendAndReset includes them.
                dataStore.edit {
                    it[tripStateWhenSystemStopKey] = lastTripState
                    it[shouldSendTripAnalyticsKey] = true
                }
                sendAndReset()
            }
            is TripState.VeryBadState -> {
                // Handled the same way as SystemStop, but under its own key.
                dataStore.edit {
                    it[tripStateWhenVeryBadStateKey] = lastTripState
                    it[shouldSendTripAnalyticsKey] = true
                }
                sendAndReset()
            }
        }
    }

    @VisibleForTesting
    suspend fun processApiNotification(notification: MssApiNotification) {
        when (notification) {
            is MssApiNotification.AddEntityResult -> processAddEntityResult(notification.result)
            is MssApiNotification.EditEntityResult -> processEditEntityResult(notification.result)
            is MssApiNotification.DeleteEntityResult -> processDeleteEntityResult(notification.result)
            is MssApiNotification.InvalidCheckoutIdentifier -> processInvalidCheckoutIdentifier(notification.identifier)
            is MssApiNotification.BasketControlsSummary -> processBasketControlsSummary(notification.summary)
            is MssApiNotification.CheckoutControlsDeterminationStatus ->
                processCheckoutControlsDeterminationStatus(notification.status)
        }
    }

    /**
     * Successes and failures both increase the count, so the count is total calls rather than
     * failures.
     */
    private suspend fun processAddEntityResult(result: AddEntityResult) {
        when (result) {
            is AddEntityResult.Successful -> dataStore.edit {
                // An absent count starts from 0. For example, the first result stores 1.
                it[addEntityCountKey] = (it[addEntityCountKey] ?: 0) + 1
            }
            is AddEntityResult.Failed -> dataStore.edit {
                it[addEntityCountKey] = (it[addEntityCountKey] ?: 0) + 1
                it[addEntityLastErrorKey] = result.printableError().reason
                val errorHistory = it[addEntityErrorHistoryKey] ?: "NA"
                // The new reason goes in front of the old history and the result is cut to the
                // first 50 characters, so the oldest entries are dropped, possibly mid-word. For
                // example, "NA" then "Timeout" gives "Timeout, NA".
                val errorHistoryMax50Chars = (result.printableError().reason + ", " + errorHistory).take(50)
                it[addEntityErrorHistoryKey] = errorHistoryMax50Chars
            }
        }
    }

    /**
     * Same counting and history rules as processAddEntityResult, applied to the edit-entity keys.
     */
    private suspend fun processEditEntityResult(result: EditEntityResult) {
        when (result) {
            is EditEntityResult.Successful -> dataStore.edit {
                it[editEntityCountKey] = (it[editEntityCountKey] ?: 0) + 1
            }
            is EditEntityResult.Failed -> dataStore.edit {
                it[editEntityCountKey] = (it[editEntityCountKey] ?: 0) + 1
                it[editEntityLastErrorKey] = result.printableError().reason
                val errorHistory = it[editEntityErrorHistoryKey] ?: "NA"
                val errorHistoryMax50Chars = (result.printableError().reason + ", " + errorHistory).take(50)
                it[editEntityErrorHistoryKey] = errorHistoryMax50Chars
            }
        }
    }

    /**
     * Same counting and history rules as processAddEntityResult, applied to the delete-entity
     * keys.
     */
    private suspend fun processDeleteEntityResult(result: DeleteEntityResult) {
        when (result) {
            is DeleteEntityResult.Successful -> dataStore.edit {
                it[deleteEntityCountKey] = (it[deleteEntityCountKey] ?: 0) + 1
            }
            is DeleteEntityResult.Failed -> dataStore.edit {
                it[deleteEntityCountKey] = (it[deleteEntityCountKey] ?: 0) + 1
                it[deleteEntityLastErrorKey] = result.printableError().reason
                val errorHistory = it[deleteEntityErrorHistoryKey] ?: "NA"
                val errorHistoryMax50Chars = (result.printableError().reason + ", " + errorHistory).take(50)
                it[deleteEntityErrorHistoryKey] = errorHistoryMax50Chars
            }
        }
    }

    /**
     * Keeps the latest identifier plus a newest-first history of identifiers cut to 50 characters,
     * starting from "NA". There is no count for this notification.
     */
    private suspend fun processInvalidCheckoutIdentifier(identifier: String) {
        dataStore.edit {
            it[invalidCheckoutIdentifierKey] = identifier
            val errorHistory = it[invalidCheckoutIdentifierHistoryKey] ?: "NA"
            val errorHistoryMax50Chars = (identifier + ", " + errorHistory).take(50)
            it[invalidCheckoutIdentifierHistoryKey] = errorHistoryMax50Chars
        }
    }

    /**
     * Recorded by recordBasketControlsSummary: the count and status always, basketUpdated only
     * for Completed, and the per-type keys only for control types present in the summary.
     */
    private suspend fun processBasketControlsSummary(summary: BasketControlsSummary) {
        // Everything is written inside one edit, so all the summary keys for a notification appear
        // together or not at all.
        dataStore.edit { it.recordBasketControlsSummary(summary) }
    }

    /**
     * The status, the call count and the comma-joined status history are recorded by
     * recordCheckoutControlsDeterminationStatus.
     */
    private suspend fun processCheckoutControlsDeterminationStatus(status: CheckoutControlsDeterminationStatus) {
        // reset removes only the call count of these three keys, so the status and the history
        // carry over from trip to trip.
        dataStore.edit { it.recordCheckoutControlsDeterminationStatus(status) }
    }

    /**
     * Public, and it never checks shouldSendTripAnalyticsKey. Every caller inside this class
     * checks that flag or sets it first, but an outside call sends whatever is stored.
     */
    @Suppress("ComplexMethod")
    suspend fun sendAndReset() {
        Timber.d("sendAndReset")
        // The snapshot must be taken before reset, because reset removes most of these keys.
        // Reversing the two calls would log only defaults.
        val state = dataStore.data.first().asMap()
        // reset runs before logging. If logTripAnalytics throws, the trip data has already been
        // cleared and is not retried.
        reset()
        // An absent key is reported as "NA" for strings, 0 for counts and false for flags. A value
        // that was never recorded therefore looks the same as one recorded as 0 or false.
        logTripAnalytics(
            mapOf(
                lastTripStateKey.name to (state[lastTripStateKey] ?: "NA"),
                lastErrorKey.name to (state[lastErrorKey] ?: "NA"),
                tripSessionCountKey.name to (state[tripSessionCountKey] ?: 0),
                itemCountKey.name to (state[itemCountKey] ?: 0),
                addEntityCountKey.name to (state[addEntityCountKey] ?: 0),
                addEntityLastErrorKey.name to (state[addEntityLastErrorKey] ?: "NA"),
                addEntityErrorHistoryKey.name to (state[addEntityErrorHistoryKey] ?: "NA"),
                deleteEntityCountKey.name to (state[deleteEntityCountKey] ?: 0),
                deleteEntityLastErrorKey.name to (state[deleteEntityLastErrorKey] ?: "NA"),
                deleteEntityErrorHistoryKey.name to (state[deleteEntityErrorHistoryKey] ?: "NA"),
                invalidCheckoutIdentifierKey.name to (state[invalidCheckoutIdentifierKey] ?: "NA"),
                invalidCheckoutIdentifierHistoryKey.name to (state[invalidCheckoutIdentifierHistoryKey] ?: "NA"),
                itemCountWhenInitCheckoutKey.name to (state[itemCountWhenInitCheckoutKey] ?: 0),
                bulkDiscountCountKey.name to (state[bulkDiscountCountKey] ?: 0),
                bonusDiscountCountKey.name to (state[bonusDiscountCountKey] ?: 0),
                bulkDiscountActivatedCountKey.name to (state[bulkDiscountActivatedCountKey] ?: 0),
                bonusDiscountActivatedCountKey.name to (state[bonusDiscountActivatedCountKey] ?: 0),
                bulkDiscountDidTryActivateKey.name to (state[bulkDiscountDidTryActivateKey] ?: false),
                bonusDiscountDidTryActivateKey.name to (state[bonusDiscountDidTryActivateKey] ?: false),
                bulkDiscountDidTryDeactivateKey.name to (state[bulkDiscountDidTryDeactivateKey] ?: false),
                bonusDiscountDidTryDeactivateKey.name to (state[bonusDiscountDidTryDeactivateKey] ?: false),
                discountsFailedToActivateKey.name to (state[discountsFailedToActivateKey] ?: false),
                discountsFailedToDeactivateKey.name to (state[discountsFailedToDeactivateKey] ?: false),
                discountsFailedToRecoverReceiptKey.name to (state[discountsFailedToRecoverReceiptKey] ?: false),
                discountsFailedToRecoverDiscountsKey.name to (state[discountsFailedToRecoverDiscountsKey] ?: false),
                reachedActiveTripKey.name to (state[reachedActiveTripKey] ?: false),
                reachedCheckoutFetchedDataKey.name to (state[reachedCheckoutFetchedDataKey] ?: false),
                reachedPaymentFetchedDataKey.name to (state[reachedPaymentFetchedDataKey] ?: false),
                reachedPaymentConfirmedKey.name to (state[reachedPaymentConfirmedKey] ?: false),
                tripStateWhenAbortedKey.name to (state[tripStateWhenAbortedKey] ?: "NA"),
                tripStateWhenSystemStopKey.name to (state[tripStateWhenSystemStopKey] ?: "NA"),
                tripStateWhenVeryBadStateKey.name to (state[tripStateWhenVeryBadStateKey] ?: "NA"),
                userRejectedScannedItemsKey.name to (state[userRejectedScannedItemsKey] ?: false),
                controlsDeterminationStatusKey.name to (state[controlsDeterminationStatusKey] ?: "NA"),
                controlsDeterminationCallCountKey.name to (state[controlsDeterminationCallCountKey] ?: 0),
                controlsDeterminationCallHistoryKey.name to (state[controlsDeterminationCallHistoryKey] ?: "NA"),
                controlsCountKey.name to (state[controlsCountKey] ?: 0),
                controlsStatusKey.name to (state[controlsStatusKey] ?: "NA"),
                controlsBasketUpdatedKey.name to (state[controlsBasketUpdatedKey] ?: false),
                controlsHasAgeVerificationKey.name to (state[controlsHasAgeVerificationKey] ?: false),
                controlAgeVerificationSucceededKey.name to (state[controlAgeVerificationSucceededKey] ?: false),
                controlAgeVerificationStatusKey.name to (state[controlAgeVerificationStatusKey] ?: "NA"),
                controlsHasControlFlagsKey.name to (state[controlsHasControlFlagsKey] ?: false),
                controlControlFlagsCountKey.name to (state[controlControlFlagsCountKey] ?: 0),
                controlControlFlagsAllSucceededKey.name to (state[controlControlFlagsAllSucceededKey] ?: false),
                controlControlFlagsStatusKey.name to (state[controlControlFlagsStatusKey] ?: "NA"),
                controlsHasPartialRescanKey.name to (state[controlsHasPartialRescanKey] ?: false),
                controlPartialRescanSucceededKey.name to (state[controlPartialRescanSucceededKey] ?: false),
                controlPartialRescanStatusKey.name to (state[controlPartialRescanStatusKey] ?: "NA"),
                controlsHasFullRescanKey.name to (state[controlsHasFullRescanKey] ?: false),
                controlFullRescanSucceededKey.name to (state[controlFullRescanSucceededKey] ?: false),
                controlFullRescanStatusKey.name to (state[controlFullRescanStatusKey] ?: "NA"),
            )
        )
    }

    /**
     * Clears only the keys listed here. lastTripState, tripSessionCount, the entity counters,
     * errors and histories, the invalid checkout identifier keys, and the determination status and
     * history all keep their values into the next trip.
     */
    private suspend fun reset() {
        dataStore.edit {
            it[shouldSendTripAnalyticsKey] = false
            it.remove(lastErrorKey)
            // The item count is set to 0 rather than removed, so the payment states' cast of
            // itemCountKey to Int finds a value after a reset.
            it[itemCountKey] = 0
            it.remove(itemCountWhenInitCheckoutKey)
            it.remove(bulkDiscountCountKey)
            it.remove(bonusDiscountCountKey)
            it.remove(bulkDiscountActivatedCountKey)
            it.remove(bonusDiscountActivatedCountKey)
            it.remove(bulkDiscountDidTryActivateKey)
            it.remove(bonusDiscountDidTryActivateKey)
            it.remove(bulkDiscountDidTryDeactivateKey)
            it.remove(bonusDiscountDidTryDeactivateKey)
            it.remove(discountsFailedToActivateKey)
            it.remove(discountsFailedToDeactivateKey)
            it.remove(discountsFailedToRecoverReceiptKey)
            it.remove(discountsFailedToRecoverDiscountsKey)
            it.remove(reachedActiveTripKey)
            it.remove(reachedCheckoutFetchedDataKey)
            it.remove(reachedPaymentFetchedDataKey)
            it.remove(reachedPaymentConfirmedKey)
            it.remove(tripStateWhenAbortedKey)
            it.remove(tripStateWhenSystemStopKey)
            it.remove(tripStateWhenVeryBadStateKey)
            it.remove(userRejectedScannedItemsKey)
            it.remove(controlsDeterminationCallCountKey)
            it.remove(controlsCountKey)
            it.remove(controlsStatusKey)
            it.remove(controlsBasketUpdatedKey)
            it.remove(controlsHasAgeVerificationKey)
            it.remove(controlAgeVerificationSucceededKey)
            it.remove(controlAgeVerificationStatusKey)
            it.remove(controlsHasControlFlagsKey)
            it.remove(controlControlFlagsCountKey)
            it.remove(controlControlFlagsAllSucceededKey)
            it.remove(controlControlFlagsStatusKey)
            it.remove(controlsHasPartialRescanKey)
            it.remove(controlPartialRescanSucceededKey)
            it.remove(controlPartialRescanStatusKey)
            it.remove(controlsHasFullRescanKey)
            it.remove(controlFullRescanSucceededKey)
            it.remove(controlFullRescanStatusKey)
        }
    }

    /**
     * Joins the state's simple class name and the error reason with a dot. For example, an
     * InitTripFailed with reason "Timeout" gives "InitTripFailed.Timeout".
     */
    fun lastErrorTextFrom(tripState: TripState, printableError: PrintableError): String =
        tripState.javaClass.simpleName + "." + printableError.reason
}
