/*
 * Wraps a failure caught while reading recently modified log files.
 */
package se.valsanix.mss.log

internal class FileLogModifiedSinceException(cause: Throwable) : Exception(cause)
