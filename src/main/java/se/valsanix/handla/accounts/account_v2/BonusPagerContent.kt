/*
 * Renders one page of a two-page bonus pager: page 0 shows the bonus line and page 1 shows the
 * balance data. Page 0 writes its measured height into the shared synchronizedHeight state, and
 * page 1 reads that value as its size. Page 0 also reads the pink-notice flag and can set it to
 * true.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.bonus.models.BonusLevel
import se.valsanix.handla.bonus.ui.BonusScreenEvent

class BonusPagerContent(
    private val isPinkNoticeVisible: MutableState<Boolean>,
    private val isLoading: Boolean,
    private val noAnimation: Boolean,
    private val startBonusAnimation: Boolean,
    private val bonusLevels: List<BonusLevel>,
    private val accountBalance: AccountBalance?,
    private val isExtraBonusLevelActive: Boolean,
    private val onEvent: (BonusScreenEvent) -> Unit,
    private val shouldAnimateExtraBonusLevel: Boolean,
    private val synchronizedHeight: MutableIntState,
    private val swipeCallback: () -> Unit,
) {
    @Composable
    fun Content(
        pagerScope: PagerScope,
        page: Int,
    ) {
        // Page numbers other than 0 and 1 draw nothing, but they still reach the swipe check
        // below.
        when (page) {
            0 -> {
                // The lambda is remembered with no keys, so BonusLine receives the same instance
                // on each recomposition instead of a new one.
                val setIsPinkNoticeVisible: () -> Unit = remember {
                    {
                        isPinkNoticeVisible.value = true
                    }
                }

                // Writing intValue updates the shared state, so page 1 reads the new height the
                // next time it composes.
                val onHeightChange: (Int) -> Unit = remember {
                    {
                        synchronizedHeight.intValue = it
                    }
                }
                BonusLine(
                    isLoading = isLoading,
                    noAnimation = noAnimation,
                    startBonusAnimation = startBonusAnimation,
                    isPinkNoticeVisible = isPinkNoticeVisible.value,
                    bonusLevels = bonusLevels,
                    accountBalance = accountBalance,
                    isExtraBonusLevelActive = isExtraBonusLevelActive,
                    onEvent = onEvent,
                    shouldAnimateExtraBonusLevel = shouldAnimateExtraBonusLevel,
                    setIsPinkNoticeVisible = setIsPinkNoticeVisible,
                    onHeightChange = onHeightChange,
                )
            }
            1 -> {
                BonusData(
                    balance = accountBalance,
                    size = synchronizedHeight.intValue,
                )
            }
        }
        // Any page past the first counts as a swipe
        if (page > 0) {
            // This call runs during composition, so it fires on every recomposition of a page
            // above 0, not just once per swipe.
            swipeCallback()
        }
    }
}
