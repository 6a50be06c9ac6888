/*
 * Exception carrying message and cause plus the correlation id and elapsed milliseconds from
 * CorrelationId.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.CorrelationId

internal class CommonApiPostOnboardingStatusException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?,
) : Exception(message, cause), CorrelationId
