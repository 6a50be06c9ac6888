/*
 * Builds the bonus page in Compose. It is a pull-to-refresh column that shows a spinner while
 * BonusScreenViewModel loads, and otherwise shows the vouchers to spend, the current bonus month
 * card, the discount savings and a confetti overlay. All values are read straight from the view
 * model during composition. User actions travel back as BonusScreenEvent values, either to the
 * onHistoryClick and onHowToClick navigation callbacks or to viewModel.onEvent. CurrentBonusMonth
 * keeps a local full-bonus flag that BonusLine raises; that flag reveals the animated full-bonus
 * panel and also reports OnFullBonusReached upward. The remaining composables are display pieces
 * fed from AccountBalance, its grouped balances and the voucher list, with balance code 1 marking
 * the regular bonus group.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import se.valsanix.handla.analytics.logSelectBonusHistory
import se.valsanix.handla.analytics.logSelectBonusPoints
import se.valsanix.handla.compose.ComposableFonts
import androidx.compose.material.Divider
import se.valsanix.handla.bonus.models.Voucher
import se.valsanix.handla.bonus.models.amountBackgroundDrawable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.layout.ContentScale
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BugReport
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.heading
import se.valsanix.handla.bonus.BonusFailState
import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.bonus.models.BonusLevel
import se.valsanix.handla.bonus.models.isAtMaxLevel
import se.valsanix.handla.compose.SpacerDp
import androidx.compose.animation.core.EaseOutBounce
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.draw.scale
import kotlinx.coroutines.delay
import se.valsanix.mss.ui.theme.icaWhite
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import se.valsanix.handla.bonus.models.BalanceGroup
import se.valsanix.handla.bonus.models.backgroundColor
import se.valsanix.handla.bonus.models.icon
import se.valsanix.handla.bonus.models.iconColor
import androidx.compose.ui.semantics.contentDescription
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import se.valsanix.handla.bonus.models.Balance
import se.valsanix.handla.bonus.models.Vouchers
import se.valsanix.handla.bonus.models.empty
import androidx.compose.ui.tooling.preview.Preview
import se.valsanix.mss.ui.theme.icaGreyDark

/**
 * Reads every value from the view model on each recomposition, so those values have to be Compose
 * state for the page to update. History and how-to clicks become navigation through the two
 * callbacks, and onBack goes to the toolbar.
 */
