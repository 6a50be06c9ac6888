/*
 * The final outcomes the checkout control poll reports. Canceled, system-stop and error carry a
 * printable error, while completion carries a flag.
 */
package se.valsanix.mss.trip.control

import se.valsanix.mss.models.PrintableError

sealed class ControlsPendingAction {
    class ControlsCanceled(val printableError: PrintableError) : ControlsPendingAction()
    /**
     * receiptUpdated is filled from the completed status's basketUpdated flag.
     */
    data class ControlsCompleted(val receiptUpdated: Boolean) : ControlsPendingAction()
    class SystemStop(val printableError: PrintableError) : ControlsPendingAction()
    class UnrecoverableError(val printableError: PrintableError) : ControlsPendingAction()
}
