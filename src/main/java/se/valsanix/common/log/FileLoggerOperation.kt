package se.valsanix.common.log

import android.os.StatFs
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.io.File

/**
 * Class containing operations needed to store and manipulate logs in file
 */
internal class FileLoggerOperation(
    private val directory: File,
    private val dateFormatter: DateTimeFormatter
) {

    /**
     * Generates the current log file reference.
     *
     * @param deviceId Device identifier.
     */
    fun currentLogFile(deviceId: String): File {
        if (!directory.exists()) {
            directory.mkdir()
        }

        // The name is today's formatted date, "_" and the device id, so each device gets one file
        // per day. Archived copies keep this date prefix, which archiveFile and
        // deleteLogsBeforeDate match on.
        val currentFileName = "${LocalDate.now().format(dateFormatter)}_$deviceId.log"
        val logFile = File(directory, currentFileName).run {
            if (!exists()) {
                createNewFile()
            }
            this
        }

        return logFile
    }

    /**
     * Archive the current log file by appending the suffix index to it.
     *
     * @param file The file where to append the suffix index.
     */
    fun archiveFile(file: File) {
        if (!directory.exists() || !file.exists()) {
            return
        }

        // Only names ending in ".log.<suffix>" count, and non-numeric suffixes are dropped by
        // toIntOrNull. For example, today's ".log.0" and ".log.2" give a next index of 3.
        val logFileNamePattern = Regex(".*\\.log\\.(.*)")
        val filesInTheDirectoryForToday =
            directory
                .listFiles()
                ?.filter { it.name.startsWith(LocalDate.now().format(dateFormatter)) }
                ?: return

        // Next free index: one above the highest archived index, or 0 when none exist yet.
        val nextIndex = filesInTheDirectoryForToday.mapNotNull { logFile ->
            val startIndex =
                logFileNamePattern.find(logFile.name)?.groupValues?.getOrNull(1)?.toIntOrNull()
            startIndex
        }.sortedDescending().getOrNull(0)?.plus(1) ?: 0

        file.renameTo(File(directory, "${file.name}.$nextIndex"))
    }

    /**
     * Delete logs before a given date.
     *
     * @param date The date where to consider before.
     */
    fun deleteLogsBeforeDate(date: LocalDate) {
        if (!directory.exists()) {
            return
        }

        // The first yyyy-mm-dd shaped text in a name is parsed with dateFormatter, so the
        // formatter must accept that shape or parse throws. Files without a match are kept.
        val logFileNamePattern = Regex("[0-9]{4}-[0-9]{2}-[0-9]{2}")
        val filesToDelete = directory.listFiles()
            ?.filter { logFile ->
                val fileDate = logFileNamePattern.find(logFile.name)?.value
                    ?.let { LocalDate.parse(it, dateFormatter) }
                // A file dated exactly on date is kept; only strictly earlier dates are deleted.
                fileDate?.isBefore(date) == true
            }
            .orEmpty()

        filesToDelete.forEach { it.delete() }
    }

    /**
     * Verify and possibly (if mandatory) remove the oldest modified logs to keep logs within a certain
     * size in bytes.
     *
     * @param limitInBytes The maximum directory size limit.
     */
    fun verifyNotExceededDirectorySizeLimit(limitInBytes: Long) {
        if (!directory.exists()) {
            return
        }

        // Only top-level file lengths are summed. For example, 12,000 bytes against a 10,000 limit
        // gives 2,000 bytes to remove.
        val bytesToBeRemoved = directorySize(directory) - limitInBytes
        if (bytesToBeRemoved > 0) {
            removeFiles(bytesToBeRemoved)
        }
    }

    /**
     * Check if there is a minimum storage available. If not, remove logs to empty enough storage space
     * to meet the limit.
     *
     * @param minimumAvailableStorageInBytes Minimum available storage to be preserved.
     * @param maxFileSizeInBytes Maximum file size to be cleared in order to meet the requirements.
     */
    fun verifyMinimumAvailableStorage(minimumAvailableStorageInBytes: Long, maxFileSizeInBytes: Long) {
        if (!directory.exists()) {
            return
        }

        val stat = StatFs(directory.absolutePath)

        val availableStorageInBytes = stat.availableBlocksLong * stat.blockSizeLong
        val bytesToBeRemoved = minimumAvailableStorageInBytes - availableStorageInBytes
        if (bytesToBeRemoved > 0) {
            // maxFileSizeInBytes is extra margin on top of the shortfall. For example, a 50 MB
            // minimum, 45 MB free and a 1 MB max file remove 6 MB.
            removeFiles(bytesToBeRemoved + maxFileSizeInBytes)
        }
    }

    private fun removeFiles(bytesToBeRemoved: Long) {
        val filesToBeDeleted = mutableListOf<File>()
        // Files are deleted oldest-modified first, which can include today's current file. If the
        // directory holds less than the target, every file is deleted.
        directory.listFiles()?.sortedBy { it.lastModified() }?.let { files ->
            var counter = 0L
            for (file in files) {
                counter += file.length()
                filesToBeDeleted.add(file)
                // The file that pushes the total past the target is deleted too. A total exactly
                // equal to the target still takes one more file.
                if (counter > bytesToBeRemoved) {
                    break
                }
            }

            filesToBeDeleted.forEach { it.delete() }
        }
    }

    internal companion object {

        private fun directorySize(directory: File): Long = directory.listFiles()?.sumByLong { it.length() } ?: 0

        private inline fun <T> Array<out T>.sumByLong(selector: (T) -> Long): Long {
            var sum = 0L
            for (element in this) {
                sum += selector(element)
            }

            return sum
        }
    }
}
