package se.valsanix.handla

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * On a device, an exception that no thread catches ends the app's process: Crashlytics' handler calls System.exit when
 * no default handler was installed before it. Under Robolectric all tests share one JVM, so this listener (named in
 * surefire's configuration) installs a default handler before the first test: it prints the thread and the exception,
 * and the run goes on with the next test instead of ending without a report.
 */
class UncaughtExceptions : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("Uncaught exception in thread ${thread.name}:")
            e.printStackTrace()
        }
    }
}
