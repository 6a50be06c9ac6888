/*
 * Exception with an overridden correlation id and elapsed milliseconds; the message and cause
 * passed to Exception may be null.
 */
package se.valsanix.mss.api

import se.valsanix.mss.network.CorrelationId

class ApiFailedToGetAssistanceStatusException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?
) : Exception(message, cause), CorrelationId