@Composable
fun BonusScreen(
    viewModel: BonusScreenViewModel,
    onHistoryClick: () -> Unit,
    onHowToClick: () -> Unit,
    onBack: () -> Unit,
) {
    // The refresh state is told whether a refresh is running. When the user pulls far enough it
    // calls the lambda, which sends OnPullToRefresh to the view model. The indicator keeps
    // spinning until isRefreshing turns false again.
    val isRefreshing: Boolean = viewModel.isRefreshing
    val state = rememberPullRefreshState(isRefreshing, {
        viewModel.onEvent(
            BonusScreenEvent.OnPullToRefresh,
        )
    })

    // Scaffold hands its content padding to the Box, so the content starts below the toolbar whose
    // back action is onBack.
    Scaffold(
        backgroundColor = Colors.windowBackground,
        topBar = {
            ToolbarWithBack(
                title = stringResource(id = R.string.label_my_bonus),
                onBack = onBack,
            )
        },
        content = { padding ->
            Box(modifier = Modifier
                .pullRefresh(state)
                .padding(padding)) {
                // The column has to scroll vertically for pullRefresh on the parent Box to see the
                // drag, because the pull is picked up through nested scrolling from this
                // verticalScroll.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Colors.icaBrownLightest)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // While loading, only a spacer and a centred spinner are shown. Everything in
                    // the else branch, including the state remembered there, leaves composition.
                    if (viewModel.isLoadingBonus) {
                        Spacer(modifier = Modifier.height(64.dp))

                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = colorResource(id = R.color.ica_red),
                        )
                    } else {
                        Spacer(modifier = Modifier.height(24.dp))

                        // In this handler, history and how-to clicks become navigation, read-more
                        // and refresh go to the view model, and any other event is dropped.
                        CurrentBonusVouchers(
                            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                            balance = viewModel.accountBalance,
                            vouchers = viewModel.vouchers,
                            onEvent = { event: BonusScreenEvent ->
                                when (event) {
                                    BonusScreenEvent.OnHistoryClick -> onHistoryClick()

                                    BonusScreenEvent.OnHowToClick -> onHowToClick()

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

                        // Because it is remembered inside the non-loading branch, it starts at
                        // false again whenever loading replaces this branch. Once set to true it
                        // keeps CurrentBonusMonth's extra-level animation enabled for as long as
                        // the branch stays composed.
                        val shouldHaveAnimated = remember { mutableStateOf(false) }

                        if (viewModel.bonusLevel != null) {
                            // With an extra bonus level present, the first composition that finds
                            // the page not yet animated this month marks it as animated in the
                            // view model right away. Later recompositions therefore skip this
                            // block, and only the remembered flag carries the result.
                            if (!viewModel.isAnimatedToUserThisMonth(BonusAnimationView.BONUS_PAGE)) {
                                viewModel.setIsAnimatedToUserThisMonth(BonusAnimationView.BONUS_PAGE)
                                shouldHaveAnimated.value = true
                            }
                        }

                        // Copied into a local so that the sub-screen check below can override it
                        // for this composition without changing the view model's value.
                        var hasAnimatedBonusPage = viewModel.hasAnimatedBonusPage
                        // SubScreenOpened
                        if (viewModel.subScreenOpened) {
                            // The view model flag is cleared here, during composition. Only the
                            // composition that sees it set forces noAnimation; later
                            // recompositions use hasAnimatedBonusPage as it is.
                            viewModel.subScreenOpened = false
                            hasAnimatedBonusPage = true
                        }

                        // The Box stacks the confetti on top of the month column instead of
                        // placing it below.
                        Box {
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // bonusLevels falls back to an empty list, and
                                // isExtraBonusLevelActive is true whenever bonusLevel is set.
                                // noAnimation is hasAnimatedBonusPage after the sub-screen
                                // override.
                                CurrentBonusMonth(
                                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                                    startBonusAnimation = viewModel.isShown,
                                    balance = viewModel.accountBalance,
                                    bonusLevels = viewModel.bonusLevels ?: emptyList(),
                                    isExtraBonusLevelActive = viewModel.bonusLevel != null,
                                    shouldAnimateExtraBonusLevel = shouldHaveAnimated.value,
                                    showBugReport = viewModel.shouldEnableMockedBonusData,
                                    noAnimation = hasAnimatedBonusPage,
                                    onEvent = { event: BonusScreenEvent ->
                                        when (event) {
                                            BonusScreenEvent.OnHistoryClick -> onHistoryClick()

                                            BonusScreenEvent.OnHowToClick -> onHowToClick()

                                            // Unlike the voucher section's handler, this one also
                                            // passes OnResetConfetti and OnFullBonusReached on to
                                            // the view model.
                                            BonusScreenEvent.OnResetConfetti, BonusScreenEvent.OnReadMoreClick, BonusScreenEvent.OnFullBonusReached, BonusScreenEvent.OnPullToRefresh -> viewModel.onEvent(
                                                event,
                                            )
                                        }
                                    },
                                )

                                Spacer(modifier = Modifier.height(8.dp))

                                // The savings card appears only when both an account balance and a
                                // discount summary exist. The month name is lowercased the same
                                // way as in the month header.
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

                            // Confetti is drawn only while the view model reports a full bonus and
                            // the page is not in its already-animated state.
                            // wrapContentHeight(unbounded = true) lets the animation measure
                            // taller than the Box offers, and the negative y offset moves it
                            // upward over the content.
                            if (viewModel.fullBonusReached && !hasAnimatedBonusPage) {
                                ConfettiAnimation(
                                    modifier = Modifier
                                        .wrapContentHeight(unbounded = true)
                                        .offset(y = (-456).dp),
                                )
                            }
                        }
                    }
                }

                // Drawn after the column inside the same Box, so it sits on top, centred at the
                // top edge. scale = false keeps its size fixed while it is being pulled.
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

/**
 * Turns a LinkType into its label and click action and draws it on a small raised white surface.
 * The shared accessibility postfix string goes to LinkRowContent together with the label.
 */
@Composable
fun LinkRow(
    linkType: LinkType,
    modifier: Modifier = Modifier,
    onEvent: (BonusScreenEvent) -> Unit,
) {
    // Each link type maps to its own string resource. Because this when is an expression with no
    // else branch, it must cover every type, so a new LinkType needs a label here and an action
    // below.
    val text = when (linkType) {
        LinkType.BonusHistory -> stringResource(R.string.bonus_history_button)
        LinkType.BonusHowTo -> stringResource(R.string.bonus_how_it_works)
        LinkType.BonusHowToReadMore -> stringResource(R.string.bonus_how_to_read_more)
    }
    val accessibilityLabel = stringResource(R.string.accessibility_open_link_postfix)
    // Remembered with linkType and onEvent as keys, so the click lambda is rebuilt only when
    // either one changes. History and how-to clicks log an analytics event before emitting their
    // BonusScreenEvent; read-more emits without logging.
    val onClick = remember(linkType, onEvent) {
        {
            when (linkType) {
                LinkType.BonusHistory -> {
                    logSelectBonusHistory()
                    onEvent(BonusScreenEvent.OnHistoryClick)
                }
                LinkType.BonusHowTo -> {
                    logSelectBonusPoints()
                    onEvent(BonusScreenEvent.OnHowToClick)
                }
                LinkType.BonusHowToReadMore -> {
                    onEvent(BonusScreenEvent.OnReadMoreClick)
                }
            }
        }
    }

    Surface(
        shape = RoundedCornerShape(4.dp),
        elevation = 1.dp,
        color = Colors.icaWhite,
    ) {
        // The result of LinkRowContent(...) is invoked at once by the trailing parentheses, and
        // that call emits the row inside the Surface.
        LinkRowContent(modifier, text, accessibilityLabel, onClick, linkType)()
    }
}

/**
 * Pending-bonus banner. A null text is drawn as an empty string, so the bold title still appears
 * without a body.
 */
@Composable
fun PendingBonusVouchers(preliminaryBonusText: String?) {
    // The white background is drawn before the clip to the same 4 dp rounded shape, and the
    // Surface adds the 1 dp elevation.
    Surface(
        Modifier
            .fillMaxWidth()
            .background(Colors.icaWhite, shape = RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp)),
        elevation = 1.dp
    ) {
        // Modifier order matters here. The outer 8 dp padding leaves a white border around the
        // pink rounded background, and the 16 dp vertical padding after it falls inside the pink
        // area.
        Row(
            modifier = Modifier
                .padding(8.dp)
                .background(Colors.icaPinkSpecial, shape = RoundedCornerShape(4.dp))
                // Read the whole banner as one element for accessibility
                .semantics(mergeDescendants = true) { }
                .padding(vertical = 16.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_preliminary_bonus_2),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives the text column the width left after the image and the 16 dp
            // spacer. The 32 dp end padding keeps the text away from the right edge.
            Column(Modifier.weight(1f).padding(end = 32.dp)) {
                Text(
                    text = stringResource(id = R.string.bonus_pending_title),
                    fontWeight = FontWeight.Bold,
                    style = ComposableFonts.typographyBonus.body1,
                    color = Colors.icaGreyDark,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = preliminaryBonusText ?: "",
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp,
                    style = ComposableFonts.typographyBonus.body1,
                    color = Colors.icaGreyDark,
                )
            }
        }
    }
}

/**
 * Card shown when there are no vouchers and no preliminary bonus. The explicit fontSize values
 * take precedence over the size in the h3 style.
 */
@Composable
private fun EmptyVouchers() {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        elevation = 1.dp
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                fontWeight = FontWeight.Bold,
                text = stringResource(R.string.bonus_vouchers_empty_list_heading),
                color = Colors.icaBlack,
                style = ComposableFonts.typographyBonus.h3,
                fontSize = 20.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.bonus_vouchers_empty_list_description_2),
                color = Colors.icaBlack,
                fontSize = 18.sp,
                lineHeight = 28.sp,
            )
        }
    }
}

