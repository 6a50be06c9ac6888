/*
 * Exception carrying a correlation id, a target string and elapsed milliseconds; the target comes
 * from EntityOperationApiTargetExceptionProperties, and the message and cause may be null.
 */
package se.valsanix.mss.api

import se.valsanix.mss.network.CorrelationId

class ApiFailedToAddEntityException(
    override val correlationId: String,
    override val target: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?
) : Exception(message, cause), CorrelationId, EntityOperationApiTargetExceptionProperties
