/*
 * Models the outcome of posting a debug log; Successful carries nothing beyond the correlationId
 * that the root already holds.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class PostDebugLogResult(val correlationId: String) {

    class Successful(
        correlationId: String
    ) : PostDebugLogResult(correlationId)

    /**
     * Failed is sealed with exactly two cases, so a when over it needs no else: RequestError wraps
     * a NetworkError, and UnhandledSystemError holds status, code and message.
     */
    sealed class Failed(correlationId: String) : PostDebugLogResult(correlationId) {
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