/**
 * Card for one active voucher. The amount is drawn over a background picked by
 * amountBackgroundDrawable, next to the title and description, with the subtitle below a divider.
 */
@Composable
fun BonusVoucher(voucher: Voucher) {
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = Colors.icaWhite,
        elevation = 1.dp
    ) {
        // The whole card is read out as a single element by accessibility services
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) { }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // voucherAmount is shown through toString as it is, with no currency or number
                // formatting.
                VoucherImage(
                    resId = voucher.amountBackgroundDrawable(),
                    text = voucher.voucherAmount.toString()
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp)
                ) {
                    Text(
                        text = voucher.title,
                        color = Colors.icaGreyDark,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        lineHeight = 24.sp,
                        style = ComposableFonts.typographyBonus.body1
                    )
                    Spacer(
                        modifier = Modifier.height(4.dp)
                    )
                    Text(
                        text = voucher.description,
                        color = Colors.icaGreyDark,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        lineHeight = 24.sp,
                        style = ComposableFonts.typographyBonus.body2
                    )
                }
            }
            Divider(
                color = Colors.divider
            )
            Text(
                text = voucher.subTitle,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = Colors.icaGreySpecialDark,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextPSFamily,
                lineHeight = 20.sp
            )
        }
    }
}

// Draws a voucher picture with a text value laid over it.
@Composable
fun VoucherImage(
    modifier: Modifier = Modifier,
    resId: Int,
    text: String,
) {
    // IntrinsicSize.Min sizes the Box from its children's minimum intrinsic height. The image then
    // fills that height and ContentScale.FillHeight scales it to match, while ValueText, with its
    // 10 and 15 dp padding, is centred on top.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.height(IntrinsicSize.Min),
    ) {
        Image(
            painter = painterResource(id = resId),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = Modifier.fillMaxHeight(),
        )
        ValueText(
            text = text,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 15.dp),
        )
    }
}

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
    // Raised only by BonusLine's fullBonusReached callback and drives the animated full-bonus
    // panel. It lives in this composable alone and starts false each time the composable enters
    // composition.
    var isFullBonusReached by remember { mutableStateOf(false) }

    Column(modifier.fillMaxWidth().background(Colors.icaBrownLightest), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // With a balance, the header reads Bonus plus the lowercased loyalty month and is marked
        // as a heading. Without one, it falls back to the label_bonus string, which has no heading
        // semantics.
        if (balance != null) {
            Row(horizontalArrangement = Arrangement.Start, modifier = Modifier.padding(start = 8.dp, end = 8.dp), verticalAlignment = Alignment.Top) {
                val currentMonth = balance.loyaltyMonth.lowercase()
                Text(text = "Bonus $currentMonth", color = Colors.icaBrownDark, style = ComposableFonts.typographyBonus.h2, modifier = Modifier.semantics { heading() })
                // showBugReport comes from shouldEnableMockedBonusData in BonusScreen, so the red
                // icon appears beside the title while mocked data is enabled. It has no content
                // description and no click action.
                if (showBugReport) {
                    Spacer(Modifier.width(4.dp))
                    Icon(Icons.Outlined.BugReport, null, modifier = Modifier.align(Alignment.CenterVertically), tint = Colors.icaRed)
                }
            }

            Spacer(modifier = Modifier.height(2.dp))

            // Remaining days are hidden once the balance is at its maximum level. remainingDays is
            // both the plural selector and the format argument; for example, 3 picks the plural
            // form for 3 and fills in 3.
            if (!balance.isAtMaxLevel(bonusLevels)) {
                Text(
                    text = pluralStringResource(R.plurals.bonus_wheel_remaining_days, balance.remainingDays, balance.remainingDays),
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    color = Colors.icaBrownDark, style = ComposableFonts.typographyBonus.body1
                )
            }
        } else {
            Row(horizontalArrangement = Arrangement.Start, modifier = Modifier.padding(start = 8.dp, end = 8.dp), verticalAlignment = Alignment.Top) {
                Text(text = stringResource(R.string.label_bonus), color = Colors.icaBrownDark, style = ComposableFonts.typographyBonus.h2)
                if (showBugReport) {
                    Spacer(Modifier.width(4.dp))
                    Icon(Icons.Outlined.BugReport, null, modifier = Modifier.align(Alignment.CenterVertically), tint = Colors.icaRed)
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Without a balance, the card holds BonusFailState instead of the line, panels and
        // summary. The divider and how-to link below are shown in both cases.
        Card(backgroundColor = Colors.icaWhite) {
            Column {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    if (balance != null) {
                        Box {
                            // With no grouped balance of balanceCode 1 the line shows 0 points.
                            val pointValue = balance.groupedBalances.firstOrNull { it.balanceCode == 1 }?.pointValue ?: 0
                            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                                // initiallyAnimated takes noAnimation. fullBonusReached raises the
                                // local flag and also forwards OnFullBonusReached, while
                                // pinkNoticeShown is given an empty lambda.
                                BonusLine(
                                    bonusPoints = pointValue,
                                    isExtraBonusLevelActive = isExtraBonusLevelActive,
                                    startBonusAnimation = startBonusAnimation,
                                    shouldAnimateExtraBonusLevel = shouldAnimateExtraBonusLevel,
                                    showBonusLevels = true,
                                    initiallyAnimated = noAnimation,
                                    fullBonusReached = {
                                        isFullBonusReached = true
                                        onEvent(BonusScreenEvent.OnFullBonusReached)
                                    },
                                    pinkNoticeShown = { }
                                )

                                // The next-level hint needs both conditions: the balance is not at
                                // its maximum level and the points are below MAX_BONUS. At
                                // MAX_BONUS points or more, the blank branch is taken even when
                                // isAtMaxLevel is false. mergeDescendants makes screen readers
                                // read the hint as one element.
                                if (!balance.isAtMaxLevel(bonusLevels) && pointValue < BonusScreenViewModel.MAX_BONUS) {
                                    NextBonusLevel(
                                        amountLeft = balance.remainingPointsIncludingBoost,
                                        level = balance.nextVoucherValue,
                                        modifier = Modifier
                                            .padding(20.dp)
                                            .semantics(mergeDescendants = true) {},
                                    )
                                } else {
                                    // A single space with the same 20 dp padding and body style
                                    // keeps about one line of height where the hint would be, so
                                    // the spacer and summary below stay in place.
                                    Text(text = " ", color = Colors.icaGreyDark, fontWeight = FontWeight.Bold, style = ComposableFonts.typographyBonus.body1, modifier = Modifier.padding(20.dp))
                                }
                                Spacer(Modifier.height(16.dp))
                            }
                            // The static panel is used only when animation is off and the points
                            // already reach MAX_BONUS. Otherwise the panel fades in over 500 ms,
                            // after a 500 ms delay, once BonusLine reports a full bonus. Either
                            // panel shares the Box with the line column and overlays it from the
                            // top-start.
                            if (noAnimation && pointValue >= BonusScreenViewModel.MAX_BONUS) {
                                FullBonusPanelNonAnimated(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
                            } else {
                                // Written fully qualified so that the top-level AnimatedVisibility
                                // is called. The imported name would otherwise resolve to the
                                // ColumnScope overload through the enclosing Column, which the
                                // scope marker does not allow inside this Box.
                                androidx.compose.animation.AnimatedVisibility(visible = isFullBonusReached,
                                    enter = fadeIn(animationSpec = tween(durationMillis = 500, delayMillis = 500)), exit = fadeOut()) {
                                    FullBonusPanel(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
                                }
                            }
                        }
                        // The summary comes after the Box, so it sits below the line and any
                        // full-bonus panel.
                        BonusSummary(balance)
                    } else {
                        BonusFailState()
                    }


                }

                // The spacer and divider separate the content from the how-to link, which receives
                // this composable's onEvent directly.
                SpacerDp(16.dp)
                Divider(color = Colors.icaGreySpecial)

                Column {
                    LinkRow(LinkType.BonusHowTo, onEvent = onEvent)
                }
            }
        }
    }
}

/**
 * Shows the same content as FullBonusPanel immediately: the max-value voucher image and the
 * celebration text. It sits on a white background and is at least 120 dp tall.
 */
@Composable
fun FullBonusPanelNonAnimated(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(icaWhite)
            .defaultMinSize(minHeight = 120.dp)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VoucherImage(
            resId = R.drawable.ic_pond,
            text = stringResource(id = R.string.bonus_max_value)
        )

        Spacer(modifier = Modifier.height(12.dp))

        CelebrationText()
    }
}

@Composable
fun FullBonusPanel(modifier: Modifier = Modifier) {
    // Starts false, so the first frame has the image at scale 0 and both parts hidden until the
    // effect below flips the flag.
    var isAnimationStarted by remember { mutableStateOf(false) }

    // Start the reveal animations shortly after the panel is first shown
    LaunchedEffect(true) {
        // Because the key is a constant, this runs once each time the panel enters composition. It
        // is cancelled if the panel leaves before the 500 ms have passed.
        delay(500)
        isAnimationStarted = true
    }

    Surface(modifier = modifier, shape = RoundedCornerShape(4.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 120.dp)
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(contentAlignment = Alignment.Center) {
                // Animates from 0 to 1 over 1000 ms after a 300 ms delay, with a bouncing ease.
                // Counted from first display, that is 500 ms wait, then 300 ms delay, then 1000 ms
                // of scaling, about 1.8 s in total. The fade on the same image runs 2000 ms after
                // the same 300 ms delay.
                val scale by animateFloatAsState(
                    targetValue = if (isAnimationStarted) 1.0f else 0.0f,
                    animationSpec = tween(
                        durationMillis = 1000, delayMillis = 300,
                        easing = EaseOutBounce
                    ),
                    label = "scaleAnimation"
                )
                // Fully qualified for the same scope reason as in CurrentBonusMonth. The image
                // both fades and scales in. The scale modifier only changes drawing, so the layout
                // keeps the image's full size throughout.
                androidx.compose.animation.AnimatedVisibility(
                    visible = isAnimationStarted,
                    enter = fadeIn(
                        animationSpec = tween(
                            durationMillis = 2000,
                            delayMillis = 300
                        )
                    )
                ) {
                    VoucherImage(
                        modifier = Modifier.scale(scale),
                        resId = R.drawable.ic_pond,
                        text = stringResource(id = R.string.bonus_max_value)
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Directly inside the Column, so this call resolves to the ColumnScope overload. Only
            // the enter transition is given, and the text fades in alongside the image.
            AnimatedVisibility(
                visible = isAnimationStarted,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = 2000,
                        delayMillis = 300
                    )
                )
            ) {
                CelebrationText()
            }
        }
    }
}

/**
 * Builds a single Text from two spans: the remaining points and a space in bold, then the level
 * info string in normal weight. For amountLeft 1774 and level 25, the result is a bold "1774 "
 * followed by bonus_next_level_info formatted with "25".
 */
@Composable
fun NextBonusLevel(
    amountLeft: Int,
    level: Int,
    modifier: Modifier = Modifier,
) {
    // level is converted to a string before formatting, so the resource receives it as text. The
    // two spans differ only in font weight.
    val fullText = stringResource(id = R.string.bonus_next_level_info, level.toString())
    val text = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = ComposableFonts.icaTextPSFamily,
            )
        ) {
            append("$amountLeft ")
        }
        withStyle(
            style = SpanStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = ComposableFonts.icaTextPSFamily,

                )
        ) {
            append(
                fullText
            )
        }
    }
    Row(modifier = modifier) {
        Text(
            text = text
        )
    }
}


