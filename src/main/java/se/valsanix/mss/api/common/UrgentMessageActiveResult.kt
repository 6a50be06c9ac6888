/*
 * Has the same shape as the by-store urgent message result but is a separate sealed type, so the
 * two cannot be mixed up in a when. A success holds the message list. Failures hold either a
 * NetworkError or an HTTP status, code and message, and every case keeps the shared correlation
 * id.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties
import se.valsanix.mss.urgent.UrgentMessage

sealed class UrgentMessageActiveResult(val correlationId: String) {

    sealed class Failed(correlationId: String) : UrgentMessageActiveResult(correlationId) {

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

    class Successful(
        correlationId: String,
        val messages: List<UrgentMessage>
    ) : UrgentMessageActiveResult(correlationId)
}
