/*
 * Exception with a correlation id and elapsed milliseconds from CorrelationId, plus a nullable
 * message and cause.
 */
package se.valsanix.mss.api

import se.valsanix.mss.network.CorrelationId

class ApiFailedToConfirmPaymentException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?
) : Exception(message, cause), CorrelationId