/**
 * Pink summary block. It shows the reached-level row and, for the regular group, its detailed
 * points. It then adds one row for each detailed balance of every other group, and ends with the
 * total voucher value.
 */
@Composable
fun BonusSummary(
    accountBalance: AccountBalance
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // Only the top corners are rounded here. TotalBonus draws the rounded bottom corners, so
        // the two parts appear as one card.
        Surface(
            shape = RoundedCornerShape(
                topStart = 4.dp,
                topEnd = 4.dp
            ),
            color = Colors.icaPinkLightest
        ) {
            Column {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)) {

                    ReachedBonusLevel(balance = accountBalance)
                    Spacer(modifier = Modifier.height(16.dp))
                    // The group with balance code 1 holds the regular bonus; all other groups are extras
                    val bonusGroup =
                        accountBalance.groupedBalances.firstOrNull { it.balanceCode == 1 }
                    // Without a group of balance code 1 these details are left out.
                    bonusGroup?.let { BonusDetails(balanceGroup = it) }
                }
                Divider(color = Colors.icaWhite)
                // Every group other than code 1 is flattened into its detailed balances. For
                // example, groups with codes 1, 2 and 3 give ExtraBonus rows for all balances of
                // groups 2 and 3, in list order, each followed by a white divider.
                accountBalance.groupedBalances.filter { it.balanceCode != 1 }
                    .flatMap { it.detailedBalances }
                    .forEach {
                        ExtraBonus(balance = it)
                        Divider(color = Colors.icaWhite)
                    }
            }
        }
        // totalVoucherValue is passed as it is; this total is not computed from the rows above.
        TotalBonus(bonus = accountBalance.totalVoucherValue)

    }

}

