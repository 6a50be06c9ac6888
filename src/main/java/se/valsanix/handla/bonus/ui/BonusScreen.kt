package se.valsanix.handla.bonus.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.ToolbarWithBack

@Composable
fun BonusScreen(
    viewModel: BonusScreenViewModel,
    onHistoryClick: () -> Unit,
    onHowToClick: () -> Unit,
    onBack: () -> Unit,
) {
    val isRefreshing: Boolean = viewModel.isRefreshing
    // The refreshing flag comes from the view model, so the indicator stays visible until the view
    // model clears it, not just while the user is dragging.
    val state = rememberPullRefreshState(isRefreshing, {
        viewModel.onEvent(
            BonusScreenEvent.OnPullToRefresh,
        )
    })

    Scaffold(
        backgroundColor = Colors.windowBackground,
        topBar = {
            ToolbarWithBack(
                text = stringResource(id = R.string.label_my_bonus),
                onBack = onBack,
            )
        },
        content = { padding ->
            Box(modifier = Modifier
                .pullRefresh(state)
                .padding(padding)) {
                // This Column must scroll vertically so that pull gestures reach the pullRefresh
                // modifier on the enclosing Box.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Colors.icaBrownLightest)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // While loading, only the spinner is shown and none of the bonus content is
                    // composed.
                    if (viewModel.isLoadingBonus) {
                        Spacer(modifier = Modifier.height(64.dp))

                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = colorResource(id = R.color.ica_red),
                        )
                    } else {
                        Spacer(modifier = Modifier.height(24.dp))

                        CurrentBonusVouchers(
                            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                            balance = viewModel.accountBalance,
                            vouchers = viewModel.vouchers,
                            onEvent = { event: BonusScreenEvent ->
                                when (event) {
                                    BonusScreenEvent.OnHistoryClick -> onHistoryClick()

                                    BonusScreenEvent.OnHowToClick -> onHowToClick()

                                    // Only these events reach the view model. Any other event from
                                    // the vouchers section is ignored.
                                    BonusScreenEvent.OnReadMoreClick, BonusScreenEvent.OnPullToRefresh -> viewModel.onEvent(
                                        event,
                                    )

                                    else -> {
                                        // Do nothing
                                    }
                                }
                            },
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // Remembered so the flag survives recomposition. The month flag is written
                        // below during this same composition, so rechecking it later would return
                        // true and turn the animation off mid-run.
                        val shouldHaveAnimated = remember { mutableStateOf(false) }

                        if (viewModel.bonusLevel != null) {
                            // This check and write run during composition. They make the
                            // bonus-page animation play at most once per month, and only when a
                            // bonus level exists.
                            if (!viewModel.isAnimatedToUserThisMonth(BonusAnimationView.BONUS_PAGE)) {
                                viewModel.setIsAnimatedToUserThisMonth(BonusAnimationView.BONUS_PAGE)
                                shouldHaveAnimated.value = true
                            }
                        }

                        // Local copy so the consumed sub-screen flag can force confetti off for
                        // this pass without changing the view model value.
                        var hasAnimatedBonusPage = viewModel.hasAnimatedBonusPage
                        // SubScreenOpened
                        if (viewModel.subScreenOpened) {
                            // Reset here so only the first composition after coming back from a
                            // sub screen skips the confetti.
                            viewModel.subScreenOpened = false
                            hasAnimatedBonusPage = true
                        }

                        Box {
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                CurrentBonusMonth(
                                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                                    shown = viewModel.isShown,
                                    accountBalance = viewModel.accountBalance,
                                    bonusLevels = viewModel.bonusLevels,
                                    hasBonusLevel = viewModel.bonusLevel != null,
                                    animated = shouldHaveAnimated.value,
                                    shouldEnableMockedBonusData = viewModel.shouldEnableMockedBonusData,
                                    hasAnimatedBonusPage = viewModel.hasAnimatedBonusPage,
                                    onEvent = { event: BonusScreenEvent ->
                                        when (event) {
                                            BonusScreenEvent.OnHistoryClick -> onHistoryClick()

                                            BonusScreenEvent.OnHowToClick -> onHowToClick()

                                            // Confetti reset and full-bonus events are handled
                                            // only from the month section, not from the vouchers
                                            // section.
                                            BonusScreenEvent.OnResetConfetti, BonusScreenEvent.OnReadMoreClick, BonusScreenEvent.OnFullBonusReached, BonusScreenEvent.OnPullToRefresh -> viewModel.onEvent(
                                                event,
                                            )
                                        }
                                    },
                                )

                                Spacer(modifier = Modifier.height(8.dp))

                                // The savings row needs both a balance, for its month label, and a
                                // discount summary. If either is null, the row and its spacer are
                                // left out.
                                viewModel.accountBalance?.let { balance ->
                                    viewModel.discountSummary?.let { discount ->
                                        CurrentDiscountSavings(
                                            modifier = Modifier.padding(
                                                start = 8.dp,
                                                end = 8.dp,
                                            ),
                                            month = balance.loyaltyMonth.lowercase(),
                                            amount = discount.totalDiscount,
                                        )

                                        Spacer(modifier = Modifier.height(8.dp))
                                    }
                                }
                            }

                            // Confetti shows only when full bonus is reached and neither the page
                            // animation nor a sub-screen return has suppressed it.
                            if (viewModel.fullBonusReached && !hasAnimatedBonusPage) {
                                // Unbounded height lets the animation measure taller than the Box.
                                // The negative offset moves it up over the content above.
                                ConfettiAnimation(
                                    modifier = Modifier
                                        .wrapContentHeight(unbounded = true)
                                        .offset(y = (-456).dp),
                                )
                            }
                        }
                    }
                }

                // Declared after the Column so it is drawn on top of the scrolling content.
                PullRefreshIndicator(
                    refreshing = viewModel.isRefreshing,
                    state = state,
                    modifier = Modifier.align(Alignment.TopCenter),
                    contentColor = Colors.icaRed,
                    scale = false,
                )
            }
        },
    )
}
