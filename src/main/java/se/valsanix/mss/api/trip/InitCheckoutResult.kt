/*
 * Sealed result types describe every outcome of starting a checkout. Each outcome carries the
 * correlationId passed up the constructor chain. Failures fall into three groups by the error
 * interface they implement: problemSource alone, problemSource with a NetworkError, or a full
 * error response. Successful is the only case that yields a transactionId.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

/**
 * Because the class is sealed, a `when` over it is exhaustive, so adding a case makes every such
 * `when` stop compiling until the case is handled.
 */
sealed class InitCheckoutResult(val correlationId: String) {

    /**
     * Failed is sealed too, so callers can match all failures with one branch or each kind
     * separately.
     */
    sealed class Failed(correlationId: String) : InitCheckoutResult(correlationId) {

        class InvalidCheckoutIdentifier(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class SystemStop(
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

        class BasketIsEmpty(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        /**
         * Unlike the cases above, this one also carries networkError, as RequestErrorProperties
         * requires.
         */
        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ) : Failed(correlationId), RequestErrorProperties

        /**
         * Carries the HTTP status, numeric code and message that ErrorResponseProperties requires,
         * as well as problemSource.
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
     * Only this case provides transactionId.
     */
    class Successful(
        correlationId: String,
        val transactionId: String
    ) : InitCheckoutResult(correlationId)
}
