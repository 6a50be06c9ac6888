/*
 * Exception whose message reads "text - correlationId: id"; the private constructor leaves create
 * as the only way to build it.
 */
package se.valsanix.common.splunk.network.exception

class SplunkHECBadResponse400Exception private constructor(message: String, correlationId: String) : Exception("$message - correlationId: $correlationId") {
    companion object {
        fun create(message: String, correlationId: String) = SplunkHECBadResponse400Exception(message, correlationId)
    }
}
