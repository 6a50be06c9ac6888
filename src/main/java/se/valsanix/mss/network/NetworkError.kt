/*
 * A closed set of network failure kinds, where only BadResponse carries data: a code and a body.
 */
package se.valsanix.mss.network

sealed class NetworkError {
    data class BadResponse(val code: Int, val body: String) : NetworkError()
    object MissingBody : NetworkError()
    object JsonDecoding : NetworkError()
    object NoResponse : NetworkError()
    object Unknown : NetworkError()
}
