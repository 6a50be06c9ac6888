/*
 * Waits two seconds before calling happyReviewEvent; cancelling the coroutine first skips the
 * call.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.delay

suspend fun RecipeDetailViewModel.onHeartClickedNestedHappyReviewDelay() {
    delay(2_000)
    happyReviewEvent.call()
}
