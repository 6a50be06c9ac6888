/*
 * Exception with message "text - correlationId: id"; since the constructor is private, callers
 * must use create to build it.
 */
package se.valsanix.common.splunk.network.exception

class SplunkHECBadResponse401Exception private constructor(message: String, correlationId: String) : Exception("$message - correlationId: $correlationId") {
    companion object {
        fun create(message: String, correlationId: String) = SplunkHECBadResponse401Exception(message, correlationId)
    }
}
