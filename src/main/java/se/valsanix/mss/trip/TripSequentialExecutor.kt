package se.valsanix.mss.trip

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class TripSequentialExecutor {
    // One thing happens at the time.
    // Order of execution could be important.

    private val executor: ExecutorService by lazy {
        // One thread runs the blocks one at a time, in submission order.
        Executors.newFixedThreadPool(1)
    }

    open fun launch(block: () -> Unit) {
        executor.execute {
            block()
        }
    }
}
