/*
 * Works out which trip state the app should resume in from persisted session data. execute returns
 * Ready at once if the inactivity monitor reports the ongoing trip expired. Otherwise it maps the
 * last known state id onto one of a few target states. checkTripState turns each target into
 * either Ready or a call to one recover operation, passing that operation the stored store,
 * receipt, checkout and transaction ids it takes. The result is logged together with the starting
 * id before it is returned.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.analytics.logUnexpectedError
import se.valsanix.mss.analytics.logVerifyTripStateResult
import se.valsanix.mss.models.toPrintableError
import se.valsanix.mss.trip.inactivity.TripInactivityMonitor
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.models.TripStateId
import se.valsanix.mss.trip.operation.recover.RecoverActiveTripOperation
import se.valsanix.mss.trip.operation.recover.RecoverCheckoutFetchedDataOperation
import se.valsanix.mss.trip.operation.recover.RecoverCheckoutUserRejectedScannedItemsOperation
import se.valsanix.mss.trip.operation.recover.RecoverPaymentConfirmedOperation
import se.valsanix.mss.trip.operation.recover.RecoverPaymentFetchedDataOperation
import se.valsanix.mss.trip.operation.recover.RecoverPurchaseAbortedOperation
import se.valsanix.mss.trip.session.TripSessionData
import timber.log.Timber

/**
 * Check if current trip is in a expected state
 *
 */
