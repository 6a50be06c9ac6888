/*
 * Renders the bonus card body as a column with a header and a pager. The header shows the loyalty
 * month and the remaining days. The pager shows bonus pages, with a page indicator below it. All
 * inputs are fixed when the class is built, and calling `invoke` inside composition draws the
 * content. Two remembered state values are shared by every page the pager creates. When `hasError`
 * is set, the header, pager and indicator are replaced by the failure view.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import java.util.Locale
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logBonusCarouselSelect
import se.valsanix.handla.bonus.BonusFailState
import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.bonus.models.isAtMaxLevel
import se.valsanix.handla.bonus.models.BonusLevel
import se.valsanix.handla.bonus.ui.BonusScreenEvent
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.FancyPagerIndicator
import se.valsanix.handla.compose.ui.SectionTitle

/**
 * Each instance carries one snapshot of the account state and callbacks, so callers build a new
 * instance whenever those values change.
 */
class UserAccountCardContent(
    private val accountBalance: AccountBalance?,
    private val hasError: Boolean,
    private val isLoading: Boolean,
    private val bonusPagerState: PagerState,
    private val bonusLevels: List<BonusLevel>,
    private val noAnimation: Boolean,
    private val startBonusAnimation: Boolean,
    private val isExtraBonusLevelActive: Boolean,
    private val onEvent: (event: BonusScreenEvent) -> Unit,
    private val shouldAnimateExtraBonusLevel: Boolean,
    private val swipeCallback: () -> Unit
) {
    @Composable
    operator fun invoke(
        cardScope: ColumnScope
    ) {
        Column {
            // Loyalty month with its first letter capitalised, or "Bonus" when unknown
            val month: String =
                accountBalance?.loyaltyMonth?.lowercase(Locale.ROOT)?.replaceFirstChar {
                    // The month is lowercased with `Locale.ROOT`, then its first character is
                    // uppercased with the device locale. For example, "JANUARI" becomes "Januari".
                    it.uppercase(
                        Locale.getDefault()
                    )
                } ?: "Bonus"
            // The header is shown only when data has loaded without error, so neither the month
            // nor the days line appears while loading.
            if (!hasError && !isLoading) {
                // Merging descendants lets accessibility services read the title and the days-left
                // text as one node.
                Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                    SectionTitle(
                        Modifier
                            .padding(start = 16.dp, top = 16.dp)
                            .focusable(),
                        month,
                        Colors.icaGreyDark
                    )
                    if (accountBalance != null) {
                        // The days-left line is omitted when the balance is absent or already at
                        // the top level given in `bonusLevels`.
                        if (!accountBalance.isAtMaxLevel(
                                bonusLevels
                            )
                        ) {
                            // `remainingDays` both picks the plural form and fills the format
                            // argument, so 1 and 5 yield different phrasings.
                            val daysLeftMsg: String = pluralStringResource(
                                R.plurals.bonus_wheel_remaining_days,
                                accountBalance.remainingDays,
                                accountBalance.remainingDays
                            )
                            Text(
                                text = daysLeftMsg,
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                                color = Colors.icaGreyDark,
                                style = ComposableFonts.typographyBonus.body1
                            )
                        }
                    }
                }
            }

            // This value is remembered across recompositions and passed to every page as
            // `synchronizedHeight`, so all pages see the same state object.
            val swipedPage = remember { mutableIntStateOf(0) }
            // This flag starts false and is handed to every page as `isPinkNoticeVisible`, shared
            // the same way.
            val hasAnimated = remember { mutableStateOf(false) }

            // On error, `BonusFailState` is the only content below the already-hidden header.
            if (hasError) {
                BonusFailState()
            } else {
                HorizontalPager(
                    state = bonusPagerState,
                    modifier = Modifier
                        .onFocusChanged {
                            // The analytics event fires each time the pager gains focus, not once
                            // per card.
                            if (it.isFocused) logBonusCarouselSelect()
                        }
                        .padding(top = 0.dp)
                        .sizeIn(minHeight = 176.dp),
                    contentPadding = PaddingValues(start = 0.dp, end = 0.dp)
                ) { page ->
                    BonusPagerContent(
                        isPinkNoticeVisible = hasAnimated,
                        isLoading = isLoading,
                        noAnimation = noAnimation,
                        startBonusAnimation = startBonusAnimation,
                        bonusLevels = bonusLevels,
                        accountBalance = accountBalance,
                        isExtraBonusLevelActive = isExtraBonusLevelActive,
                        onEvent = onEvent,
                        shouldAnimateExtraBonusLevel = shouldAnimateExtraBonusLevel,
                        synchronizedHeight = swipedPage,
                        swipeCallback = swipeCallback
                    ).Content(this, page)
                }
                Spacer(modifier = Modifier.height(8.dp))

                // Here `align` comes from the outer `Column` scope and centres the indicator,
                // which tracks the same `bonusPagerState` as the pager.
                FancyPagerIndicator(
                    Modifier.align(Alignment.CenterHorizontally)
                        .padding(bottom = 8.dp),
                    bonusPagerState
                )

                // This adds bottom spacing after the indicator, and it appears only in the
                // non-error branch.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

}
