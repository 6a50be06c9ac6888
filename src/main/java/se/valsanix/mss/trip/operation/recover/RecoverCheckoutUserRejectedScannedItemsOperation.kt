/*
 * Rebuilds the trip state for a checkout where the user rejected scanned items, using the store
 * id, receipt id and transaction id kept from before. It first loads the store, then refreshes the
 * trip for the receipt, and stops at the first failure. Each failure becomes a
 * RecoverCheckoutUserRejectedScannedItemsFailed state with a Network, System or LocalSystem
 * reason. A failed store lookup returns before refreshTripOperation is called. A successful
 * refresh, with items or with an empty receipt, yields CheckoutUserRejectedScannedItems, and a
 * SystemStop from the refresh is passed on as TripState.SystemStop.
 */
package se.valsanix.mss.trip.operation.recover

import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.debug.shouldSimulateFailure
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.models.toPrintableError
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.operation.GetStoreOperation
import se.valsanix.mss.trip.operation.GetStoreOperationResult
import se.valsanix.mss.trip.operation.RefreshTripOperation
import se.valsanix.mss.trip.operation.RefreshTripOperationResult

class RecoverCheckoutUserRejectedScannedItemsOperation(
    private val getStoreOperation: GetStoreOperation,
    private val refreshTripOperation: RefreshTripOperation,
    private val configurationProvider: ConfigurationProvider
) {
    /**
     * Every branch ends by returning a TripState. Failed states carry lastKnownReceiptId exactly
     * as it was passed in, so it is null only on the missing-input path.
     */
    fun execute(lastKnownStoreId: Int?, lastKnownReceiptId: Long?, lastKnownTransactionId: String?): TripState {

        // Debug builds can be configured to simulate a local recovery failure
        if (MSS_DEBUG) {
            // This check runs before the inputs are checked, so a configured simulation returns a
            // LocalSystem failure even when all three ids are present. Store and receipt are null
            // because nothing was loaded.
            if (shouldSimulateFailure(configurationProvider, Configuration.SimulateFailRecoverCheckoutUserRejectedScannedItemsFailedLocalSystem)) {
                val reason = TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed.FailedReason.LocalSystem(toPrintableError("Not possible to recover user rejected scanned items - missing storeId/receiptId"))
                return TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed(
                    store = null,
                    receiptId = lastKnownReceiptId,
                    receipt = null,
                    reason = reason
                )
            }
        }

        // All three ids must be non-null. The transaction id is not used by either lookup and is
        // only copied into the recovered state, but if it is missing no call is made and the
        // LocalSystem failure below is returned.
        if (lastKnownStoreId != null && lastKnownReceiptId != null && lastKnownTransactionId != null) {
            val storeOperationResult = getStoreOperation.execute(lastKnownStoreId)
            when (storeOperationResult) {
                is GetStoreOperationResult.Failed -> {
                    // Only a network error maps to the Network reason. System, NoStores and
                    // NotFound all map to System, so a store id that no longer resolves is
                    // reported the same way as a server error.
                    val failedReason = when (storeOperationResult) {
                        is GetStoreOperationResult.Failed.Network -> {
                            TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed.FailedReason.Network(
                                printableError = storeOperationResult.printableError
                            )
                        }
                        is GetStoreOperationResult.Failed.System,
                        is GetStoreOperationResult.Failed.NoStores,
                        is GetStoreOperationResult.Failed.NotFound -> {
                            TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed.FailedReason.System(
                                printableError = storeOperationResult.printableError
                            )
                        }
                    }
                    // No store was loaded on this path, so store is null.
                    return TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed(
                        store = null,
                        receiptId = lastKnownReceiptId,
                        receipt = null,
                        reason = failedReason
                    )
                }
                is GetStoreOperationResult.Successful -> {
                    // The refresh runs only after the store was found, and it uses the receipt id
                    // checked non-null above.
                    val refreshTripOperationResult = refreshTripOperation.execute(lastKnownReceiptId)
                    when (refreshTripOperationResult) {
                        is RefreshTripOperationResult.Failed -> {
                            val failedReason = when (refreshTripOperationResult) {
                                is RefreshTripOperationResult.Failed.Network -> {
                                    TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed.FailedReason.Network(
                                        printableError = refreshTripOperationResult.printableError
                                    )
                                }
                                is RefreshTripOperationResult.Failed.System -> {
                                    TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed.FailedReason.System(
                                        printableError = refreshTripOperationResult.printableError
                                    )
                                }
                            }
                            // The store is kept in the failed state because it was already loaded,
                            // while receipt stays null because the refresh produced none.
                            return TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed(
                                store = storeOperationResult.store,
                                receiptId = lastKnownReceiptId,
                                receipt = null,
                                reason = failedReason
                            )
                        }
                        is RefreshTripOperationResult.Successful -> {
                            // The transaction id is the non-null value checked above and is
                            // carried into the recovered state unchanged.
                            return TripState.CheckoutUserRejectedScannedItems(
                                store = storeOperationResult.store,
                                receipt = refreshTripOperationResult.receipt,
                                transactionId = lastKnownTransactionId
                            )
                        }
                        is RefreshTripOperationResult.SuccessfulEmptyReceipt -> {
                            // An empty receipt is handled the same way as one with items, so the
                            // rejected-items state is still returned with that receipt.
                            return TripState.CheckoutUserRejectedScannedItems(
                                store = storeOperationResult.store,
                                receipt = refreshTripOperationResult.receipt,
                                transactionId = lastKnownTransactionId
                            )
                        }
                        is RefreshTripOperationResult.SystemStop -> {
                            // SystemStop is not reported as a recovery failure; only its printable
                            // error is passed on, without store or receipt.
                            return TripState.SystemStop(refreshTripOperationResult.printableError)
                        }
                    }
                }
            }
        } else {
            // Reached when any of the three ids is null. For example, with storeId 12, receiptId
            // null and a transaction id set, no operation is called and the result's receiptId is
            // null.
            val failedReason = TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed.FailedReason.LocalSystem(toPrintableError("Not possible to recover user rejected scanned items - missing storeId/receiptId"))
            return TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed(
                store = null,
                receiptId = lastKnownReceiptId,
                receipt = null,
                reason = failedReason
            )
        }
    }
}
