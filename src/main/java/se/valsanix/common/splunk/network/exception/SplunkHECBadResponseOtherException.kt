/*
 * Exception with message "text - correlationId: id" and no cause; only create can build it, as the
 * constructor is private.
 */
package se.valsanix.common.splunk.network.exception

class SplunkHECBadResponseOtherException private constructor(message: String, correlationId: String) : Exception("$message - correlationId: $correlationId") {
    companion object {
        fun create(message: String, correlationId: String) = SplunkHECBadResponseOtherException(message, correlationId)
    }
}
