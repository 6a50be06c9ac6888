/*
 * Describes the outcome of deactivating an optional discount, as a sealed class whose only success
 * variant returns the receipt as an MssReceipt. Each variant keeps the correlation id given at
 * construction. The Failed branch is itself sealed. An exhaustive when must therefore cover its
 * seven variants that hold only a problem source, plus RequestError with a NetworkError and
 * UnhandledSystemError with the HTTP status, code and message.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class DeactivateOptionalDiscountResult(val correlationId: String) {
    /**
     * The receipt is non-null here, so code reading a success needs no null check, unlike the
     * nullable receipts in ConfirmPaymentResult.
     */
    class Successful(correlationId: String, val receipt: MssReceipt) : DeactivateOptionalDiscountResult(correlationId)

    sealed class Failed(correlationId: String) : DeactivateOptionalDiscountResult(correlationId) {
        class AccessTokenIncorrectOrExpired(correlationId: String, override val problemSource: String) : Failed(correlationId), BaseErrorProperties

        class BasketNotFound(correlationId: String, override val problemSource: String) : Failed(correlationId), BaseErrorProperties

        class BasketOfAnotherUser(correlationId: String, override val problemSource: String) : Failed(correlationId), BaseErrorProperties

        class DiscountIdIsNullOrEmpty(correlationId: String, override val problemSource: String) : Failed(correlationId), BaseErrorProperties

        class DiscountNotFound(correlationId: String, override val problemSource: String) : Failed(correlationId), BaseErrorProperties

        class MalformedReceipt(correlationId: String, override val problemSource: String) : Failed(correlationId), BaseErrorProperties

        class SystemStop(correlationId: String, override val problemSource: String) : Failed(correlationId), BaseErrorProperties

        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ) : Failed(correlationId), RequestErrorProperties

        class UnhandledSystemError(
            correlationId: String,
            override val httpStatusCode: Int,
            override val code: Int,
            override val message: String,
            override val problemSource: String
        ) : Failed(correlationId), ErrorResponseProperties
    }
}
