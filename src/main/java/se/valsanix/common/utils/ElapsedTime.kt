package se.valsanix.common.utils

import android.os.SystemClock

/** Get the amount of time elapsed from a starting point,
 * including sleep time (mono-clock). */
class ElapsedTime {
    /**
     * Captured once at construction, so get() measures from this instant and never goes negative.
     */
    private val start = SystemClock.elapsedRealtime()

    fun get(): Long {
        return SystemClock.elapsedRealtime() - start
    }
}
