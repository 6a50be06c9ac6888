/*
 * Exception carrying a correlation id and elapsed milliseconds, both overriding CorrelationId,
 * with a nullable message and cause.
 */
package se.valsanix.mss.api

import se.valsanix.mss.network.CorrelationId

class ApiFailedToGetCheckoutControlsCalculationException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?
) : Exception(message, cause), CorrelationId
