/*
 * Names the request and correlation id headers and makes a new random UUID correlation id, logged
 * at debug level.
 */
package se.valsanix.mss.network

import java.util.UUID

import timber.log.Timber

internal const val XRequestID = "X-Request-ID"
internal const val XCorrelationID = "X-Correlation-ID"

internal fun generateCorrelationId(): String {
    val correlationId = UUID.randomUUID().toString()
    Timber.d("Generate CorrelationId: $correlationId")
    return correlationId
}
