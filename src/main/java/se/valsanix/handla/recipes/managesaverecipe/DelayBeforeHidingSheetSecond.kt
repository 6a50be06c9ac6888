/*
 * Suspends the caller for hideSheetDelayDuration, the same wait as the other delay helpers here.
 */
package se.valsanix.handla.recipes.managesaverecipe

import kotlinx.coroutines.delay
import kotlin.time.Duration

internal suspend fun delayBeforeHidingSheetSecond(hideSheetDelayDuration: Duration) {
    delay(hideSheetDelayDuration)
}
