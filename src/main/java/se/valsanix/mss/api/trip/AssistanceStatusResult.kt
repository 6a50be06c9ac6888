/*
 * Models the outcome of a query for whether assistance was requested on a trip, as a sealed
 * hierarchy that a when expression can match exhaustively. Every variant keeps the correlation id
 * given to its constructor. A success adds one Boolean flag. Each failure adds a problem source,
 * and two of them also carry either a NetworkError or an error response's HTTP status, code and
 * message.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class AssistanceStatusResult(val correlationId: String) {
    class Successful(correlationId: String, val assistanceRequested: Boolean) : AssistanceStatusResult(correlationId)

    sealed class Failed(correlationId: String) : AssistanceStatusResult(correlationId) {
        class AccessTokenIncorrectOrExpired(correlationId: String, override val problemSource: String) :
            Failed(correlationId), BaseErrorProperties

        class AbandonedTrip(correlationId: String, override val problemSource: String) :
            Failed(correlationId), BaseErrorProperties

        class BasketNotFound(correlationId: String, override val problemSource: String) :
            Failed(correlationId), BaseErrorProperties

        class AssistanceRequestNotFound(correlationId: String, override val problemSource: String) :
            Failed(correlationId), BaseErrorProperties

        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ) : Failed(correlationId), RequestErrorProperties

        /**
         * Keeps the HTTP status, numeric code and message of an error response rather than naming
         * a specific case, so callers can still inspect them.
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
