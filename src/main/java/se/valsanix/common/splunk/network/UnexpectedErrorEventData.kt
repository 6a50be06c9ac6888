/*
 * Holds the session, device, method, message and stack trace of one error, serialized as nested
 * JSON.
 */
package se.valsanix.common.splunk.network

import kotlinx.serialization.Serializable

@Serializable
data class UnexpectedErrorEventData(
    val sessionIdentifier: String,
    val deviceIdentifier: String,
    val method: String,
    val message: String,
    val stacktrace: String
)
