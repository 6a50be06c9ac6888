/*
 * Holds one log entry, a message or throwable, with its thread name.
 */
package se.valsanix.common.log

internal data class FileLog(
    val message: String? = null,
    val throwable: Throwable? = null,
    val threadName: String
)
