/*
 * Result of a checkout-controls status operation: pending, canceled, a system stop, completed, or
 * one of three failure kinds.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.models.PrintableError

sealed class CheckoutControlsStatusResult {
    object Pending : CheckoutControlsStatusResult()
    object Canceled : CheckoutControlsStatusResult()
    data class SystemStop(val printableError: PrintableError.Extended) : CheckoutControlsStatusResult()
    data class Completed(val receiptUpdated: Boolean) : CheckoutControlsStatusResult()

    /**
     * Failed exposes its error as the base PrintableError; Network and System require the Extended
     * subtype, while ControlsError accepts any PrintableError.
     */
    sealed class Failed(val printableError: PrintableError) : CheckoutControlsStatusResult() {
        class Network(printableError: PrintableError.Extended) : Failed(printableError)
        class ControlsError(printableError: PrintableError) : Failed(printableError)
        class System(printableError: PrintableError.Extended) : Failed(printableError)
    }
}
