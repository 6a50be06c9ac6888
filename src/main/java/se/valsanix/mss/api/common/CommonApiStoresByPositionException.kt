package se.valsanix.mss.api.common

import se.valsanix.mss.network.CorrelationId

/**
 * An exception thrown by the common API when we fail to fetch stores by position.
 *
 * @param correlationId String identifying the request.
 * @param elapsedTimeMs Long representing the elapsed time between start and end of operation in milliseconds.
 * @param message String describing the exception.
 * @param cause Throwable, if any.
 */
class CommonApiStoresByPositionException(
    override val correlationId: String,
    override val elapsedTimeMs: Long,
    message: String?,
    cause: Throwable?
) : Exception(message, cause), CorrelationId
