/*
 * Exception whose message reads "text - correlationId: id"; create is the only builder, because
 * the constructor is private.
 */
package se.valsanix.common.splunk.network.exception

class SplunkHECBadResponse503Exception private constructor(message: String, correlationId: String) : Exception("$message - correlationId: $correlationId") {
    companion object {
        fun create(message: String, correlationId: String) = SplunkHECBadResponse503Exception(message, correlationId)
    }
}
