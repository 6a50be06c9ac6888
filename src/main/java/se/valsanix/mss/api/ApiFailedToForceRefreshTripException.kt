/*
 * Exception carrying a correlation id and elapsed milliseconds for CorrelationId, with a nullable
 * message and cause.
 */
package se.valsanix.mss.api

import se.valsanix.mss.network.CorrelationId

class ApiFailedToForceRefreshTripException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?
) : Exception(message, cause), CorrelationId
