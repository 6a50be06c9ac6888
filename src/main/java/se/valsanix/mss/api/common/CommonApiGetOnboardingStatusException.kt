/*
 * Exception holding a message and cause together with correlationId and elapsedTimeMs, overriding
 * both CorrelationId properties.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.CorrelationId

public class CommonApiGetOnboardingStatusException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?
) : Exception(message, cause), CorrelationId