// Lays out the list of balances in a group together with the summed total row,
// each inside a coloured surface.
@Composable
fun BonusDetails(
  balanceGroup: BalanceGroup
) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Surface(
      modifier = Modifier.fillMaxWidth(),
      shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
      color = Colors.icaWhite,
    ) {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // One row per detailed balance, each followed by a pink divider. clearAndSetSemantics
        // replaces the icon and both texts with a single fixed Swedish sentence that contains the
        // points and the description.
        balanceGroup.detailedBalances.forEach { balance ->
          Row(
            modifier = Modifier
              .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 12.dp)
              .clearAndSetSemantics {
                contentDescription = "Du har samlat ${balance.pointValue} poäng på ${balance.balanceDescription}"
              },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
          ) {
            // A 32 dp circle whose colour, icon and tint come from the balance's extension
            // functions. The icon has a null description because the row's semantics already cover
            // it.
            Box(
              modifier = Modifier
                .size(32.dp)
                .background(color = balance.backgroundColor(), shape = CircleShape),
              contentAlignment = Alignment.Center
            ) {
              Icon(
                painter = painterResource(id = balance.icon()),
                contentDescription = null,
                modifier = Modifier
                  .size(22.dp),
                tint = balance.iconColor()
              )
            }
            Spacer(modifier = Modifier.width(width = 8.dp))
            // weight(1f) pushes the points text to the end of the row.
            Text(
              modifier = Modifier.weight(1f),
              color = Colors.icaGreyDark,
              text = balance.balanceDescription,
              style = ComposableFonts.typographyBonus.body1,
            )
            Text(
              color = Colors.icaGreyDark,
              text = "${balance.pointValue} p",
              style = ComposableFonts.typographyBonus.body1,
            )
          }
          Divider(
            color = Colors.icaPinkLightest
          )
        }
      }
    }
    // The total row shows balanceGroup.pointValue as the model provides it; it is not summed from
    // the rows above. Only the bottom corners of this surface are rounded.
    Surface(
      modifier = Modifier.fillMaxWidth(),
      shape = RoundedCornerShape(bottomStart = 4.dp, bottomEnd = 4.dp),
      color = Colors.icaPinkSpecial,
    ) {
      Row(
        modifier = Modifier
          .padding(16.dp)
          .clearAndSetSemantics {
            contentDescription = "Du har totalt samlat ${balanceGroup.pointValue} poäng"
          },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
      ) {
        Text(
          modifier = Modifier.weight(1f),
          color = Colors.icaGreyDark,
          text = "Samlade poäng",
          style = ComposableFonts.typographyBonus.body1,
        )
        Text(
          color = Colors.icaGreyDark,
          text = "${balanceGroup.pointValue} p",
          style = ComposableFonts.typographyBonus.body1,
        )
      }
    }
  }
}

