/*
 * Confirms payment for a receipt through the gateway and maps the answer into a
 * ConfirmPaymentOperationResult. Success copies the exit code, receipts, purchase time and
 * exit-code expiry time unchanged. Every failure is sorted into a system failure, a network
 * failure or a system stop. Each of these carries the printable error, derived once from the
 * gateway failure.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.trip.ConfirmPaymentResult
import se.valsanix.mss.api.trip.printableError
import se.valsanix.mss.network.NetworkError

class ConfirmPaymentOperation(
    private val mssApiGateway: MssApiGateway
) {

    fun execute(receiptId: Long): ConfirmPaymentOperationResult {
        val result = mssApiGateway.confirmPayment(receiptId)
        return when (result) {
            is ConfirmPaymentResult.Successful ->
                ConfirmPaymentOperationResult.Successful(
                    exitCode = result.exitCode,
                    receipts = result.receipts,
                    dateAndTimeOfPurchase = result.dateAndTimeOfPurchase,
                    dateAndTimeExitCodeExpires = result.dateAndTimeExitCodeExpires
                )

            is ConfirmPaymentResult.Failed -> {
                val printableError = result.printableError()
                // Pending, created, failed and unknown payment statuses all collapse with
                // unhandled errors into Failed.System, so callers cannot tell these statuses
                // apart.
                when (result) {
                    is ConfirmPaymentResult.Failed.FailedWithStatusPending,
                    is ConfirmPaymentResult.Failed.FailedWithStatusCreated,
                    is ConfirmPaymentResult.Failed.FailedWithStatusFailed,
                    is ConfirmPaymentResult.Failed.FailedWithUnknownPaymentStatus,
                    is ConfirmPaymentResult.Failed.UnhandledSystemError -> ConfirmPaymentOperationResult.Failed.System(printableError)
                    is ConfirmPaymentResult.Failed.SystemStop -> ConfirmPaymentOperationResult.SystemStop(printableError)
                    is ConfirmPaymentResult.Failed.RequestError -> {

                        // This when has no else branch and is used as a value, so it must cover
                        // every NetworkError case; a new case will not compile until it is mapped
                        // here.
                        when (result.networkError) {
                            // Only a missing response or an unknown error counts as a network
                            // failure. A response that arrived but lacked a body, was bad, or
                            // failed JSON decoding is treated as a system failure.
                            NetworkError.NoResponse, NetworkError.Unknown -> ConfirmPaymentOperationResult.Failed.Network(printableError)
                            NetworkError.MissingBody,
                            is NetworkError.BadResponse,
                            NetworkError.JsonDecoding -> ConfirmPaymentOperationResult.Failed.System(printableError)
                        }
                    }
                }
            }
        }
    }
}
