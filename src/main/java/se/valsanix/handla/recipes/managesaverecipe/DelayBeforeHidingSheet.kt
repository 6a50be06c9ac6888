/*
 * Suspends the caller for the given duration; a zero or negative duration returns at once.
 */
package se.valsanix.handla.recipes.managesaverecipe

import kotlinx.coroutines.delay
import kotlin.time.Duration

internal suspend fun delayBeforeHidingSheet(hideSheetDelayDuration: Duration) {
    delay(hideSheetDelayDuration)
}
