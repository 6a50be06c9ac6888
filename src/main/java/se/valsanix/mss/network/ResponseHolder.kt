/*
 * Holds a response's optional body text, status code and success flag.
 */
package se.valsanix.mss.network

data class ResponseHolder(
    val body: String?,
    val code: Int,
    val isSuccessful: Boolean
)
