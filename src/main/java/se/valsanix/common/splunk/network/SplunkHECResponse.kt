/*
 * Serializable shape of a reply carrying a text message and a numeric code.
 */
package se.valsanix.common.splunk.network

import kotlinx.serialization.Serializable

@Serializable
internal data class SplunkHECResponse(
    val text: String,
    val code: Int,
)
