/*
 * Result of loading one receipt's details: the details on success, otherwise a network or system
 * failure.
 */
package se.valsanix.mss.trip.models

import se.valsanix.mss.models.PurchaseReceiptDetails

sealed class PurchaseReceiptDetailsUIResult {

    data class Successful(val receiptDetails: PurchaseReceiptDetails): PurchaseReceiptDetailsUIResult()

    /**
     * Failed is sealed, so a `when` over its two objects is exhaustive.
     */
    sealed class Failed : PurchaseReceiptDetailsUIResult() {
        object Network : Failed()
        object System : Failed()
    }
}
