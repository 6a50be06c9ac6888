/*
 * Exception that carries a correlation id and elapsed milliseconds through CorrelationId.
 */
package se.valsanix.mss

import se.valsanix.mss.network.CorrelationId

internal class MssDynamicUrlProviderException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String,
    cause: Throwable
) : Exception(
    message,
    cause
), CorrelationId
