/*
 * A network exception that carries the HTTP status and error body and appends both to its message.
 */
package se.valsanix.mss.network

internal class NetworkBadResponseException(
    message: String?,
    val httpStatusCode: Int,
    val errorBody: String?
) :
    NetworkException(
        message + " code: ${httpStatusCode} errorBody: $errorBody",
        null
    )
