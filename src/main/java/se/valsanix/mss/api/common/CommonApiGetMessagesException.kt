/*
 * Exception whose message and cause travel with the correlationId and elapsedTimeMs properties
 * declared by CorrelationId.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.CorrelationId

public class CommonApiGetMessagesException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?
) : Exception(message, cause), CorrelationId
