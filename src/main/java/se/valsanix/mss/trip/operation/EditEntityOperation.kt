/*
 * Sends a quantity edit for a scanned item to the API gateway and turns the gateway's result into
 * an EditEntityOperationResult for the trip layer. A success keeps the returned receipt and may
 * add a check-required notification. A failure becomes either a system stop that carries the
 * printable error or a generic edit-failed notification.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.trip.EditEntityResult
import se.valsanix.mss.api.trip.printableError
import se.valsanix.mss.barcode.BarcodeData
import se.valsanix.mss.models.receipt.checkRequiredLastScannedItem
import se.valsanix.mss.trip.notification.ActiveTripNotification

class EditEntityOperation(private val mssApiGateway: MssApiGateway) {

    fun execute(receiptId: Long, barcodeData: BarcodeData, quantity: Int): EditEntityOperationResult {
        return when (val result =
            mssApiGateway.editEntity(
                receiptId = receiptId,
                posIdentity = barcodeData.posIdentity,
                barcodeType = barcodeData.barcodeType.name,
                quantity = quantity
            )) {
            is EditEntityResult.Successful -> {
                // The check runs on the receipt that the edit returned, so the flag reflects that
                // receipt; null means there is no notification to show.
                val notification = if (result.receipt.checkRequiredLastScannedItem()) ActiveTripNotification.CheckRequired else null
                EditEntityOperationResult.Successful(
                    receipt = result.receipt,
                    optionalNotification = notification
                )
            }

            is EditEntityResult.Failed -> {
                val printableError = result.printableError()
                // Only SystemStop passes the printable error on; every other Failed subtype maps
                // to the same EditEntityFailed.Failed notification.
                when (result) {
                    is EditEntityResult.Failed.SystemStop ->
                        EditEntityOperationResult.SystemStop(printableError = printableError)

                    else ->
                        EditEntityOperationResult.Notification(notification = ActiveTripNotification.EditEntityFailed.Failed)
                }
            }
        }
    }
}
