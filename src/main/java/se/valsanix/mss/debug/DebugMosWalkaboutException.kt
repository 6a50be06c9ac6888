/*
 * Wraps a failure from fetching or parsing the store CSV for logging.
 */
package se.valsanix.mss.debug

internal class DebugMosWalkaboutException(cause: Throwable) : Exception(cause)
