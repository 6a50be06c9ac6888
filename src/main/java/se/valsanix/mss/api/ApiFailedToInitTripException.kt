/*
 * Exception carrying a correlation id and elapsed milliseconds from CorrelationId, with a nullable
 * message and cause.
 */
package se.valsanix.mss.api

import se.valsanix.mss.network.CorrelationId

class ApiFailedToInitTripException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?
) : Exception(message, cause), CorrelationId
