/*
 * Models the outcome of activating an optional discount. Successful carries the resulting
 * MssReceipt. Failed splits into sealed cases, each holding the correlation id and a problemSource
 * string. Two of those cases carry extra data: UnhandledSystemError adds HTTP status, code and
 * message, and RequestError adds a NetworkError.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

/**
 * Every outcome exposes correlationId from this base, so callers can read it before narrowing the
 * type.
 */
sealed class ActivateOptionalDiscountResult(val correlationId: String) {
    /**
     * Only this case holds a receipt, so callers reach it after a smart cast or a `when` branch on
     * Successful.
     */
    class Successful(
        correlationId: String,
        val receipt: MssReceipt
    ) : ActivateOptionalDiscountResult(correlationId)

    /**
     * Unlike the abort result, Failed here implements no interface itself. Code holding only a
     * Failed reference reaches problemSource through a concrete subclass or a type check.
     */
    sealed class Failed(
        correlationId: String
    ) : ActivateOptionalDiscountResult(correlationId) {

        /**
         * This case and the next eight hold only problemSource. Adding another case to Failed
         * makes every exhaustive `when` over it fail to compile until the new case is handled.
         */
        class SystemStop(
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

        class DiscountIdIsNullOrEmpty(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class DiscountNotFound(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class LoyaltyIdIsNotAcceptable(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class DiscountCanNotBeApplied(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class MalformedReceipt(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class AccessTokenIncorrectOrExpired(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        /**
         * This case implements only ErrorResponseProperties yet overrides problemSource. That
         * interface therefore declares or inherits problemSource as well as status, code and
         * message.
         */
        class UnhandledSystemError(
            correlationId: String,
            override val httpStatusCode: Int,
            override val code: Int,
            override val message: String,
            override val problemSource: String
        ) : Failed(correlationId), ErrorResponseProperties

        /**
         * RequestErrorProperties likewise covers problemSource alongside networkError.
         */
        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ) : Failed(correlationId), RequestErrorProperties

    }
}