/**
 * Row for one balance from a non-regular group. Unlike BonusDetails, it shows voucherValue in
 * kronor rather than pointValue.
 */
@Composable
fun ExtraBonus(balance: Balance) {
    Row(
        modifier = Modifier
            .background(Colors.icaPinkLightest)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = balance.balanceDescription,
            modifier = Modifier.weight(1f),
            color = Colors.icaGreyDark,
            style = ComposableFonts.typographyBonus.body1
        )

        Text(
            text = "${balance.voucherValue} kr",
            color = Colors.icaGreyDark,
            fontWeight = FontWeight.Bold,
            style = ComposableFonts.typographyBonus.body1
        )
    }
}

/**
 * Bottom part of the summary card. cornerRadius 4 is used both for the bottom corners and as the 4
 * dp gap between the two texts.
 */
@Composable
fun TotalBonus(bonus: Int) {
    val cornerRadius = 4

    // The background comes before the padding, so the pink fills the padded area.
    // clearAndSetSemantics makes screen readers say one fixed sentence containing the amount,
    // instead of the visible texts.
    Row(
        modifier = Modifier
            .background(
                color = Colors.icaPinkSpecial,
                shape = RoundedCornerShape(0.dp, 0.dp, cornerRadius.dp, cornerRadius.dp)
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clearAndSetSemantics {
                contentDescription = "Total bonus $bonus kronor bonusen kommer nästa månad"
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.bonus_total),
                color = Colors.icaGreyDark,
                fontWeight = FontWeight.Bold,
                style = ComposableFonts.typographyBonus.body1
            )

            Spacer(modifier = Modifier.height(cornerRadius.dp))

            Text(
                text = stringResource(R.string.bonus_next_month),
                color = Colors.icaGreyDark,
                style = ComposableFonts.typographyBonus.body2
            )
        }

        // The amount is drawn with ValueText, the same text used over voucher images, with no
        // currency suffix.
        ValueText(text = "$bonus")
    }
}

