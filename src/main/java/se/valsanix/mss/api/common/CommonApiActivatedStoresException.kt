/*
 * Wraps a message and cause while exposing a correlation id and elapsed milliseconds.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.CorrelationId

class CommonApiActivatedStoresException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?
) : Exception(message, cause), CorrelationId
