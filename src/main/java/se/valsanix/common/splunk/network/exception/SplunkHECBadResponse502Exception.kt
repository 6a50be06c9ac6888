/*
 * Exception formatting its message as "text - correlationId: id"; callers build it only through
 * create, since the constructor is private.
 */
package se.valsanix.common.splunk.network.exception

class SplunkHECBadResponse502Exception private constructor(message: String, correlationId: String) : Exception("$message - correlationId: $correlationId") {
    companion object {
        fun create(message: String, correlationId: String) = SplunkHECBadResponse502Exception(message, correlationId)
    }
}
