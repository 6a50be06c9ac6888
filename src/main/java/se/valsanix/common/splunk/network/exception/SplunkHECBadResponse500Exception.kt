/*
 * Exception whose message appends " - correlationId: " and the id to the text; only create can
 * build it, because the constructor is private.
 */
package se.valsanix.common.splunk.network.exception

class SplunkHECBadResponse500Exception private constructor(message: String, correlationId: String) : Exception("$message - correlationId: $correlationId") {
    companion object {
        fun create(message: String, correlationId: String) = SplunkHECBadResponse500Exception(message, correlationId)
    }
}
