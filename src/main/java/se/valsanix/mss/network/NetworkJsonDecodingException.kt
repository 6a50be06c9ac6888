/*
 * A network exception for failed JSON decoding, with an optional cause.
 */
package se.valsanix.mss.network

class NetworkJsonDecodingException(message: String, cause: Throwable? = null) :
    NetworkException(message, cause)
