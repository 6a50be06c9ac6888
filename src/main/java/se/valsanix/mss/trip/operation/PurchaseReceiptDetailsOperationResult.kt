/*
 * Outcome of fetching purchase receipt details: the details on success, or a network or system
 * failure with no payload.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.models.PurchaseReceiptDetails

sealed class PurchaseReceiptDetailsOperationResult {
    data class Successful(val receiptDetails: PurchaseReceiptDetails) : PurchaseReceiptDetailsOperationResult()
    sealed class Failed : PurchaseReceiptDetailsOperationResult() {
        object Network : Failed()
        object System : Failed()
    }
}
