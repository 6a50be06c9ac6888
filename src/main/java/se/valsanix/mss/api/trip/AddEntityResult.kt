/*
 * Models the outcome of adding an entity as a closed hierarchy: either Successful, carrying the
 * MssReceipt that came back, or one of the Failed cases. Every case carries a correlationId and a
 * target, so a caller can log a result or tie it to its request without first matching the case.
 * Because both AddEntityResult and Failed are sealed, a when over them can be exhaustive, and
 * adding a case makes each such when incomplete until it handles the new case. Failed cases come
 * in three shapes: cases with only a problemSource, RequestError with a NetworkError, and
 * UnhandledSystemError with an HTTP status, code and message.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

@Suppress("unused")
sealed class AddEntityResult {

    /**
     * Abstract, so every case, success or failure, must supply it, and it can be read from the
     * base type without knowing which case was returned.
     */
    abstract val correlationId: String

    abstract val target: String

    /**
     * Carries the receipt returned after the entity was added.
     */
    class Successful(
        override val correlationId: String,
        override val target: String,
        val receipt: MssReceipt
    ) : AddEntityResult()

    /**
     * The nested sealed level lets a caller either treat all failures in one branch with is Failed
     * or match each cause one by one.
     */
    sealed class Failed : AddEntityResult() {

        /**
         * This case and each one down to SystemStop hold the same three fields, so the kind of
         * failure is given by the class alone and callers must tell the cases apart with is checks
         * rather than by reading a value.
         */
        class AccessTokenIncorrectOrExpired(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String
        ) : Failed(), BaseErrorProperties

        class BasketLocked(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String
        ) : Failed(), BaseErrorProperties

        class BasketNotFound(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String
        ) : Failed(), BaseErrorProperties

        class BasketOfAnotherUser(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String
        ) : Failed(), BaseErrorProperties

        class Ean13Invalid(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String
        ) : Failed(), BaseErrorProperties

        class EanNullOrEmpty(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String
        ) : Failed(), BaseErrorProperties

        class EanWithNonDigits(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String
        ) : Failed(), BaseErrorProperties

        class EntityDateRestricted(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String
        ) : Failed(), BaseErrorProperties

        class EntityNotForSaleInScanNGo(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String
        ) : Failed(), BaseErrorProperties

        class EntityNotForSaleInStore(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String
        ) : Failed(), BaseErrorProperties

        class EntityNotFound(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String
        ) : Failed(), BaseErrorProperties

        class MalformedReceipt(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String
        ) : Failed(), BaseErrorProperties

        class SystemStop(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String
        ) : Failed(), BaseErrorProperties

        /**
         * Unlike the cases above, it also carries a NetworkError next to problemSource.
         */
        class RequestError(
            override val correlationId: String,
            override val target: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ) : Failed(), RequestErrorProperties

        /**
         * Keeps httpStatusCode, code and message as given, so a failure without a named case of
         * its own still carries its full detail.
         */
        class UnhandledSystemError(
            override val correlationId: String,
            override val target: String,
            override val httpStatusCode: Int,
            override val code: Int,
            override val message: String,
            override val problemSource: String
        ) : Failed(), ErrorResponseProperties
    }
}
