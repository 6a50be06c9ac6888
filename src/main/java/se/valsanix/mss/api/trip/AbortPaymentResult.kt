/*
 * Models the outcome of aborting a payment as a closed set of cases, each carrying the request's
 * correlation id. A `when` over it can cover Successful and every Failed case without an else
 * branch.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

/**
 * The correlationId lives in the base class, so every outcome, success or failure, exposes it
 * without a cast.
 */
sealed class AbortPaymentResult (val correlationId: String) {

    class Successful(correlationId: String) : AbortPaymentResult(correlationId)

    /**
     * Failed implements BaseErrorProperties itself, so each subclass must override problemSource,
     * and any Failed reference can read it directly.
     */
    sealed class Failed(correlationId: String) :
        AbortPaymentResult(correlationId), BaseErrorProperties {

            class SystemStop(
                correlationId: String,
                override val problemSource: String
            ) : Failed(correlationId)

            class MalformedData(
                correlationId: String,
                override val problemSource: String
            ) : Failed(correlationId)

            /**
             * Beyond problemSource, this case carries the HTTP status, numeric code and message
             * that ErrorResponseProperties requires.
             */
            class UnhandledSystemError(
                correlationId: String,
                override val httpStatusCode: Int,
                override val code: Int,
                override val message: String,
                override val problemSource: String
            ) : Failed(correlationId), ErrorResponseProperties

            /**
             * Carries a NetworkError value through RequestErrorProperties, alongside
             * problemSource.
             */
            class RequestError(
                correlationId: String,
                override val problemSource: String,
                override val networkError: NetworkError
            ) : Failed(correlationId),
                RequestErrorProperties

        }
}
