/*
 * Exception that pairs its message and cause with a correlationId and elapsedTimeMs, as
 * CorrelationId demands.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.CorrelationId

public class CommonApiGetConfigurationException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?
) : Exception(message, cause), CorrelationId
