/*
 * Serializable token bundle; extendaTripToken is required, and the other two tokens accept null.
 */
package se.valsanix.mss.api.common.models

import kotlinx.serialization.Serializable

@Serializable
data class ExtendaTripToken(
    val extendaTripToken: String,
    val grantAccessToken: String?,
    val appAccessToken: String?
)
