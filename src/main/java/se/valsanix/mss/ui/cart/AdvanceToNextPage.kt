/*
 * Scrolls a pager forward by one page with animation, suspending while it runs.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.foundation.pager.PagerState

suspend fun advanceToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