/**
 * Loads the confetti Lottie file from raw resources and plays it. With the default settings of
 * animateLottieCompositionAsState it plays once and stays on its last frame; nothing is drawn
 * until the composition has loaded.
 */
@Composable
fun ConfettiAnimation(
    modifier: Modifier = Modifier
) {
    val lottieComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.lottie_animation_confetti
        )
    )

    val progress by animateLottieCompositionAsState(lottieComposition)

    // progress is passed as a lambda so that each frame's value is read when drawing, without
    // recomposing this function.
    LottieAnimation(
        composition = lottieComposition,
        progress = { progress },
        modifier = modifier,
        contentScale = ContentScale.FillWidth
    )
}

/**
 * Voucher section with a heading, then the vouchers or BonusFailState, and the history link in
 * either case.
 */
@Composable
private fun CurrentBonusVouchers(
    balance: AccountBalance?,
    vouchers: Vouchers?,
    modifier: Modifier = Modifier,
    onEvent: (BonusScreenEvent) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Bonus att använda",
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .semantics { heading() },
            color = Colors.icaBrownDark,
            style = ComposableFonts.typographyBonus.h2,
        )
        Spacer(Modifier.height(12.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both values must be non-null. If either one is missing, the fail state is shown even
            // when the other has data.
            if (balance != null && vouchers != null) {
                BonusVouchers(balance, vouchers)
                SpacerDp(10.dp)
            } else {
                BonusFailState()
            }
            LinkRow(linkType = LinkType.BonusHistory, onEvent = onEvent)
        }
    }
}

