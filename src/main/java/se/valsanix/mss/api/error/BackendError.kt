package se.valsanix.mss.api.error

/**
 * An error body from the MSS or the Scan&Go backend, in one shape.
 */
data class BackendError(
    val statusCode: Int,
    val message: String,
    val problemSource: String
)
