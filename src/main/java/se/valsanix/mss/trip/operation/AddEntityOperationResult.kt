/*
 * Results an add-entity attempt can produce. Non-stop failures carry only a notification, not an
 * error.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.trip.notification.ActiveTripNotification

sealed class AddEntityOperationResult {
    /**
     * optionalNotification is null unless the receipt's last scanned item needs a check.
     */
    data class Successful(val receipt: MssReceipt, val optionalNotification: ActiveTripNotification?) : AddEntityOperationResult()
    data class Notification(val notification: ActiveTripNotification) : AddEntityOperationResult()
    data class SystemStop(val printableError: PrintableError.Extended) : AddEntityOperationResult()
}
