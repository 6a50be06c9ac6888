/*
 * Models every outcome of an edit-entity call as a closed hierarchy: one Successful case carrying
 * the resulting MssReceipt, and a Failed branch with one class per recognised error. Every case
 * carries a correlationId and a target, declared abstract at the root so callers can read them
 * without narrowing the type. Failed cases also implement one of three error-property interfaces:
 * most carry only problemSource, RequestError adds a NetworkError, and UnhandledSystemError adds
 * an HTTP status, a code and a message. Because both levels are sealed, a `when` over the result
 * can be exhaustive without an else branch.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class EditEntityResult {
    abstract val correlationId: String
    abstract val target: String

    /**
     * The only case that carries a receipt, so code that needs the edited MssReceipt must first
     * match this case.
     */
    class Successful(
        override val correlationId: String,
        override val target: String,
        val receipt: MssReceipt,
    ) : EditEntityResult()

    /**
     * Being sealed on its own lets callers split success from failure with one `is Failed` check,
     * then match a specific error inside.
     */
    sealed class Failed : EditEntityResult() {

        /**
         * This class and most of its siblings share the same three fields, so only the class
         * itself tells these errors apart.
         */
        class AbandonedTrip(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String,
        ) : Failed(), BaseErrorProperties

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

        class NegativeQuantity(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String,
        ) : Failed(), BaseErrorProperties

        /**
         * Unlike its siblings it implements RequestErrorProperties and keeps the NetworkError, so
         * the transport-level cause stays available to the caller.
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
         * The only failure here that keeps the raw httpStatusCode, numeric code and message,
         * exposed through ErrorResponseProperties.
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
