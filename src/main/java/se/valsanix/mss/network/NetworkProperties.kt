/*
 * Maps exceptions from the network layer onto NetworkError values and defines names for where a
 * problem came from.
 */
package se.valsanix.mss.network

import kotlin.text.take

const val PROBLEM_SOURCE_APP_VALIDATION = "AppValidation"
const val PROBLEM_SOURCE_EXTENDA_EMPTY_BODY = "ExtendaEmptyBody"
const val PROBLEM_SOURCE_NETWORK_ERROR = "NetworkError"

fun Exception.toNetworkError(): NetworkError {
    // A bad response keeps its status code and at most 1000 body characters, or an empty string
    // when the body is null; anything unmatched becomes Unknown.
    return when (this) {
        is NetworkBadResponseException -> NetworkError.BadResponse(this.httpStatusCode, this.errorBody?.take(1000) ?: "")
        is NetworkMissingBodyException -> NetworkError.MissingBody
        is NetworkJsonDecodingException -> NetworkError.JsonDecoding
        is NetworkRequestException -> NetworkError.NoResponse
        else -> NetworkError.Unknown
    }
}
