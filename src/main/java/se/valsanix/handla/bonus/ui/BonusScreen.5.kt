package se.valsanix.handla.bonus.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BugReport
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.bonus.BonusFailState
import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.bonus.models.BonusLevel
import se.valsanix.handla.bonus.models.isAtMaxLevel
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.SpacerDp

// Header for the current bonus month, followed by a card with the bonus line, progress towards
// the next level or the full-bonus panel, the summary and a how-to link.
@Composable
private fun CurrentBonusMonth(
    startBonusAnimation: Boolean,
    balance: AccountBalance?,
    bonusLevels: List<BonusLevel>,
    isExtraBonusLevelActive: Boolean,
    shouldAnimateExtraBonusLevel: Boolean,
    showBugReport: Boolean,
    noAnimation: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (BonusScreenEvent) -> Unit
) {
    // Starts false and is set only by BonusLine's onAnimationFull, so the animated full-bonus
    // panel stays hidden until the line reports it has filled.
    var isFullBonusReached by remember { mutableStateOf(false) }

    Column(modifier.fillMaxWidth().background(Colors.icaBrownLightest), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        if (balance != null) {
            Row(horizontalArrangement = Arrangement.Start, modifier = Modifier.padding(start = 8.dp, end = 8.dp), verticalAlignment = Alignment.Top) {
                val currentMonth = balance.loyaltyMonth.lowercase()
                Text(text = "Bonus $currentMonth", color = Colors.icaBrownDark, style = ComposableFonts.typographyBonus.h2, modifier = Modifier.semantics { heading() })
                if (showBugReport) {
                    Spacer(Modifier.width(4.dp))
                    Icon(Icons.Outlined.BugReport, null, modifier = Modifier.align(Alignment.CenterVertically), tint = Colors.icaRed)
                }
            }

            Spacer(modifier = Modifier.height(2.dp))

            // pluralStringResource takes remainingDays twice: once to pick the plural form and
            // once as the format argument.
            if (!balance.isAtMaxLevel(bonusLevels)) {
                Text(
                    text = pluralStringResource(R.plurals.bonus_wheel_remaining_days, balance.remainingDays, balance.remainingDays),
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    color = Colors.icaBrownDark, style = ComposableFonts.typographyBonus.body1
                )
            }
        } else {
            // Without a balance the header falls back to the generic label, and the card shows
            // BonusFailState in place of the bonus content.
            Row(horizontalArrangement = Arrangement.Start, modifier = Modifier.padding(start = 8.dp, end = 8.dp), verticalAlignment = Alignment.Top) {
                Text(text = stringResource(R.string.label_bonus), color = Colors.icaBrownDark, style = ComposableFonts.typographyBonus.h2)
                if (showBugReport) {
                    Spacer(Modifier.width(4.dp))
                    Icon(Icons.Outlined.BugReport, null, modifier = Modifier.align(Alignment.CenterVertically), tint = Colors.icaRed)
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        Card(backgroundColor = Colors.icaWhite) {
            Column {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    if (balance != null) {
                        // Box stacks its children, so the full-bonus panel draws over the bonus
                        // line column rather than below it.
                        Box {
                            // first throws NoSuchElementException when no grouped balance has
                            // balanceCode 1, so a non-null balance must carry that entry.
                            val pointValue = balance.groupedBalances.first { it.balanceCode == 1 }.pointValue
                            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                                BonusLine(
                                    amount = pointValue,
                                    isFullBonus = isExtraBonusLevelActive,
                                    startAnimation = startBonusAnimation,
                                    shouldAnimateExtraBonusLevel = shouldAnimateExtraBonusLevel,
                                    noAnimation = noAnimation,
                                    isPreview = false,
                                    onAnimationFull = {
                                        isFullBonusReached = true
                                        onEvent(BonusScreenEvent.OnFullBonusReached)
                                    },
                                    onAnimationComplete = { }
                                )

                                // Progress to the next level is shown only when both checks pass:
                                // not at max level and under 8000 points. Reaching either limit
                                // switches to the blank line below.
                                if (!balance.isAtMaxLevel(bonusLevels) && pointValue < 8000) {
                                    // Merging descendants lets accessibility services read the
                                    // remaining points and voucher value as one item.
                                    NextBonusLevel(
                                        remainingPoints = balance.remainingPointsIncludingBoost,
                                        nextVoucherValue = balance.nextVoucherValue,
                                        modifier = Modifier
                                            .padding(20.dp)
                                            .semantics(mergeDescendants = true) {},
                                    )
                                } else {
                                    // A single space with the same style and padding keeps roughly
                                    // one line of height, so the card does not shrink when the
                                    // progress text is gone.
                                    Text(text = " ", color = Colors.icaGreyDark, fontWeight = FontWeight.Bold, style = ComposableFonts.typographyBonus.body1, modifier = Modifier.padding(20.dp))
                                }
                                Spacer(Modifier.height(16.dp))
                            }
                            // Without animation the callback is not relied on, so 8000 or more
                            // points shows the panel at once. Below 8000 it still depends on
                            // isFullBonusReached.
                            if (noAnimation && pointValue >= 8000) {
                                FullBonusPanelNonAnimated(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
                            } else {
                                // The fade starts 500 ms after the flag flips and lasts 500 ms, so
                                // the panel is fully visible about 1 s later.
                                AnimatedVisibility(visible = isFullBonusReached,
                                    enter = fadeIn(animationSpec = tween(durationMillis = 500, delayMillis = 500)), exit = fadeOut()) {
                                    FullBonusPanel(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
                                }
                            }
                        }
                        BonusSummary(balance)
                    } else {
                        BonusFailState()
                    }


                }

                SpacerDp(16.dp)
                Divider(color = Colors.icaGreySpecial)

                Column {
                    // The how-to link is shown whether or not a balance was loaded.
                    LinkRow(LinkType.BonusHowTo, onEvent = onEvent)
                }
            }
        }
    }
}
