/*
 * Exception with message "text - correlationId: id" and no cause attached; the private constructor
 * means only create can build it.
 */
package se.valsanix.common.splunk.network.exception

class SplunkHECInvalidTextAndCodeException private constructor(message: String, correlationId: String) : Exception("$message - correlationId: $correlationId") {
    companion object {
        fun create(message: String, correlationId: String) = SplunkHECInvalidTextAndCodeException(message, correlationId)
    }
}
