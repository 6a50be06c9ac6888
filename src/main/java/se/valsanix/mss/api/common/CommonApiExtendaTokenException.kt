/*
 * Exception carrying a message and cause plus the correlationId and elapsedTimeMs that
 * CorrelationId requires.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.CorrelationId

public class CommonApiExtendaTokenException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?
) : Exception(message, cause), CorrelationId
