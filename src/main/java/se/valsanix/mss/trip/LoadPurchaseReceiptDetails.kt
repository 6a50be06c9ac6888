/*
 * Fetches one purchase receipt's details through the manager's purchase-receipts operation and
 * turns the result into the matching UI result. Network and system failures stay distinct, and
 * successful details pass through unchanged.
 */
package se.valsanix.mss.trip

import se.valsanix.mss.trip.models.PurchaseReceiptDetailsUIResult
import se.valsanix.mss.trip.operation.PurchaseReceiptDetailsOperationResult

internal fun loadPurchaseReceiptDetails(manager: TripManager, receiptId: Long) : PurchaseReceiptDetailsUIResult {
    return when(val result = manager.purchaseReceiptsOperation.executePurchaseReceiptDetails(receiptId)) {
        is PurchaseReceiptDetailsOperationResult.Failed.Network -> PurchaseReceiptDetailsUIResult.Failed.Network
        is PurchaseReceiptDetailsOperationResult.Failed.System -> PurchaseReceiptDetailsUIResult.Failed.System
        is PurchaseReceiptDetailsOperationResult.Successful -> PurchaseReceiptDetailsUIResult.Successful(result.receiptDetails)
    }
}
