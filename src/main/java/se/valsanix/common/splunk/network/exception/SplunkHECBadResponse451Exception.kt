/*
 * Exception with message "text - correlationId: id" and no cause; the private constructor makes
 * create the only way to build it.
 */
package se.valsanix.common.splunk.network.exception

class SplunkHECBadResponse451Exception private constructor(message: String, correlationId: String) : Exception("$message - correlationId: $correlationId") {
    companion object {
        fun create(message: String, correlationId: String) = SplunkHECBadResponse451Exception(message, correlationId)
    }
}
