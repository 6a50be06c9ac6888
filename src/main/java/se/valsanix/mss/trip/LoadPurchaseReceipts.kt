/*
 * Loads the purchase receipt list through the manager's purchase-receipts operation and maps each
 * outcome one-to-one onto a UI result: network failure, system failure, or success carrying the
 * receipts.
 */
package se.valsanix.mss.trip

import se.valsanix.mss.trip.models.PurchaseReceiptsUIResult
import se.valsanix.mss.trip.operation.PurchaseReceiptsOperationResult

internal fun loadPurchaseReceipts(manager: TripManager) : PurchaseReceiptsUIResult {
    return when(val result = manager.purchaseReceiptsOperation.executePurchaseReceipts()) {
        is PurchaseReceiptsOperationResult.Failed.Network -> PurchaseReceiptsUIResult.Failed.Network
        is PurchaseReceiptsOperationResult.Failed.System -> PurchaseReceiptsUIResult.Failed.System
        is PurchaseReceiptsOperationResult.Successful -> PurchaseReceiptsUIResult.Successful(result.receipts)
    }
}
