/*
 * Exception that keeps a cause and formats its message as "text - correlationId: id"; the public
 * constructor and create both build it.
 */
package se.valsanix.common.splunk.network.exception

class SplunkHECSendDataException(message: String, correlationId: String, cause: Throwable) : Exception("$message - correlationId: $correlationId", cause) {
    companion object {
        fun create(message: String, correlationId: String, cause: Throwable) = SplunkHECSendDataException(message, correlationId, cause)
    }
}
