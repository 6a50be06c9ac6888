/*
 * Suspends while the pager animates to the page after its current page. The carousel's next-page
 * accessibility action launches it.
 */
package se.valsanix.handla.cards

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun nextPageJob(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
