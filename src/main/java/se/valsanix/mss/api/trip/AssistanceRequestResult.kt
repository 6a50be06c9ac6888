/*
 * Models the outcome of an assistance request as Successful or one of the sealed Failed cases.
 * Unlike AddEntityResult, correlationId is a plain constructor property of the base class, so
 * subclasses pass it up instead of overriding it, and there is no target.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

@Suppress("unused")
sealed class AssistanceRequestResult(val correlationId: String) {

    class Successful(correlationId: String) : AssistanceRequestResult(correlationId)

    /**
     * Apart from RequestError and UnhandledSystemError, failures carry only a problemSource, so
     * their kind is told by type alone.
     */
    sealed class Failed(correlationId: String) : AssistanceRequestResult(correlationId) {

        class AbandonedTrip(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class AccessTokenIncorrectOrExpired(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class BasketNotFound(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ) : Failed(correlationId), RequestErrorProperties

        /**
         * Holds the HTTP status, code and message as given.
         */
        class UnhandledSystemError(
            correlationId: String,
            override val httpStatusCode: Int,
            override val code: Int,
            override val message: String,
            override val problemSource: String
        ) : Failed(correlationId), ErrorResponseProperties
    }
}
