/*
 * Exception carrying a correlation id and elapsed time in milliseconds, exposed via CorrelationId.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.CorrelationId

internal class CommonApiPurchaseReceiptDetailsException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?,
) : Exception(message, cause), CorrelationId
