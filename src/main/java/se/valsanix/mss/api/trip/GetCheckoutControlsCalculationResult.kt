/*
 * Models the outcome of fetching a checkout controls calculation: Successful carries a
 * BasketControlsSummary, while Failed groups five error cases. Here correlationId is a constructor
 * property on the root, so subclasses pass it up as a plain parameter instead of overriding it,
 * and no case has a target field. Failed cases expose problemSource through one of three
 * error-property interfaces, with RequestError adding a NetworkError and UnhandledSystemError
 * adding an HTTP status, a code and a message.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.models.controls.BasketControlsSummary
import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class GetCheckoutControlsCalculationResult(val correlationId: String) {

    /**
     * Failed only forwards correlationId and adds no fields of its own, so each subclass declares
     * its own problemSource.
     */
    sealed class Failed(correlationId: String) : GetCheckoutControlsCalculationResult(correlationId) {

        class AccessTokenIncorrectOrExpired(
            correlationId: String,
            override val problemSource: String,
        ) : Failed(correlationId), BaseErrorProperties

        class BasketNotFound(
            correlationId: String,
            override val problemSource: String,
        ) : Failed(correlationId), BaseErrorProperties

        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError,
        ) : Failed(correlationId), RequestErrorProperties

        class SystemStop(
            correlationId: String,
            override val problemSource: String,
        ) : Failed(correlationId), BaseErrorProperties

        class UnhandledSystemError(
            correlationId: String,
            override val httpStatusCode: Int,
            override val code: Int,
            override val message: String,
            override val problemSource: String,
        ) : Failed(correlationId), ErrorResponseProperties
    }

    /**
     * Forwards correlationId to the root without redeclaring it and adds only the calculated
     * summary.
     */
    class Successful(correlationId: String, val basketControlsSummary: BasketControlsSummary) : GetCheckoutControlsCalculationResult(correlationId)
}
