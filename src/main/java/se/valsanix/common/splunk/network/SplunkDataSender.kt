/*
 * Contract for delivering byte payloads with a Boolean outcome, and for logging unexpected errors
 * with an optional exception.
 */
package se.valsanix.common.splunk.network

interface SplunkDataSender {
    fun sendData(
        data: ByteArray,
        gzip: Boolean
    ): Boolean

    fun logUnexpectedError(
        method: String,
        message: String,
        exception: Exception?
    )
}
