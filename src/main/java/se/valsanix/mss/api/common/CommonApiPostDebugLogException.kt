/*
 * Exception that also exposes a correlation id and elapsed milliseconds through CorrelationId.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.CorrelationId

internal class CommonApiPostDebugLogException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?,
) : Exception(message, cause), CorrelationId
