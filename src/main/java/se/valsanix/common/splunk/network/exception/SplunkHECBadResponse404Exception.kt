/*
 * Exception whose message joins text and correlation id, e.g. "Not found" and "x1" give "Not found
 * - correlationId: x1"; only create builds it.
 */
package se.valsanix.common.splunk.network.exception

class SplunkHECBadResponse404Exception private constructor(message: String, correlationId: String) : Exception("$message - correlationId: $correlationId") {
    companion object {
        fun create(message: String, correlationId: String) = SplunkHECBadResponse404Exception(message, correlationId)
    }
}
