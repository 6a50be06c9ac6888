/*
 * Draws one onboarding page for a pager, taking the page's title, text and image from the
 * delegate's content list.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

class OnboardingPagerItem(
    private val pagerState: PagerState,
    private val viewModel: OnboardingScreenViewModelDelegate,
) {

    @Composable
    operator fun invoke(scope: PagerScope, index: Int) {
        // The page count comes from the pager state, not the content list, so index must stay
        // below the list's size or the lookup throws.
        OnboardingPage(
            index,
            pagerState.pageCount,
            viewModel.onboardingScreenContent[index].title,
            viewModel.onboardingScreenContent[index].text,
            viewModel.onboardingScreenContent[index].imageRes,
        )
    }
}
