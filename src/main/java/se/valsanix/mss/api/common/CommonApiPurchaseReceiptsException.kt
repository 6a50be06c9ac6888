/*
 * Exception exposing correlation id and elapsed milliseconds through CorrelationId, along with
 * message and cause.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.CorrelationId

internal class CommonApiPurchaseReceiptsException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?,
) : Exception(message, cause), CorrelationId
