/*
 * Models the result of the active urgent messages by store request as a sealed hierarchy, so a
 * when can match all cases. A success carries the message list. The two Failed subclasses carry
 * either a NetworkError or an HTTP status with a code and message, and every case keeps the
 * correlation id.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties
import se.valsanix.mss.urgent.UrgentMessage

sealed class UrgentMessageActiveByStoreResult(val correlationId: String) {

    sealed class Failed(correlationId: String) : UrgentMessageActiveByStoreResult(correlationId) {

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
    ) : UrgentMessageActiveByStoreResult(correlationId)
}
