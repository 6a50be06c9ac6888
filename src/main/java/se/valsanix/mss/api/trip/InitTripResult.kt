/*
 * Models every outcome of starting a trip as a closed set of result types that all share a
 * correlation id. A caller branches on Successful, which holds the returned MssReceipt, or on a
 * Failed subtype, each of which overrides problemSource from an error-properties interface.
 * Because the hierarchy is sealed, exhaustive when expressions over it must be updated whenever a
 * subtype is added.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

/**
 * correlationId is a constructor value on the root, so every success and failure subtype exposes
 * it without redeclaring it.
 */
sealed class InitTripResult(val correlationId: String) {

    /**
     * The nested sealed Failed lets callers handle all errors with one is Failed branch while
     * still being able to match single subtypes.
     */
    sealed class Failed(correlationId: String) : InitTripResult(correlationId) {

        class AbandonedTripInCurrentStore(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class AbandonedTripsInOtherStores(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class AccessTokenIncorrectOrExpired(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class MalformedReceipt(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class OngoingTripInCurrentStore(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        /**
         * This is the only failure here that carries a NetworkError, which it does through
         * RequestErrorProperties rather than BaseErrorProperties.
         */
        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ) : Failed(correlationId), RequestErrorProperties

        class StoreIdMalformedOrNotFound(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class StoreIdMissingInRequest(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class StoreNotFound(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class SystemStop(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        /**
         * This is the only failure with an HTTP status, a numeric code and a message, and all
         * three must be given at construction because ErrorResponseProperties declares them.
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
     * receipt is non-nullable, so a successful result always carries a receipt.
     */
    class Successful(correlationId: String, val receipt: MssReceipt) : InitTripResult(correlationId)
}
