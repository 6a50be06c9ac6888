/*
 * Holds a response's optional body text, numeric code and success flag together.
 */
package se.valsanix.common.splunk.network

internal data class ResponseHolder(
    val body: String?,
    val code: Int,
    val isSuccessful: Boolean
)
