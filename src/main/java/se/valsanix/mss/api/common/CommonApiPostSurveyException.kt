/*
 * Exception whose CorrelationId fields report correlation id and elapsed milliseconds beside
 * message, cause.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.CorrelationId

internal class CommonApiPostSurveyException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?,
) : Exception(message, cause), CorrelationId
