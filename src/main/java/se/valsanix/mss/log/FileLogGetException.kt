/*
 * Wraps a failure caught while reading a named log file.
 */
package se.valsanix.mss.log

internal class FileLogGetException(cause: Throwable) : Exception(cause)
