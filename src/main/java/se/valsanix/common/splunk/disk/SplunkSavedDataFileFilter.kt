package se.valsanix.common.splunk.disk

import java.io.File
import java.io.FileFilter
import timber.log.Timber

/**
 * This class is responsible for recognizing files containing Splunk log data
 * and for assigning file names to new such files.
 */
internal class SplunkSavedDataFileFilter(
    val verboseLogging: Boolean
) : FileFilter {

    companion object {
        private const val PREFIX = "SplunkSavedData"
    }

    /**
     * Determines whether given file contains saved data. File is considered as such
     * if its name begins with "SplunkSavedData" constant.
     */
    override fun accept(pathname: File): Boolean {
        // Case-sensitive prefix match only. Any name starting with PREFIX is accepted, even
        // without the "-<millis>.txt" form that generateFileName produces.
        return pathname.name.startsWith(PREFIX)
    }

    /**
     * Generates a new name for the files containing saved data.
     */
    fun generateFileName(): String {
        val fileNamePrefix = SplunkSavedDataFileFilter.PREFIX
        // Names are unique only to the millisecond. Two calls in the same millisecond return the
        // same name.
        val timestamp = System.currentTimeMillis()
        val fileName = "$fileNamePrefix-$timestamp.txt"

        log { Timber.d("generateFileName - $fileName") }
        return fileName
    }

    /**
     * logBody is not invoked when verbose logging is off, so message strings are never built.
     */
    private fun log(logBody: () -> Unit) {
        if (verboseLogging) {
            logBody()
        }
    }
}
