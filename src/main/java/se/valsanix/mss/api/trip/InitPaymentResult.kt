/*
 * Sealed result types describe every outcome of starting a payment, and each one carries a
 * correlationId. The failures follow the same three error interfaces as the checkout results.
 * There are two distinct success cases, so a `when` must handle both of them.
 */
package se.valsanix.mss.api.trip

import java.net.URL

import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

/**
 * Being sealed, this type lets a `when` cover all cases exhaustively, and any new case breaks
 * existing matches until it is handled.
 */
sealed class InitPaymentResult(val correlationId: String) {

    sealed class Failed(correlationId: String) : InitPaymentResult(correlationId) {

        class MalformedData(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class SystemStop(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class PaymentNotEnabled(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        /**
         * The only failure case that adds a NetworkError.
         */
        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ) : Failed(correlationId), RequestErrorProperties

        /**
         * Holds the status, code and message required by ErrorResponseProperties.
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
     * Only this case supplies a payment URL and an agreementId.
     */
    class Successful(
        correlationId: String,
        val paymentUrl: URL,
        val agreementId: String
    ) : InitPaymentResult(correlationId)

    /**
     * A success with no URL or agreementId, so callers cannot treat it like Successful.
     */
    class SuccessfulSkipPayment(correlationId: String) : InitPaymentResult(correlationId)
}
