package se.valsanix.mss.trip.operation

import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.models.receipt.MssReceipt

sealed class RefreshTripOperationResult {
    data class Successful(val receipt: MssReceipt) : RefreshTripOperationResult()
    /**
     * Kept apart from Successful so callers can treat an empty receipt differently, though both
     * carry an MssReceipt.
     */
    data class SuccessfulEmptyReceipt(val receipt: MssReceipt) : RefreshTripOperationResult()

    /**
     * Sits outside Failed, so `is Failed` branches miss it and it must be handled on its own.
     */
    data class SystemStop(val printableError: PrintableError.Extended) : RefreshTripOperationResult()

    /**
     * The error lives in the base class, so it can be read from any Failed result without knowing
     * the subtype.
     */
    sealed class Failed(val printableError: PrintableError.Extended) : RefreshTripOperationResult() {
        /**
         * When the call to the API fails for a system reason.
         */
        class System(printableError: PrintableError.Extended) : Failed(printableError)

        /**
         * When the call to the API fails for a network related reason.
         */
        class Network(printableError: PrintableError.Extended) : Failed(printableError)
    }
}
