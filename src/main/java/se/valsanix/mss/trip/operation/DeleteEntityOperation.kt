/*
 * Removes a scanned entity from a receipt through the gateway, sending the barcode's POS identity,
 * barcode type name and loggable data. A success returns the updated receipt, and a SystemStop
 * keeps its printable error. Every other failure becomes a notification rather than an error.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.trip.DeleteEntityResult
import se.valsanix.mss.api.trip.printableError
import se.valsanix.mss.barcode.BarcodeData
import se.valsanix.mss.trip.notification.ActiveTripNotification

class DeleteEntityOperation(private val mssApiGateway: MssApiGateway) {

    fun execute(receiptId: Long, barcodeData: BarcodeData): DeleteEntityOperationResult =
        when (
            val result = mssApiGateway.deleteEntity(
                receiptId,
                barcodeData.posIdentity,
                barcodeData.barcodeType.name,
                barcodeData.loggableData,
            )
        ) {
            is DeleteEntityResult.Successful -> {
                DeleteEntityOperationResult.Successful(result.receipt)
            }

            is DeleteEntityResult.Failed -> {
                val printableError = result.printableError()
                // EntityNotFound gets its own NotOnTheReceipt notification. Any other failure that
                // is not a SystemStop falls through to the generic Failed notification, which
                // carries no error text.
                if (result is DeleteEntityResult.Failed.EntityNotFound) {
                    DeleteEntityOperationResult.Notification(ActiveTripNotification.DeleteEntityFailed.NotOnTheReceipt)
                } else if (result is DeleteEntityResult.Failed.SystemStop) {
                    DeleteEntityOperationResult.SystemStop(printableError)
                } else {
                    DeleteEntityOperationResult.Notification(ActiveTripNotification.DeleteEntityFailed.Failed)
                }
            }
        }
}
