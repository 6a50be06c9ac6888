/*
 * Network exception that always requires both a message and a cause.
 */
package se.valsanix.mss.network

class NetworkTimeoutExceededException(message: String, cause: Throwable) :
    NetworkException(message, cause)
