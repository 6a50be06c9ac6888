/*
 * Models every outcome of syncing an existing trip's receipt as a sealed set of results sharing a
 * correlation id. It mirrors the trip-start results with a sealed Failed branch whose subtypes
 * override problemSource. Its failures add basket cases and drop the store and abandoned-trip
 * cases.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class RefreshTripResult(val correlationId: String) {

    /**
     * Grouping errors under a sealed Failed lets a single is Failed check cover every failure,
     * including RequestError and UnhandledSystemError.
     */
    sealed class Failed(correlationId: String) : RefreshTripResult(correlationId) {
        class AccessTokenIncorrectOrExpired(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class BasketNotFound(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class BasketOfAnotherUser(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class MalformedReceipt(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        /**
         * This failure carries a NetworkError instead of an HTTP status, so callers read
         * networkError rather than httpStatusCode here.
         */
        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ) : Failed(correlationId), RequestErrorProperties

        class SystemStop(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        /**
         * The status, code and message are all non-nullable, so this failure is always built with
         * a full error response.
         */
        class UnhandledSystemError(
            correlationId: String,
            override val httpStatusCode: Int,
            override val code: Int,
            override val message: String,
            override val problemSource: String
        ) : Failed(correlationId), ErrorResponseProperties
    }

    /**
     * SuccessfulEmptyReceipt is a sibling of Successful, not a subtype. An is Successful check
     * never matches it, so callers must test for both to catch every success.
     */
    class Successful(correlationId: String, val receipt: MssReceipt) : RefreshTripResult(correlationId)

    /**
     * Indicates success but an empty receipt
     */
    class SuccessfulEmptyReceipt(correlationId: String, val receipt: MssReceipt) : RefreshTripResult(correlationId)
}