class VerifyTripStateOperation(
    private val tripInactivityMonitor: TripInactivityMonitor,
    private val recoverActiveTripOperation: RecoverActiveTripOperation,
    private val recoverCheckoutFetchedDataOperation: RecoverCheckoutFetchedDataOperation,
    private val recoverCheckoutUserRejectedScannedItemsOperation: RecoverCheckoutUserRejectedScannedItemsOperation,
    private val recoverPaymentFetchedDataOperation: RecoverPaymentFetchedDataOperation,
    private val recoverPaymentConfirmedOperation: RecoverPaymentConfirmedOperation,
    private val recoverPurchaseAbortedOperation: RecoverPurchaseAbortedOperation
) {

    fun execute(tripSessionData: TripSessionData): TripState {
        Timber.d("execute - $tripSessionData")
        // The expiry check runs before the stored state is read, so an expired trip gives Ready
        // whatever was stored, and this path skips the result logging at the end.
        if (tripInactivityMonitor.ongoingTripExpired()) {
            Timber.d("execute - ongoing trip expired - return TripState.Ready")
            return TripState.Ready
        }
        // The when is an expression over a nullable enum with no else branch, so adding a
        // TripStateId constant will not compile until it is placed in one of these groups.
        val tripState = when (tripSessionData.lastKnownTripStateId) {
            // A session with no stored state id is handled exactly like Ready.
            null -> checkTripState(
                tripSessionData,
                TripStateId.Ready
            )
            // States with no trip to resume fall back to Ready, and so does a finished
            // PaymentConfirmed; only an unfinished confirmation is recovered further down.
            TripStateId.NotInitialized,
            TripStateId.Initializing,
            TripStateId.ResetInProgress,
            TripStateId.Ready,
            TripStateId.InitTripInProgress,
            TripStateId.InitTripFailed,
            TripStateId.SystemStop,
            TripStateId.VeryBadState,
            TripStateId.PaymentConfirmed -> {
                checkTripState(
                    tripSessionData,
                    TripStateId.Ready
                )
            }
            // An abort of checkout that is in progress or has failed is resumed as a plain active
            // trip.
            TripStateId.ActiveTrip,
            TripStateId.CheckoutAbortInProgress,
            TripStateId.CheckoutAbortFailed -> {
                checkTripState(
                    tripSessionData,
                    TripStateId.ActiveTrip
                )
            }
            // Every checkout sub-state, whether fetching, pending control, failed or busy with
            // discounts, resumes through the CheckoutFetchedData recovery.
            TripStateId.CheckoutFetchingData,
            TripStateId.CheckoutFetchedData,
            TripStateId.CheckoutControlPending,
            TripStateId.CheckoutFetchDataFailed,
            TripStateId.CheckoutDiscountOperationInProgress,
            TripStateId.CheckoutDiscountOperationFailed -> {
                checkTripState(
                    tripSessionData,
                    TripStateId.CheckoutFetchedData
                )
            }
            TripStateId.CheckoutUserRejectedScannedItems -> {
                checkTripState(
                    tripSessionData,
                    TripStateId.CheckoutUserRejectedScannedItems
                )
            }
            TripStateId.PaymentFetchingData,
            TripStateId.PaymentFetchedData,
            TripStateId.PaymentFetchDataFailed -> {
                checkTripState(
                    tripSessionData,
                    TripStateId.PaymentFetchedData
                )
            }
            // A confirmation that is in progress or has failed is settled by
            // recoverPaymentConfirmedOperation.
            TripStateId.PaymentConfirmationInProgress,
            TripStateId.PaymentConfirmationFailed -> {
                checkTripState(
                    tripSessionData,
                    TripStateId.PaymentConfirmed
                )
            }
            TripStateId.PurchaseAborted -> {
                checkTripState(
                    tripSessionData,
                    TripStateId.PurchaseAborted
                )
            }
            // These ids do not say where the trip was, so the separately stored recover target
            // decides instead.
            TripStateId.RecoverInProgress,
            TripStateId.RecoverFailed -> {
                recoverFailedTripState(tripSessionData)
            }
        }
        // Logs the from/to pair, for example CheckoutFetchingData paired with the id of the state
        // the checkout recovery returned.
        logVerifyTripStateResult(tripSessionData.lastKnownTripStateId, tripState.id)
        return tripState
    }

    /**
     * Maps a target id to a state: Ready needs no session data, and six other ids each call one
     * recover operation. From execute the target is always one of these seven. Only a stored
     * recover target can reach the else branch.
     */
    private fun checkTripState(
        tripSessionData: TripSessionData,
        preferred: TripStateId
    ): TripState {
        return when (preferred) {
            TripStateId.Ready -> {
                TripState.Ready
            }
            TripStateId.ActiveTrip -> {
                recoverActiveTripOperation.execute(
                    tripSessionData.lastKnownStoreId,
                    tripSessionData.lastKnownReceiptId,
                    tripSessionData.lastKnownCheckoutIdentifier
                )
            }
            // Only the checkout recovery also gets the flag recording whether the user touched a
            // discount.
            TripStateId.CheckoutFetchedData -> {
                recoverCheckoutFetchedDataOperation.execute(
                    tripSessionData.lastKnownStoreId,
                    tripSessionData.lastKnownReceiptId,
                    tripSessionData.lastKnownCheckoutIdentifier,
                    tripSessionData.lastKnownTransactionId,
                    tripSessionData.userHasTouchedADiscount
                )
            }
            TripStateId.CheckoutUserRejectedScannedItems -> {
                recoverCheckoutUserRejectedScannedItemsOperation.execute(
                    tripSessionData.lastKnownStoreId,
                    tripSessionData.lastKnownReceiptId,
                    tripSessionData.lastKnownTransactionId
                )
            }
            TripStateId.PaymentFetchedData -> {
                recoverPaymentFetchedDataOperation.execute(
                    tripSessionData.lastKnownStoreId,
                    tripSessionData.lastKnownReceiptId,
                    tripSessionData.lastKnownTransactionId
                )
            }
            TripStateId.PaymentConfirmed -> {
                recoverPaymentConfirmedOperation.execute(
                    tripSessionData.lastKnownStoreId,
                    tripSessionData.lastKnownReceiptId,
                    tripSessionData.lastKnownTransactionId
                )
            }
            TripStateId.PurchaseAborted -> {
                recoverPurchaseAbortedOperation.execute(
                    tripSessionData.lastKnownStoreId,
                    tripSessionData.lastKnownReceiptId
                )
            }
            else -> {
                // An unsupported target, such as a stored recover target of CheckoutFetchingData,
                // gives VeryBadState carrying a printable error that names the id received,
                // instead of throwing.
                val error = toPrintableError(
                    "Allowed preferred states ${TripStateId.Ready}, ${TripStateId.ActiveTrip}, " +
                        "${TripStateId.PaymentFetchedData}, " +
                        "${TripStateId.CheckoutFetchedData} but was " +
                        preferred
                )
                TripState.VeryBadState(error)
            }
        }
    }

    private fun recoverFailedTripState(tripSessionData: TripSessionData): TripState {
        // The right side of ?: runs only when the stored target is null, so the unexpected-error
        // log fires only on that fallback. For example, a null target leads to Ready plus one
        // logged error.
        val preferred =
            tripSessionData.lastKnownTripStateIdToRecover ?: TripStateId.Ready.also {
                logUnexpectedError("recoverFailedTripState.lastKnownTripStateIdToRecover.null")
            }
        // The stored target goes through checkTripState directly without the grouping in execute,
        // so only the seven target ids recover normally.
        return checkTripState(tripSessionData, preferred)
    }
}
