/*
 * Rebuilds a PurchaseAborted trip state from the store id and receipt id remembered from an
 * aborted purchase. Its single method checks both ids, looks up the store and then refreshes the
 * receipt. It returns early on the first failure, so the receipt refresh never runs without a
 * store. Failures become RecoverPurchaseAbortedFailed with a LocalSystem, Network or System
 * reason. A SystemStop from the refresh is passed through as the trip-level SystemStop.
 */
package se.valsanix.mss.trip.operation.recover

import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.debug.shouldSimulateFailure
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.models.toPrintableError
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.models.TripState.PurchaseAborted
import se.valsanix.mss.trip.models.TripState.RecoverFailed.RecoverPurchaseAbortedFailed
import se.valsanix.mss.trip.models.TripState.RecoverFailed.RecoverPurchaseAbortedFailed.FailedReason.LocalSystem
import se.valsanix.mss.trip.models.TripState.RecoverFailed.RecoverPurchaseAbortedFailed.FailedReason.Network
import se.valsanix.mss.trip.models.TripState.RecoverFailed.RecoverPurchaseAbortedFailed.FailedReason.System
import se.valsanix.mss.trip.models.TripState.SystemStop
import se.valsanix.mss.trip.operation.GetStoreOperation
import se.valsanix.mss.trip.operation.GetStoreOperationResult
import se.valsanix.mss.trip.operation.RefreshTripOperation
import se.valsanix.mss.trip.operation.RefreshTripOperationResult

/**
 * Has no mutable fields. The configuration provider is read only for the debug failure switch, and
 * results otherwise come from the two injected operations.
 */
class RecoverPurchaseAbortedOperation(
    private val getStoreOperation: GetStoreOperation,
    private val refreshTripOperation: RefreshTripOperation,
    private val configurationProvider: ConfigurationProvider,
) {

    /**
     * Unlike payment recovery, this needs no transaction id and makes no payment call. The
     * remembered receipt id, even when null, is copied into every failure state so the caller
     * keeps it.
     */
    fun execute(lastKnownStoreId: Int?, lastKnownReceiptId: Long?): TripState {
        // Debug builds can force this failure through configuration
        if (MSS_DEBUG &&
            shouldSimulateFailure(configurationProvider, Configuration.SimulateFailPurchaseAbortedFailedLocalSystem)
        ) {
            // The forced failure returns before either operation is called, with no store and no
            // receipt, just like the real missing-id case.
            return RecoverPurchaseAbortedFailed(
                store = null,
                receiptId = lastKnownReceiptId,
                receipt = null,
                reason = LocalSystem(
                    printableError = "Not possible to recover abort purchase - missing storeId/receiptId".toPrintableError(),
                ),
            )
        }

        // After this check both ids are smart-cast to non-null. Example: storeId 7 with receiptId
        // null returns a LocalSystem failure with receiptId null and store null, before any
        // operation runs.
        if (lastKnownStoreId == null || lastKnownReceiptId == null) {
            return RecoverPurchaseAbortedFailed(
                store = null,
                receiptId = lastKnownReceiptId,
                receipt = null,
                reason = LocalSystem(
                    printableError = "Not possible to recover purchase aborted - missing storeId/receiptId".toPrintableError(),
                ),
            )
        }

        // As in payment recovery, only a Network failure keeps its own reason; NoStores, NotFound
        // and System all map to System. The store is still null in this failure because the lookup
        // itself failed.
        val store = when (val operationResult = getStoreOperation.execute(lastKnownStoreId)) {
            is GetStoreOperationResult.Successful -> operationResult.store
            is GetStoreOperationResult.Failed -> return RecoverPurchaseAbortedFailed(
                store = null,
                receiptId = lastKnownReceiptId,
                receipt = null,
                reason = when (operationResult) {
                    is GetStoreOperationResult.Failed.Network -> Network(printableError = operationResult.printableError)
                    is GetStoreOperationResult.Failed.NoStores,
                    is GetStoreOperationResult.Failed.NotFound,
                    is GetStoreOperationResult.Failed.System -> System(printableError = operationResult.printableError)
                },
            )
        }

        // Both a normal and an empty receipt lead to PurchaseAborted with the fetched store, so
        // zero items does not block this recovery. Only a failed refresh yields a recover failure,
        // which carries the store but no receipt.
        return when (val operationResult = refreshTripOperation.execute(lastKnownReceiptId)) {
            is RefreshTripOperationResult.Successful -> PurchaseAborted(store, operationResult.receipt)
            is RefreshTripOperationResult.SuccessfulEmptyReceipt -> PurchaseAborted(store, operationResult.receipt)
            is RefreshTripOperationResult.SystemStop -> SystemStop(operationResult.printableError)
            is RefreshTripOperationResult.Failed -> RecoverPurchaseAbortedFailed(
                store = store,
                receiptId = lastKnownReceiptId,
                receipt = null,
                reason = when (operationResult) {
                    is RefreshTripOperationResult.Failed.Network -> Network(printableError = operationResult.printableError)
                    is RefreshTripOperationResult.Failed.System -> System(printableError = operationResult.printableError)
                },
            )
        }
    }
}