/**
 * Chooses between the preliminary banner, the empty card and the list of active vouchers.
 */
@Composable
private fun BonusVouchers(balance: AccountBalance, vouchers: Vouchers) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When empty() is true, showPreliminaryBonus picks the pending banner over the empty card.
        // A null preliminaryBonusText is turned into an empty string here.
        if (vouchers.empty()) {
            if (balance.showPreliminaryBonus) {
                PendingBonusVouchers(preliminaryBonusText = balance.preliminaryBonusText ?: "")
            } else {
                EmptyVouchers()
            }
        } else {
            // Spacers go only between cards. With three active vouchers, indices 0 and 1 get an 8
            // dp spacer and index 2, the lastIndex, does not.
            vouchers.active.forEachIndexed { i, voucher ->
                BonusVoucher(voucher)
                if (i != vouchers.active.lastIndex) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}

/**
 * Row with the balance title and a kronor value, merged into one element for screen readers.
 */
@Composable
private fun ReachedBonusLevel(balance: AccountBalance) {
    Row(
        modifier = Modifier.semantics(mergeDescendants = true) { }
    ) {
        Text(
            text = balance.title,
            modifier = Modifier.weight(1f),
            color = Colors.icaGreyDark,
            style = ComposableFonts.typographyBonus.body1
        )
        // Only the first group's voucherValue is shown, and 0 when there is no group.
        Text(
            text = "${balance.groupedBalances.firstOrNull()?.voucherValue ?: 0} kr",
            color = Colors.icaGreyDark,
            fontWeight = FontWeight.Bold,
            style = ComposableFonts.typographyBonus.body1
        )
    }
}

/**
 * Savings card for the month, with the amount shown as whole kronor in large red text.
 */
@Composable
private fun CurrentDiscountSavings(month: String, amount: Int, modifier: Modifier = Modifier) {
    // Read by screen readers as one phrase instead of the separate texts
    val accessibilityText = stringResource(R.string.bonus_your_discount_title) + " " +
        stringResource(R.string.bonus_loyalty_saved_format, month) + " " + amount + " kronor"
    Card(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = Colors.icaWhite
    ) {
        // clearAndSetSemantics removes the three Texts from the accessibility tree and exposes
        // only accessibilityText. For example, juli and 14 give the title, the format string
        // filled with juli, and 14 kronor, joined by spaces.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)
                .clearAndSetSemantics {
                    contentDescription = accessibilityText
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.bonus_your_discount_title),
                color = icaGreyDark,
                fontWeight = FontWeight.Bold,
                style = ComposableFonts.typographyBonus.body1
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = stringResource(R.string.bonus_loyalty_saved_format, month),
                color = icaGreyDark,
                style = ComposableFonts.typographyBonus.body1
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "$amount kr",
                color = Colors.icaRed,
                fontSize = 32.sp,
                fontWeight = FontWeight.Black,
                style = ComposableFonts.typographyBonus.h1
            )
        }
    }
}

@Preview
@Composable
private fun CurrentDiscountSavingsPreview() {
    // Renders the card for juli with 14 kronor and the default modifier.
    CurrentDiscountSavings("juli", 14)
}

@Preview
@Composable
private fun NextBonusLevelPreview() {
    // Renders the hint for 1774 points left to level 25 on a full-width white strip with 20 dp top
    // padding.
    NextBonusLevel(
        1774,
        25,
        Modifier
            .padding(top = 20.dp)
            .fillMaxWidth()
            .background(Colors.icaWhite)
    )
}

@Preview
@Composable
private fun BonusSummaryPreview() {
    // Renders the summary from accountBalanceMock, so what it shows depends on that value's
    // groups.
    BonusSummary(accountBalanceMock)
}
