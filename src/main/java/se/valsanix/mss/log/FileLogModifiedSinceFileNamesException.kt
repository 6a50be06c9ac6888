/*
 * Wraps a failure caught while listing names of recently modified log files.
 */
package se.valsanix.mss.log

internal class FileLogModifiedSinceFileNamesException(cause: Throwable) : Exception(cause)
