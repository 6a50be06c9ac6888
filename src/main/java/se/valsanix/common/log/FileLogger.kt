/*
 * Appends formatted log lines to files in a DebugLogs folder, doing all disk work on one dedicated
 * HandlerThread. Calls made from other threads are posted to that thread as messages.
 * handleMessage sends each one back into the same method, which then runs on the handler thread.
 * Before each write, FileLoggerOperation checks the directory size and free storage. It also
 * provides the current file, archives full files and deletes old logs. Cleanup of old logs is
 * queued at construction and then reschedules itself every 24 hours.
 */
package se.valsanix.common.log

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import android.provider.Settings

import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Outputs log calls into dedicated log files
 * Uses a background thread to write into the file.
 * Creates a new file when current one exceeds [MAX_FILE_SIZE_BYTES].
 */
internal class FileLogger(
    context: Context,
    applicationIoScope: CoroutineScope,
    overriddenDirectoryPath: String? = null
) : Handler.Callback {
    companion object {
        private const val MSG_LOG_MESSAGE = 1
        private const val MSG_DELETE_OLD_LOGS = 2
        private const val MAX_FILE_SIZE_BYTES = 10 * 1024 * 1024L  // in bytes
        /**
         * Twenty full files, which is 200 MiB.
         */
        private const val MAX_DIRECTORY_SIZE = MAX_FILE_SIZE_BYTES * 20L // in bytes
        /**
         * 300 MiB.
         */
        private const val MINIMUM_AVAILABLE_STORAGE = 300 * 1024 * 1024L  // in bytes
        private const val KEEP_LOGS_FOR_DAYS = 14L
        private const val FOLDER = "DebugLogs"
        private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        private val timeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")
        private fun time(): String = LocalDateTime.now().format(timeFormatter)

        private fun Throwable.stackTraceString(): String {
            val writer = StringWriter(256)
            val printWriter = PrintWriter(writer, false)
            this.printStackTrace(printWriter)
            printWriter.flush()
            return writer.toString()
        }
    }

    /**
     * The thread starts on first access, so the first log or cleanup call creates it. Every later
     * call compares its own thread with this looper's thread.
     */
    private val handler: Handler by lazy {
        HandlerThread("FileLogger Thread").apply { start() }.let { Handler(it.looper, this) }
    }

    private val directoryPath: String by lazy {
        overriddenDirectoryPath ?: context.filesDir.absolutePath
    }
    private val directory: File by lazy { File(directoryPath + File.separator + FOLDER) }
    private val deviceId: String by lazy {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    private val operation: FileLoggerOperation by lazy { FileLoggerOperation(directory, dateFormatter) }

    /**
     * Runs on the IO scope, where deleteOldLogs only posts the first cleanup message to the
     * handler thread.
     */
    init {
        applicationIoScope.launch {
            deleteOldLogs()
        }
    }
    /**
     * Returns [directory].
     */
    fun fileLogDirectory(): File = directory

    /**
     * Logs a [FileLog] into current log file.
     */
    fun log(log: FileLog) {
        // Off the handler thread, the entry is queued, and handleMessage later calls back here on
        // the right thread. Writes therefore happen one at a time, in posting order.
        if (Thread.currentThread() != handler.looper.thread) {
            Message.obtain(handler, MSG_LOG_MESSAGE, log).sendToTarget()
            return
        }

        try {
            // A message takes precedence over a throwable, and an entry with neither writes
            // nothing.
            val text = log.message ?: log.throwable?.stackTraceString() ?: return
            // Each line holds the timestamp, process id, thread name and text, and ends in a
            // newline.
            val message = "${time()} ${Process.myPid()} ${log.threadName}: $text\n"

            operation.verifyNotExceededDirectorySizeLimit(MAX_DIRECTORY_SIZE)
            operation.verifyMinimumAvailableStorage(MINIMUM_AVAILABLE_STORAGE, MAX_FILE_SIZE_BYTES)
            val currentLogFile = operation.currentLogFile(deviceId)
            // Once the file reaches 10,485,760 bytes, it is archived and currentLogFile is asked
            // again for the file that receives this line.
            if (currentLogFile.length() >= MAX_FILE_SIZE_BYTES) {
                operation.archiveFile(currentLogFile)
                operation.currentLogFile(deviceId).appendText(message)
            } else {
                currentLogFile.appendText(message)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Deletes logs older than [KEEP_LOGS_FOR_DAYS].
     */
    private fun deleteOldLogs() {
        if (Thread.currentThread() != handler.looper.thread) {
            Message.obtain(handler, MSG_DELETE_OLD_LOGS).sendToTarget()
            return
        }

        try {
            // The cutoff is today minus 14 days.
            val date = LocalDate.now().minusDays(KEEP_LOGS_FOR_DAYS)
            operation.deleteLogsBeforeDate(date)

            // Reposts itself, so cleanup repeats daily. This line is reached only when deletion
            // didn't throw.
            handler.sendEmptyMessageDelayed(MSG_DELETE_OLD_LOGS, TimeUnit.HOURS.toMillis(24))
        } catch (e: Exception) {

        }
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_LOG_MESSAGE -> log(msg.obj as FileLog)
            MSG_DELETE_OLD_LOGS -> deleteOldLogs()
        }
        // Returning true marks every message as handled.
        return true
    }
}
