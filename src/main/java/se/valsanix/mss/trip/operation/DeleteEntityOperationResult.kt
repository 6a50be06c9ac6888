/*
 * Closed set of outcomes of deleting an entity: the updated receipt, a trip notification to show,
 * or a system stop with a printable error.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.trip.notification.ActiveTripNotification

sealed class DeleteEntityOperationResult {

    /**
     * On success, this carries the receipt returned for the trip.
     */
    data class Successful(val receipt: MssReceipt) : DeleteEntityOperationResult()

    data class Notification(val notification: ActiveTripNotification) : DeleteEntityOperationResult()

    data class SystemStop(val printableError: PrintableError.Extended) : DeleteEntityOperationResult()
}
