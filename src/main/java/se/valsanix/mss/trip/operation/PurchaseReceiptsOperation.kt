/*
 * Wraps the gateway's two receipt requests, one for the receipt list and one for a receipt's
 * details, and turns each raw result into a smaller operation result that is Successful,
 * Failed.System or Failed.Network. Each method times its own call, writes a debug line, then logs
 * either a success event with a receipt count or a failure event before mapping. No state is
 * shared between calls apart from the injected gateway.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logPurchaseReceipts
import se.valsanix.mss.analytics.logPurchaseReceiptDetails
import se.valsanix.mss.analytics.logPurchaseReceiptDetailsFailed
import se.valsanix.mss.analytics.logPurchaseReceiptsFailed
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.common.PurchaseReceiptDetailsResult
import se.valsanix.mss.api.common.PurchaseReceiptsResult
import se.valsanix.mss.api.common.printableError
import se.valsanix.mss.network.NetworkError

import timber.log.Timber

internal class PurchaseReceiptsOperation(
    private val mssApiGateway: MssApiGateway
) {

    fun executePurchaseReceipts(): PurchaseReceiptsOperationResult {

        // Created before the gateway call so the logged duration covers the request plus the debug
        // log line that follows it.
        val elapsedTime = ElapsedTime()
        val result = mssApiGateway.purchaseReceipts()
        Timber.d("PurchaseReceiptsResult - $result")

        return when (result) {
            is PurchaseReceiptsResult.Successful -> {
                val correlationId = result.correlationId

                // An empty receipt list is still a success here and logs a count of 0.
                logPurchaseReceipts(correlationId, result.receipts.size, elapsedTime.get())

                PurchaseReceiptsOperationResult.Successful(result.receipts)
            }

            is PurchaseReceiptsResult.Failed -> {
                // Every failed variant is logged here once, before it is mapped, so the analytics
                // event is the same whichever category is chosen below.
                logPurchaseReceiptsFailed(result.printableError(), elapsedTime.get())
                when (result) {
                    is PurchaseReceiptsResult.Failed.RequestError -> {
                        // Used as an expression with no else branch, so a new NetworkError case
                        // will not compile until it is assigned a category here.
                        return when (result.networkError) {
                            // A response arrived but could not be used, so it counts as a system
                            // failure.
                            NetworkError.MissingBody,
                            is NetworkError.BadResponse,
                            NetworkError.JsonDecoding -> PurchaseReceiptsOperationResult.Failed.System

                            // No response came back, or the failure is unknown, so it counts as a
                            // network failure.
                            NetworkError.NoResponse,
                            NetworkError.Unknown -> PurchaseReceiptsOperationResult.Failed.Network
                        }
                    }
                    is PurchaseReceiptsResult.Failed.UnhandledSystemError -> PurchaseReceiptsOperationResult.Failed.System
                }
            }
        }

    }

    fun executePurchaseReceiptDetails(receiptId: Long): PurchaseReceiptDetailsOperationResult {
        val elapsedTime = ElapsedTime()
        val result = mssApiGateway.purchaseReceiptDetails(receiptId)
        Timber.d("PurchaseReceiptDetailsResult - $result")

        return when (result) {
            is PurchaseReceiptDetailsResult.Successful -> {
                val correlationId = result.correlationId

                // The count is the size of the receipts list inside the details object, not the
                // number of requests made.
                logPurchaseReceiptDetails(
                    correlationId,
                    result.receiptDetails.receipts.size,
                    elapsedTime.get()
                )

                PurchaseReceiptDetailsOperationResult.Successful(result.receiptDetails)
            }

            is PurchaseReceiptDetailsResult.Failed -> {
                logPurchaseReceiptDetailsFailed(result.printableError(), elapsedTime.get())
                // Apart from request errors, the remaining failures (empty response, empty row
                // response and unhandled error) all map to System.
                when (result) {
                    is PurchaseReceiptDetailsResult.Failed.RequestError -> {
                        return when (result.networkError) {
                            NetworkError.MissingBody,
                            is NetworkError.BadResponse,
                            NetworkError.JsonDecoding -> PurchaseReceiptDetailsOperationResult.Failed.System

                            NetworkError.NoResponse,
                            NetworkError.Unknown -> PurchaseReceiptDetailsOperationResult.Failed.Network
                        }
                    }
                    is PurchaseReceiptDetailsResult.Failed.EmptyResponse,
                    is PurchaseReceiptDetailsResult.Failed.UnhandledSystemError,
                    is PurchaseReceiptDetailsResult.Failed.EmptyRowResponse -> PurchaseReceiptDetailsOperationResult.Failed.System
                }
            }
        }

    }

}
