/*
 * Exception with optional message and cause; toNetworkError maps it to NoResponse.
 */
package se.valsanix.mss.network

class NetworkRequestException(message: String?, cause: Throwable?) :
    NetworkException(message, cause)
