/*
 * Models the outcome of posting a survey: Successful holds only the correlationId from the root.
 * Failed splits into a RequestError with a NetworkError and an UnhandledSystemError with status,
 * code and message.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class PostSurveyResult(val correlationId: String) {

    class Successful(
        correlationId: String
    ) : PostSurveyResult(correlationId)

    /**
     * None of the cases is a data class, so results with equal fields are still unequal under ==.
     */
    sealed class Failed(correlationId: String) : PostSurveyResult(correlationId) {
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
