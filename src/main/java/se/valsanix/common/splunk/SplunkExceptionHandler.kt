/*
 * Acts as the process-wide uncaught exception handler. It reports the crash through logException,
 * waits three seconds, then passes the exception on to the previously installed handler, if there
 * was one.
 */
package se.valsanix.common.splunk

import timber.log.Timber

internal class SplunkExceptionHandler(
    private val defaultExceptionHandler: Thread.UncaughtExceptionHandler?,
    private val logException: (Throwable) -> Unit,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        Timber.d(e, "Got uncaught exception")
        logException(e)
        try {
            Thread.sleep(HANDLING_DELAY_MILLIS)
        } catch (ie: InterruptedException) {
            // ignore
        }
        defaultExceptionHandler?.uncaughtException(t, e)
    }

    private companion object {
        private const val HANDLING_DELAY_MILLIS = 3000L
    }
}
