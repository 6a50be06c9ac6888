/*
 * Exception with message "text - correlationId: id"; the private constructor leaves create as the
 * single way to build it.
 */
package se.valsanix.common.splunk.network.exception

class SplunkHECBadResponse501Exception private constructor(message: String, correlationId: String) : Exception("$message - correlationId: $correlationId") {
    companion object {
        fun create(message: String, correlationId: String) = SplunkHECBadResponse501Exception(message, correlationId)
    }
}
