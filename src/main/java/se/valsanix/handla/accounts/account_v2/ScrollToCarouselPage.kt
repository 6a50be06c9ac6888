/*
 * Moves the bonus pager to the given page at once: snap(0) makes animateScrollToPage land without
 * visible motion.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.compose.animation.core.snap
import androidx.compose.foundation.pager.PagerState

suspend fun scrollToCarouselPage(
    bonusPagerState: PagerState,
    currentCarouselPage: Int,
) {
    bonusPagerState.animateScrollToPage(currentCarouselPage, animationSpec = snap(0))
}
