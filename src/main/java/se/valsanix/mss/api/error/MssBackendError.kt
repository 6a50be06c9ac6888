package se.valsanix.mss.api.error

import kotlinx.serialization.Serializable

/**
 * The MSS backend's error body.
 */
@Serializable
data class MssBackendError(
    val statusCode: Int,
    val message: String,
    val problemSource: String
)
