/*
 * Outcome of InitTripOperation.execute. It is either a receipt, a system stop, or one of five
 * failure kinds that all carry a printable error.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.models.receipt.MssReceipt

sealed class InitTripOperationResult {
    data class Successful(val receipt: MssReceipt) : InitTripOperationResult()

    /**
     * Callers can read printableError from any Failed value without checking the subtype.
     */
    sealed class Failed(
        val printableError: PrintableError.Extended
    ) : InitTripOperationResult() {
        class Network(printableError: PrintableError.Extended) : Failed(printableError)
        class System(printableError: PrintableError.Extended) : Failed(printableError)
        class AbandonedTripInCurrentStore(printableError: PrintableError.Extended) : Failed(printableError)
        class AbandonedTripsInOtherStores(printableError: PrintableError.Extended) : Failed(printableError)
        class OngoingTripInCurrentStore(printableError: PrintableError.Extended) : Failed(printableError)
    }

    /**
     * SystemStop sits outside Failed, so a branch that matches Failed does not catch it.
     */
    data class SystemStop(val printableError: PrintableError.Extended) : InitTripOperationResult()
}
