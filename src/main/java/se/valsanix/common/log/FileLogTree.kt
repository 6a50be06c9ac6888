/*
 * Sends Timber log calls to disk. Each call records the thread name and a stack trace on the
 * calling thread, then builds the message in a coroutine on the shared IO scope. It passes the
 * message to a FileLogger that is created lazily, and writes any throwable as a separate entry
 * after it.
 */
package se.valsanix.common.log

import android.content.Context

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * A logging implementation which writes logs into separate files on disk.
 */
class FileLogTree(
    context: Context,
    internal val applicationIoScope: CoroutineScope,
    directoryPath: String? = null
) : Timber.Tree() {
    internal val fileLogger by lazy {
        directoryPath?.let { FileLogger(context, applicationIoScope, directoryPath) }
            ?: FileLogger(context, applicationIoScope)
    }
    /**
     * Returns the directory the log files are written to.
     */
    fun fileLogDirectory(): File = fileLogger.fileLogDirectory()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val threadName = Thread.currentThread().name
        // Taken before launch so the trace shows the logging call site, not the coroutine's worker
        // thread.
        val stackTrace = Throwable().stackTrace
        applicationIoScope.launch {
            val friendlyMessage =
                stackTrace.callingTag()?.let { "$it: $message" } ?: message
            fileLogger.log(FileLog(message = friendlyMessage, threadName = threadName))
            if (t != null) fileLogger.log(FileLog(throwable = t, threadName = threadName))
        }
    }
}
