/*
 * Exception carrying an overridden correlation id and elapsed milliseconds, with a message and
 * cause that may be null.
 */
package se.valsanix.mss.api

import se.valsanix.mss.network.CorrelationId

class ApiFailedToGetOptionalDiscountsException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?
) : Exception(message, cause), CorrelationId
