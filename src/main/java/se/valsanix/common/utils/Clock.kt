package se.valsanix.common.utils

import android.os.SystemClock

object Clock {
    /**
     * Built on first access of Clock, so app uptime counts from then, not from process start.
     */
    private val appUptime = ElapsedTime()

    /** The current epoch time, based on a wall clock.
     * See [System.currentTimeMillis] */
    fun currentTimeMs() = System.currentTimeMillis()

    /** A steadily increasing mono-clock, including sleep time.
     * See [SystemClock.elapsedRealtime] */
    fun uptimeMs() = SystemClock.elapsedRealtime()

    /** The amount of time the app has been running, including sleep time. */
    fun appUptimeMs() = appUptime.get()
}
