/*
 * Rebuilds the trip state after a confirmed payment, using the stored store id, receipt id and
 * transaction id. Three calls run in a fixed order, each only if the one before it succeeded: load
 * the store, refresh the trip for the receipt, then confirm payment for that receipt. Each failure
 * becomes a RecoverPaymentConfirmedFailed state that holds whatever was loaded so far, with a
 * Network, System or LocalSystem reason. A SystemStop from the refresh or from the confirmation is
 * passed on as TripState.SystemStop. On full success, data from the receipt, the store and the
 * confirmation is combined into a LastPurchase and returned inside PaymentConfirmed.
 */
package se.valsanix.mss.trip.operation.recover

import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.debug.shouldSimulateFailure
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.models.toPrintableError
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.operation.ConfirmPaymentOperation
import se.valsanix.mss.trip.operation.ConfirmPaymentOperationResult
import se.valsanix.mss.trip.operation.GetStoreOperation
import se.valsanix.mss.trip.operation.GetStoreOperationResult
import se.valsanix.mss.trip.operation.RefreshTripOperation
import se.valsanix.mss.trip.operation.RefreshTripOperationResult

class RecoverPaymentConfirmedOperation(
    private val getStoreOperation: GetStoreOperation,
    private val refreshTripOperation: RefreshTripOperation,
    private val confirmPaymentOperation: ConfirmPaymentOperation,
    private val configurationProvider: ConfigurationProvider
) {
    /**
     * Failed states fill in store only after the store lookup succeeded, and receipt only when the
     * payment confirmation itself failed. Every earlier failure leaves receipt null.
     */
    fun execute(lastKnownStoreId: Int?, lastKnownReceiptId: Long?, lastKnownTransactionId: String?): TripState {
        // Debug builds can be configured to simulate a local recovery failure
        if (MSS_DEBUG) {
            // This check runs before the inputs are checked, so a configured simulation returns a
            // LocalSystem failure even when all ids are present, with nothing loaded.
            if (shouldSimulateFailure(configurationProvider, Configuration.SimulateFailRecoverPaymentConfirmedFailedLocalSystem)) {
                val reason = TripState.RecoverFailed.RecoverPaymentConfirmedFailed.FailedReason.LocalSystem(toPrintableError("Not possible to recover payment confirmed - missing storeId/receiptId"))
                return TripState.RecoverFailed.RecoverPaymentConfirmedFailed(
                    store = null,
                    receiptId = lastKnownReceiptId,
                    receipt = null,
                    reason = reason
                )
            }
        }

        // All three ids must be non-null. The transaction id is only copied into PaymentConfirmed,
        // but if it is missing no operation is called and the LocalSystem failure below is
        // returned.
        if (lastKnownStoreId != null && lastKnownReceiptId != null && lastKnownTransactionId != null) {
            val storeOperationResult = getStoreOperation.execute(lastKnownStoreId)
            when (storeOperationResult) {
                is GetStoreOperationResult.Failed -> {
                    // Only a network error maps to the Network reason. System, NoStores and
                    // NotFound are all reported as System.
                    val failedReason = when (storeOperationResult) {
                        is GetStoreOperationResult.Failed.Network -> {
                            TripState.RecoverFailed.RecoverPaymentConfirmedFailed.FailedReason.Network(
                                printableError = storeOperationResult.printableError
                            )
                        }
                        is GetStoreOperationResult.Failed.System,
                        is GetStoreOperationResult.Failed.NoStores,
                        is GetStoreOperationResult.Failed.NotFound -> {
                            TripState.RecoverFailed.RecoverPaymentConfirmedFailed.FailedReason.System(
                                printableError = storeOperationResult.printableError
                            )
                        }
                    }
                    // No store was loaded on this path, so store is null.
                    return TripState.RecoverFailed.RecoverPaymentConfirmedFailed(
                        store = null,
                        receiptId = lastKnownReceiptId,
                        receipt = null,
                        reason = failedReason
                    )
                }
                is GetStoreOperationResult.Successful -> {
                    // The refresh runs only after the store lookup succeeded, and it uses the
                    // receipt id checked non-null above.
                    val refreshTripOperationResult = refreshTripOperation.execute(lastKnownReceiptId)
                    when (refreshTripOperationResult) {
                        is RefreshTripOperationResult.Failed -> {
                            // The refresh has two failure kinds, and each maps directly to the
                            // reason of the same name.
                            val failedReason = when (refreshTripOperationResult) {
                                is RefreshTripOperationResult.Failed.Network -> {
                                    TripState.RecoverFailed.RecoverPaymentConfirmedFailed.FailedReason.Network(
                                        printableError = refreshTripOperationResult.printableError
                                    )
                                }
                                is RefreshTripOperationResult.Failed.System -> {
                                    TripState.RecoverFailed.RecoverPaymentConfirmedFailed.FailedReason.System(
                                        printableError = refreshTripOperationResult.printableError
                                    )
                                }
                            }
                            // The store is kept because it was loaded, while receipt is null
                            // because the refresh produced none.
                            return TripState.RecoverFailed.RecoverPaymentConfirmedFailed(
                                store = storeOperationResult.store,
                                receiptId = lastKnownReceiptId,
                                receipt = null,
                                reason = failedReason
                            )
                        }
                        is RefreshTripOperationResult.Successful -> {
                            // Confirmation runs only after a refresh that returned a receipt with
                            // items. The empty-receipt branch below never reaches this call.
                            val confirmPaymentOperationResult = confirmPaymentOperation.execute(receiptId = lastKnownReceiptId)
                            when (confirmPaymentOperationResult) {
                                is ConfirmPaymentOperationResult.Failed -> {
                                    // Confirmation failures map the same way: Network to Network
                                    // and System to System.
                                    val failedReason = when (confirmPaymentOperationResult) {
                                        is ConfirmPaymentOperationResult.Failed.Network -> {
                                            TripState.RecoverFailed.RecoverPaymentConfirmedFailed.FailedReason.Network(
                                                printableError = confirmPaymentOperationResult.printableError
                                            )
                                        }
                                        is ConfirmPaymentOperationResult.Failed.System -> {
                                            TripState.RecoverFailed.RecoverPaymentConfirmedFailed.FailedReason.System(
                                                printableError = confirmPaymentOperationResult.printableError
                                            )
                                        }
                                    }
                                    // Unlike the earlier failures, receipt is filled in here
                                    // because the refresh had already returned it before the
                                    // confirmation failed.
                                    return TripState.RecoverFailed.RecoverPaymentConfirmedFailed(
                                        store = storeOperationResult.store,
                                        receiptId = lastKnownReceiptId,
                                        receipt = refreshTripOperationResult.receipt,
                                        reason = failedReason
                                    )
                                }
                                is ConfirmPaymentOperationResult.Successful -> {
                                    // The receipt id, item count and amount due come from the
                                    // refreshed receipt rather than from lastKnownReceiptId. The
                                    // store name comes from the loaded store. The purchase time,
                                    // exit code, its expiry and the receipts list come from the
                                    // confirmation result.
                                    val lastPurchase = LastPurchase(
                                        receiptId = refreshTripOperationResult.receipt.id,
                                        storeName = storeOperationResult.store.storeName,
                                        numberOfItems = refreshTripOperationResult.receipt.itemCount,
                                        amountDue = refreshTripOperationResult.receipt.totals.amountDue,
                                        dateAndTimeOfPurchase = confirmPaymentOperationResult.dateAndTimeOfPurchase,
                                        exitCode = confirmPaymentOperationResult.exitCode,
                                        dateAndTimeExitCodeExpires = confirmPaymentOperationResult.dateAndTimeExitCodeExpires,
                                        receipts = confirmPaymentOperationResult.receipts,
                                    )
                                    // The transaction id is the non-null value checked above, and
                                    // the freshly built LastPurchase is returned alongside the
                                    // store and receipt.
                                    return TripState.PaymentConfirmed(
                                        store = storeOperationResult.store,
                                        receipt = refreshTripOperationResult.receipt,
                                        transactionId = lastKnownTransactionId,
                                        lastPurchase = lastPurchase
                                    )
                                }
                                is ConfirmPaymentOperationResult.SystemStop -> {
                                    // A stop from the confirmation is passed on with its printable
                                    // error only, dropping the store and receipt already loaded.
                                    return TripState.SystemStop(confirmPaymentOperationResult.printableError)
                                }
                            }
                        }
                        is RefreshTripOperationResult.SuccessfulEmptyReceipt -> {
                            // A refresh that reports an empty receipt is not confirmed. It is
                            // returned as a System failure without calling
                            // confirmPaymentOperation, and receipt is left null in the failed
                            // state.
                            val failedReason = TripState.RecoverFailed.RecoverPaymentConfirmedFailed.FailedReason.System(toPrintableError("Can't recover payment confirmed when zero items"))
                            return TripState.RecoverFailed.RecoverPaymentConfirmedFailed(
                                store = storeOperationResult.store,
                                receiptId = lastKnownReceiptId,
                                receipt = null,
                                reason = failedReason
                            )
                        }
                        is RefreshTripOperationResult.SystemStop -> {
                            // A stop from the refresh is passed on with its printable error only,
                            // and no confirmation is attempted.
                            return TripState.SystemStop(refreshTripOperationResult.printableError)

                        }
                    }
                }
            }
        } else {
            // Reached when any of the three ids is null. For example, with storeId 7, receiptId 42
            // and transactionId null, nothing is called and the result carries receiptId 42 with
            // no store.
            val failedReason = TripState.RecoverFailed.RecoverPaymentConfirmedFailed.FailedReason.LocalSystem(toPrintableError("Not possible to recover payment confirmed - missing storeId/receiptId/transactionId"))
            return TripState.RecoverFailed.RecoverPaymentConfirmedFailed(
                store = null,
                receiptId = lastKnownReceiptId,
                receipt = null,
                reason = failedReason
            )
        }
    }
}
