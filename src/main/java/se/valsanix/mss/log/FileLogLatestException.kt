/*
 * Wraps a failure caught while reading the newest log file.
 */
package se.valsanix.mss.log

internal class FileLogLatestException(cause: Throwable) : Exception(cause)
