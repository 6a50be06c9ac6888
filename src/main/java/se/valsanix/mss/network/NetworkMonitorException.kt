/*
 * Wraps a failure from network status processing, keeping its original cause.
 */
package se.valsanix.mss.network

class NetworkMonitorException(message: String, cause: Throwable) : Exception(message, cause)
