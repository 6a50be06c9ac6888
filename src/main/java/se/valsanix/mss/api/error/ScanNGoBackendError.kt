package se.valsanix.mss.api.error

import kotlinx.serialization.Serializable

/**
 * The Scan&Go backend's error body; it names no problem source.
 */
@Serializable
data class ScanNGoBackendError(
    val statusCode: Int,
    val message: String
)
