/*
 * Asks the gateway to refresh the trip for one receipt id and turns the result into a
 * RefreshTripOperationResult without timing or analytics logging. Both success variants carry the
 * returned receipt. Every failure carries the gateway's printable error. Request errors are split
 * into System or Network in the same way as the receipt operations. Other API errors become
 * System, except SystemStop, which becomes its own top-level result outside Failed.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.trip.RefreshTripResult
import se.valsanix.mss.api.trip.printableError
import se.valsanix.mss.network.NetworkError

class RefreshTripOperation(private val mssApiGateway: MssApiGateway) {

    fun execute(receiptId: Long): RefreshTripOperationResult {
        val result = mssApiGateway.refreshTrip(receiptId)

        return when (result) {
            is RefreshTripResult.Successful -> {
                RefreshTripOperationResult.Successful(result.receipt)
            }
            is RefreshTripResult.SuccessfulEmptyReceipt -> {
                // An empty receipt still counts as a success but stays a separate variant, so
                // callers can handle it differently.
                RefreshTripOperationResult.SuccessfulEmptyReceipt(result.receipt)
            }
            is RefreshTripResult.Failed -> {
                // Worked out once, before the branch, so every failure variant below carries the
                // same error value.
                val printableError = result.printableError()
                when (result) {
                    is RefreshTripResult.Failed.RequestError -> {
                        return when (result.networkError) {
                            NetworkError.MissingBody,
                            is NetworkError.BadResponse,
                            NetworkError.JsonDecoding -> RefreshTripOperationResult.Failed.System(printableError)

                            NetworkError.NoResponse,
                            NetworkError.Unknown -> RefreshTripOperationResult.Failed.Network(printableError)
                        }
                    }
                    is RefreshTripResult.Failed.UnhandledSystemError,
                    is RefreshTripResult.Failed.AccessTokenIncorrectOrExpired,
                    is RefreshTripResult.Failed.BasketNotFound,
                    is RefreshTripResult.Failed.MalformedReceipt,
                    is RefreshTripResult.Failed.BasketOfAnotherUser -> RefreshTripOperationResult.Failed.System(printableError)
                    is RefreshTripResult.Failed.SystemStop -> RefreshTripOperationResult.SystemStop(printableError)
                }
            }
        }
    }

}
