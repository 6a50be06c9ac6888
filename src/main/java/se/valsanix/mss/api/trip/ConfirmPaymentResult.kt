/*
 * Represents the outcome of confirming a payment as a sealed hierarchy, so a when over it must
 * handle Successful and every Failed subtype. All variants share the correlation id passed to the
 * base constructor. A success carries the exit code, the receipts and two threeten LocalDateTime
 * values, which hold no time zone. Failures carry a problem source and, for RequestError and
 * UnhandledSystemError, a NetworkError or an error response's status, code and message.
 */
package se.valsanix.mss.api.trip

import org.threeten.bp.LocalDateTime

import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class ConfirmPaymentResult(val correlationId: String) {

    class Successful(
        correlationId: String,
        val exitCode: String?, // TODO: Should this be nullable?
        val receipts: List<String>?, // TODO: Should this be nullable?
        val dateAndTimeOfPurchase: LocalDateTime,
        val dateAndTimeExitCodeExpires: LocalDateTime
    ) :
        ConfirmPaymentResult(correlationId)

    /**
     * Failed is sealed as well, so callers can first branch on success versus failure and then
     * match every failure kind exhaustively.
     */
    sealed class Failed(correlationId: String) : ConfirmPaymentResult(correlationId) {
        class FailedWithUnknownPaymentStatus(correlationId: String, override val problemSource: String) :
            ConfirmPaymentResult.Failed(correlationId), BaseErrorProperties

        class SystemStop(correlationId: String, override val problemSource: String) :
            ConfirmPaymentResult.Failed(correlationId), BaseErrorProperties

        class FailedWithStatusCreated(correlationId: String, override val problemSource: String) :
            ConfirmPaymentResult.Failed(correlationId), BaseErrorProperties

        class FailedWithStatusPending(correlationId: String, override val problemSource: String) :
            ConfirmPaymentResult.Failed(correlationId), BaseErrorProperties

        class FailedWithStatusFailed(correlationId: String, override val problemSource: String) :
            ConfirmPaymentResult.Failed(correlationId), BaseErrorProperties

        /**
         * Unlike the status-based failures, this variant exposes a NetworkError through
         * RequestErrorProperties rather than a server-supplied code.
         */
        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ) : ConfirmPaymentResult.Failed(correlationId), RequestErrorProperties

        class UnhandledSystemError(
            correlationId: String,
            override val httpStatusCode: Int,
            override val code: Int,
            override val message: String,
            override val problemSource: String
        ) : ConfirmPaymentResult.Failed(correlationId), ErrorResponseProperties
    }

}
