/*
 * A network exception named for a missing response body, always created without a cause.
 */
package se.valsanix.mss.network

class NetworkMissingBodyException(message: String?) : NetworkException(message, null)
