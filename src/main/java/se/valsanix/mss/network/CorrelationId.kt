/*
 * Declares a correlation id together with an elapsed time in milliseconds.
 */
package se.valsanix.mss.network

interface CorrelationId {
    val correlationId: String
    val elapsedTimeMs: Long
}
