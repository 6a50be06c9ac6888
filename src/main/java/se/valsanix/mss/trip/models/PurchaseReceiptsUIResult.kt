/*
 * Result of loading a list of receipts: the list, or a network or system failure.
 */
package se.valsanix.mss.trip.models

import se.valsanix.mss.models.PurchaseReceipt

sealed class PurchaseReceiptsUIResult {

    data class Successful(val receipts: List<PurchaseReceipt>): PurchaseReceiptsUIResult()

    sealed class Failed : PurchaseReceiptsUIResult() {
        object Network : Failed()
        object System : Failed()
    }
}
