/*
 * Groups the connect, read and whole-call timeouts, each in seconds.
 */
package se.valsanix.mss.network

data class NetworkTimeout(
    val connectTimeoutSeconds: Long,
    val readTimeoutSeconds: Long,
    val callTimeoutSeconds: Long
)
