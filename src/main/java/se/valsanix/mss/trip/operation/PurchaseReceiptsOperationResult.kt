package se.valsanix.mss.trip.operation

import se.valsanix.mss.models.PurchaseReceipt

/**
 * Result of a receipts call. Failed carries no error detail, unlike
 * RefreshTripOperationResult.Failed.
 */
internal sealed class PurchaseReceiptsOperationResult {
    data class Successful(val receipts: List<PurchaseReceipt>) : PurchaseReceiptsOperationResult()

    sealed class Failed : PurchaseReceiptsOperationResult() {

        /**
         * When the call to the API fails for a system reason.
         */
        object System : Failed()

        /**
         * When the call to the API fails for a network related reason.
         */
        object Network : Failed()

    }
}
