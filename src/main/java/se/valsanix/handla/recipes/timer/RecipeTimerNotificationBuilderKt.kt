package se.valsanix.handla.recipes.timer

import android.os.SystemClock

/**
 * now is the elapsedRealtime moment the timer hits zero. With elapsed 10_000 and remaining 60_000
 * it is 70_000, so 71_000 is returned. With remaining -20_000 it is -10_000, which stays
 * unchanged.
 */
fun RecipeTimer.chronometerBase(): Long {
    val now = SystemClock.elapsedRealtime() + remainingTime
    // Positive bases are shifted by one second
    return if (now > 0) now + 1000 else now
}
