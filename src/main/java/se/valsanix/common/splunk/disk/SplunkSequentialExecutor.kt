/*
 * Runs submitted tasks one after another on one background thread that its private factory creates
 * at minimum priority.
 */
package se.valsanix.common.splunk.disk

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class SplunkSequentialExecutor(threadName: String? = null) {

    /**
     * A fixed pool of exactly one thread queues the tasks, so they never overlap and run in the
     * order passed to submit.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(1, LowPriorityThreadFactory(threadName))

    fun submit(runnable: Runnable) {
        executor.execute(runnable)
    }

    private class LowPriorityThreadFactory(
        private val threadName: String?
    ) : ThreadFactory {

        override fun newThread(r: Runnable): Thread {
            val thread: Thread

            if (threadName != null) {
                thread = Thread(r, threadName)
            } else {
                thread = Thread(r)
            }

            // Minimum priority is set whether or not a thread name was given.
            thread.priority = Thread.MIN_PRIORITY
            return thread
        }
    }
}
