/*
 * Exception formatting its message as "text - correlationId: id"; create is the only builder
 * because the constructor is private.
 */
package se.valsanix.common.splunk.network.exception

class SplunkHECBadResponse403Exception private constructor(message: String, correlationId: String) : Exception("$message - correlationId: $correlationId") {
    companion object {
        fun create(message: String, correlationId: String) = SplunkHECBadResponse403Exception(message, correlationId)
    }
}
