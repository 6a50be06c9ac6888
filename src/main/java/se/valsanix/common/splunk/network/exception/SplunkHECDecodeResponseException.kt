/*
 * Exception that keeps the given cause and formats its message as "text - correlationId: id"; the
 * private constructor leaves create as its only builder.
 */
package se.valsanix.common.splunk.network.exception

class SplunkHECDecodeResponseException private constructor(message: String, correlationId: String, cause: Throwable) : Exception("$message - correlationId: $correlationId", cause) {
    companion object {
        fun create(message: String, correlationId: String, cause: Throwable) = SplunkHECDecodeResponseException(message, correlationId, cause)
    }
}
