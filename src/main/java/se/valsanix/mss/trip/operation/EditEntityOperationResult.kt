/*
 * Closed set of outcomes of editing an entity's quantity, shaped like the delete result except
 * that a success can also carry a notification.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.trip.notification.ActiveTripNotification

sealed class EditEntityOperationResult {

    /**
     * EditEntityOperation sets optionalNotification only to CheckRequired or null.
     */
    data class Successful(
        val receipt: MssReceipt,
        val optionalNotification: ActiveTripNotification?
    ) : EditEntityOperationResult()

    data class Notification(val notification: ActiveTripNotification) : EditEntityOperationResult()

    data class SystemStop(val printableError: PrintableError.Extended) : EditEntityOperationResult()
}
