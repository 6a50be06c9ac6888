/*
 * Sends a scanned barcode to the gateway to add it to a receipt, then maps the gateway's answer
 * into an AddEntityOperationResult. Success keeps the updated receipt and may add a check-required
 * notification. Failures become fixed notifications, or a system stop that carries the printable
 * error.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.trip.AddEntityResult
import se.valsanix.mss.api.trip.printableError
import se.valsanix.mss.barcode.BarcodeData
import se.valsanix.mss.models.receipt.checkRequiredLastScannedItem
import se.valsanix.mss.trip.notification.ActiveTripNotification

class AddEntityOperation(
    private val mssApiGateway: MssApiGateway
) {

    fun execute(receiptId: Long, barcodeData: BarcodeData): AddEntityOperationResult {
        // The loggable barcode data is the fourth argument, passed by position after the three
        // named ones.
        val result = mssApiGateway.addEntity(
            receiptId = receiptId,
            posIdentity = barcodeData.posIdentity,
            barcodeType = barcodeData.barcodeType.name,
            barcodeData.loggableData
        )
        return when (result) {
            is AddEntityResult.Successful -> {
                // CheckRequired is attached only when the returned receipt's last scanned item
                // requires a check; otherwise the notification is null.
                val optionalNotification = if (result.receipt.checkRequiredLastScannedItem()) ActiveTripNotification.CheckRequired else null
                AddEntityOperationResult.Successful(result.receipt, optionalNotification)
            }

            is AddEntityResult.Failed -> {
                // The printable error is derived for every failure, but only the SystemStop branch
                // carries it forward.
                val printableError = result.printableError()
                when (result) {
                    is AddEntityResult.Failed.EntityNotForSaleInScanNGo -> AddEntityOperationResult.Notification(ActiveTripNotification.AddEntityFailed.NotForSaleInScanNGo)
                    is AddEntityResult.Failed.SystemStop -> AddEntityOperationResult.SystemStop(printableError)
                    else -> AddEntityOperationResult.Notification(ActiveTripNotification.AddEntityFailed.Failed)
                }
            }
        }
    }
}
