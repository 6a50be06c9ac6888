/*
 * Suspends the calling coroutine for the given duration; cancelling the coroutine ends the wait
 * early.
 */
package se.valsanix.handla.recipes.managesaverecipe

import kotlinx.coroutines.delay
import kotlin.time.Duration

internal suspend fun delayBeforeHidingRemoveDialog(hideSheetDelayDuration: Duration) {
    delay(hideSheetDelayDuration)
}
