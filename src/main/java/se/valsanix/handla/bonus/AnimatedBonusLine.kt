/*
 * Shows the bonus points panel for an account balance, or an error card when the balance is null.
 * AnimatedBonusLine reads the points from the grouped balance with code 1. It then shows either a
 * static full bonus panel or a Crossfade between BonusPanel and FullBonusPanel, driven by a local
 * flag. BonusPanel draws the BonusLine and a next-level hint. When BonusLine reports full bonus,
 * its callback sets that flag and sends OnFullBonusReached through onEvent, so the crossfade to
 * the full panel runs.
 */
package se.valsanix.handla.bonus

import se.valsanix.mss.ui.common.DevicePreviews
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.bonus.models.BonusLevel
import se.valsanix.handla.bonus.models.isAtMaxLevel
import se.valsanix.handla.bonus.ui.BonusLine
import se.valsanix.handla.bonus.ui.BonusScreenEvent
import se.valsanix.handla.bonus.ui.BonusScreenViewModel
import se.valsanix.handla.bonus.ui.FullBonusPanel
import se.valsanix.handla.bonus.ui.FullBonusPanelNonAnimated
import se.valsanix.handla.bonus.ui.NextBonusLevel
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.mss.ui.theme.lineHeightL

@Composable
fun AnimatedBonusLine(
    balance: AccountBalance?,
    startBonusAnimation: Boolean,
    isExtraBonusLevelActive: Boolean,
    shouldAnimateExtraBonusLevel: Boolean,
    noAnimation: Boolean, // With 8000 points or more, shows the full bonus panel without animation.
    fullBonusReached: Boolean,
    isPinkNoticeVisible: Boolean,
    bonusLevels: List<BonusLevel>,
    pinkNoticeShown: () -> Unit,
    onEvent: (BonusScreenEvent) -> Unit
) {
    // Seeded from fullBonusReached only on first composition, because remember has no key; later
    // values of the parameter are not read. Here it only ever changes to true, through
    // onFullBonusReached.
    var fullBonusReachedState by remember { mutableStateOf(fullBonusReached) }

    Column(
        modifier =  Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (balance != null) {
            Box {
                // Without an entry of balanceCode 1 in groupedBalances the points are 0.
                val bonusPanelPoints: Int =
                    balance.groupedBalances
                        .firstOrNull { it.balanceCode == 1 }
                        ?.pointValue ?: 0

                // Both conditions must hold to skip the crossfade: with noAnimation false, even
                // points at or above MAX_BONUS go through the Crossfade branch and wait for the
                // flag.
                if (noAnimation && bonusPanelPoints >= BonusScreenViewModel.MAX_BONUS) {
                    FullBonusPanelNonAnimated(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
                } else {
                    // The switch starts 500 ms after the flag changes and takes another 500 ms, so
                    // the full panel is fully shown about 1000 ms after the change.
                    Crossfade(
                        targetState = fullBonusReachedState,
                        animationSpec = tween(durationMillis = 500, delayMillis = 500),
                        label = "bonus",
                    ) {
                        // it is the crossfade's current target, the value of
                        // fullBonusReachedState.
                        if (it) {
                            FullBonusPanel(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
                        } else {
                            // The callback only sets the flag to true, so once the full panel is
                            // shown it stays for the life of this composition.
                            BonusPanel(
                                noAnimation = noAnimation,
                                bonusPanelPoints = bonusPanelPoints,
                                pinkNoticeShown = pinkNoticeShown,
                                startBonusAnimation = startBonusAnimation,
                                isPinkNoticeVisible = isPinkNoticeVisible,
                                isExtraBonusLevelActive = isExtraBonusLevelActive,
                                shouldAnimateExtraBonusLevel = shouldAnimateExtraBonusLevel,
                                onEvent = onEvent,
                                balance = balance,
                                bonusLevels = bonusLevels,
                                onFullBonusReached = { fullBonusReachedState = true },
                            )
                        }
                    }
                }
            }
        } else {
           // A null balance means no points can be read, so only the error card is shown.
           BonusFailState()
        }
    }
}

@Composable
private fun BonusPanel(
    noAnimation: Boolean,
    bonusPanelPoints: Int,
    pinkNoticeShown: () -> Unit,
    startBonusAnimation: Boolean,
    isPinkNoticeVisible: Boolean,
    isExtraBonusLevelActive: Boolean,
    shouldAnimateExtraBonusLevel: Boolean,
    onEvent: (BonusScreenEvent) -> Unit,
    balance: AccountBalance,
    bonusLevels: List<BonusLevel>,
    onFullBonusReached: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The level markers are always shown here, and the line starts in its animated state when
        // the pink notice is visible.
        BonusLine(
            bonusPoints = bonusPanelPoints,
            isExtraBonusLevelActive = isExtraBonusLevelActive,
            startBonusAnimation = startBonusAnimation,
            shouldAnimateExtraBonusLevel = shouldAnimateExtraBonusLevel,
            showBonusLevels = true,
            initiallyAnimated = isPinkNoticeVisible,
            fullBonusReached = remember(onFullBonusReached, onEvent) {
                {
                    // The local flag is set before the event is sent. remember keyed on both
                    // callbacks keeps one lambda instance until either callback changes.
                    onFullBonusReached()
                    onEvent(BonusScreenEvent.OnFullBonusReached)
                }
            },
            pinkNoticeShown = pinkNoticeShown,
        )

        // The hint is shown only when the balance is below its top level and the points are below
        // MAX_BONUS. If either check fails, the blank text below is drawn instead.
        if (!balance.isAtMaxLevel(bonusLevels) && bonusPanelPoints < BonusScreenViewModel.MAX_BONUS) {
            NextBonusLevel(
                amountLeft = balance.remainingPointsIncludingBoost,
                level = balance.nextVoucherValue,
                modifier = Modifier
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp)
                    .semantics(mergeDescendants = true) {},
            )
            onEvent(BonusScreenEvent.OnResetConfetti)
        } else {
            // A single space in the same style with 20 dp padding keeps a line of height in place
            // where the hint would be.
            Text(
                modifier = Modifier.padding(20.dp),
                text = " ",
                color = Colors.icaGreyDark,
                style = ComposableFonts.typographyBonus.body1,
                fontWeight = FontWeight.Bold
            )
        }
        // Bottom gap under both branches.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Error card for a missing balance, with a general error title over bonus-specific text, both
 * centred. mergeDescendants makes accessibility services read the two texts as one node.
 */
@Composable
fun BonusFailState() {
    Column(
        modifier =
        Modifier
            .padding(36.dp)
            .semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier =
            Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.error_title_general),
            style = with(ComposableFonts) { ComposableFonts.typography.errorCardTitle },
            textAlign = TextAlign.Center,
        )
        // Small gap between the title and the body text.
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            modifier =
            Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.bonus_error_text),
            color = Colors.icaGreyDark,
            style = ComposableFonts.typographyBonus.body1,
            textAlign = TextAlign.Center,
            lineHeight = lineHeightL,
        )
    }
}

/**
 * Renders the error card in the device previews, which need no balance or view model.
 */
@DevicePreviews
@Composable
fun BonusFailStatePreview() {
    BonusFailState()
}
