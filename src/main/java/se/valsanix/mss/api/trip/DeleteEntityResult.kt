/*
 * Represents the outcome of a delete-entity call as a closed set of result types. Callers branch
 * on Successful versus the Failed subtypes. Every case carries a correlationId and a target. Only
 * success holds an MssReceipt. Failures hold a problemSource. Transport failures also keep a
 * NetworkError, and UnhandledSystemError keeps an HTTP status, a numeric code and a message.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

/**
 * Because the class is sealed, a when over these results needs no else branch, and adding a
 * subtype makes every exhaustive when fail to compile until it is handled.
 */
sealed class DeleteEntityResult {
    /**
     * Abstract, so each subtype must supply this value and the target through its own constructor.
     */
    abstract val correlationId: String
    abstract val target: String

    /**
     * This is the only case that holds a receipt, so callers can read it only after narrowing the
     * result to this type.
     */
    class Successful(
        override val correlationId: String,
        override val target: String,
        val receipt: MssReceipt
    ) : DeleteEntityResult()

    /**
     * The nested sealed class lets callers match all failures at once or one specific cause. All
     * but two cases carry only the three base fields.
     */
    sealed class Failed : DeleteEntityResult() {
        class AccessTokenIncorrectOrExpired(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String,
        ) : Failed(), BaseErrorProperties

        class BasketLocked(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String,
        ) : Failed(), BaseErrorProperties

        class BasketNotFound(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String,
        ) : Failed(), BaseErrorProperties

        class BasketOfAnotherUser(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String,
        ) : Failed(), BaseErrorProperties

        class EanNullOrEmpty(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String,
        ) : Failed(), BaseErrorProperties

        class EanWithNonDigits(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String,
        ) : Failed(), BaseErrorProperties

        class EntityNotForSaleInScanNGo(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String,
        ) : Failed(), BaseErrorProperties

        class EntityNotFound(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String,
        ) : Failed(), BaseErrorProperties

        class MalformedReceipt(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String,
        ) : Failed(), BaseErrorProperties

        /**
         * Unlike the other failures, this case keeps the NetworkError, so transport-level problems
         * stay distinct from named server errors.
         */
        class RequestError(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String,
            override val networkError: NetworkError,
        ) : Failed(), RequestErrorProperties

        class SystemStop(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String,
        ) : Failed(), BaseErrorProperties

        /**
         * Keeps the HTTP status, numeric code and message, for errors described by those values
         * rather than by one of the named cases above.
         */
        class UnhandledSystemError(
            override val correlationId: String,
            override val target: String,
            override val httpStatusCode: Int,
            override val code: Int,
            override val message: String,
            override val problemSource: String,
        ) : Failed(), ErrorResponseProperties
    }
}
