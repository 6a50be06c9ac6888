/*
 * Shows a four-page onboarding flow: a horizontal pager of scrollable pages, each with an image,
 * title and text, then a row of page indicators and a pair of buttons that either advance the
 * pager or end the flow. OnboardingScreen owns the pager state and a coroutine scope. It feeds the
 * current page into PageIndicator and, as an isLastPage flag, into OnboardingButtons, whose next
 * action animates the pager one page forward. Each page merges its children into one accessibility
 * node that reads the page number, title and text together. A developer settings panel can be
 * layered over the screen, driven by the delegate's optional parent view model.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonSize
import se.valsanix.mss.ui.common.IcaTopAppBar
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanel
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

/**
 * Renders one page and its buttons in a padded column without a pager, using no-op callbacks; page
 * = 1 here makes the spoken description start "Sida 2 av 4", because OnboardingPage adds one to
 * the index.
 */
@Composable
fun OnboardingPagePreview() {
    val colors = LocalIcaColors.current

    with(
        Modifier
            .fillMaxSize()
            .background(colors.backgroundDefault)
            .padding(start = 32.dp, end = 32.dp, top = 12.dp, bottom = 16.dp),
    ) {
        // Inside with(...) the padded modifier is the receiver, so `this` hands that whole
        // modifier chain to the Column.
        Column(this) {
            OnboardingPage(
                page = 1,
                pageCount = 4,
                title = stringResource(R.string.onboarding_1_title),
                text = stringResource(R.string.onboarding_1_text),
                imageRes = R.drawable.ic_onboarding_4,
            )
            Spacer(modifier = Modifier.height(24.dp))
            OnboardingButtons(
                isLastPage = false,
                onNextClick = { },
                onStartScanClick = { },
            )
        }
    }
}

/**
 * The primary button's label and action both depend on isLastPage: it advances on earlier pages
 * and starts the trip on the last. The secondary skip button always calls onStartScanClick, so the
 * flow can be ended from any page before the last.
 */
@Composable
fun OnboardingButtons(
    isLastPage: Boolean,
    modifier: Modifier = Modifier,
    onNextClick: () -> Unit,
    onStartScanClick: () -> Unit,
) {
    val colors = LocalIcaColors.current

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label and onClick branch on the same flag, so the text shown always matches the
        // callback that runs.
        IcaButton(
            text = if (isLastPage) {
                stringResource(R.string.onboarding_start_trip)
            } else {
                stringResource(R.string.onboarding_next)
            },
            modifier = Modifier.defaultMinSize(minWidth = 140.dp),
            size = IcaButtonSize.Medium,
            onClick = {
                if (isLastPage) {
                    onStartScanClick()
                } else {
                    onNextClick()
                }
            },
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Disabled on the last page, where the primary button already starts the trip; the button
        // stays composed, so the layout below the primary button does not jump.
        TextButton(
            onClick = { onStartScanClick() },
            enabled = !isLastPage,
            colors = ButtonDefaults.textButtonColors(contentColor = colors.backgroundOverlay),
        ) {
            // Crossfade keys on the label string, so when isLastPage turns true the skip text
            // fades to an empty label over 300 ms instead of vanishing at once.
            Crossfade(
                targetState = when {
                    !isLastPage -> stringResource(R.string.onboarding_skip)
                    else -> ""
                },
                animationSpec = tween(300),
                label = "",
            ) { state ->
                Text(text = state)
            }
        }
    }
}

/**
 * Draws one onboarding page. page is zero-based, and the description adds one, so page 0 with
 * pageCount 4 is announced as "Sida 1 av 4. title. text". The image and texts are marked
 * invisibleToUser, so a screen reader hears only the merged description and not each child again.
 */
@Composable
fun OnboardingPage(
    page: Int,
    pageCount: Int,
    title: String,
    text: String,
    imageRes: Int,
) {
    val colors = LocalIcaColors.current

    val modifier = Modifier
        .semantics(mergeDescendants = true) {
            // A single string carries everything spoken for the page; any visible text added to
            // the column must also be added here, or screen reader users will not hear it.
            contentDescription = "Sida ${page + 1} av $pageCount. $title. $text"
        }
    // The same scroll state drives the column and the bottom fade, whose visibility is read from
    // canScrollForward.
    val scrollState = rememberScrollState()
    // Height of the gradient strip laid over the bottom of the page.
    val scrollHeight = 32.dp
    Box {
        // fillMaxHeight plus verticalScroll keeps the page inside the height the pager gives it
        // and lets long text scroll rather than clip.
        Column(
            modifier = modifier
                .fillMaxHeight()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fixed 320 dp square, so on short screens the text is the part that gets pushed into
            // the scroll area.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                modifier = Modifier
                    .size(320.dp)
                    .semantics { invisibleToUser() },
            )

            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp)
                    .semantics { invisibleToUser() },
                color = colors.foregroundPrimary,
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                style = mssTypography.h1,
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp)
                    .semantics { invisibleToUser() },
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = mssTypography.body1,
            )
        }

        // Fades out the bottom edge while more content can be scrolled
        androidx.compose.animation.AnimatedVisibility(
            visible = scrollState.canScrollForward,
            modifier = Modifier.align(Alignment.BottomCenter),
        ) {
            // The gradient runs from fully transparent to the solid background colour, so content
            // blends into the background at the bottom edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scrollHeight)
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                colors.backgroundDefault.copy(alpha = 0f),
                                colors.backgroundDefault,
                            ),
                        ),
                    ),
            )
        }
    }
}

/**
 * Animates between the active and inactive colour over animationDuration ms whenever selected
 * changes. It draws a square of the given size whose corner radius equals the side, which is more
 * than half of it, so the shape renders as a circle.
 */
@Composable
fun Indicator(
    selected: Boolean,
    activeColor: Color,
    inactiveColor: Color,
    size: Dp,
    animationDuration: Int,
    modifier: Modifier = Modifier,
) {
    val color by animateColorAsState(
        targetValue = if (selected) activeColor else inactiveColor,
        animationSpec = tween(durationMillis = animationDuration),
        label = "",
    )

    Canvas(modifier = modifier.size(size, size)) {
        drawRoundRect(
            color = color,
            topLeft = Offset(0f, 0f),
            size = Size(size.toPx(), size.toPx()),
            cornerRadius = CornerRadius(size.toPx(), size.toPx()),
        )
    }
}

/**
 * Draws one Indicator per page in a row, marking the one whose index equals currentPage. For
 * example, pageCount 4 and currentPage 2 light the third dot; a currentPage outside 0 until
 * pageCount lights none.
 */
@Composable
fun PageIndicator(
    pageCount: Int,
    modifier: Modifier = Modifier,
    currentPage: Int = 0,
    activeColor: Color = Color.Blue,
    inactiveColor: Color = Color.LightGray,
    size: Dp = 8.dp,
    spacing: Dp = 10.dp,
    animationDuration: Int = 300,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(pageCount) { index ->
            val selected = index == currentPage
            Indicator(selected, activeColor, inactiveColor, size, animationDuration)
        }
    }
}

/**
 * Hosts the whole flow. The close icon and the primary or skip button on the final page all end
 * onboarding through onStartScanClick, while tapping the title reports the developer settings
 * event to the delegate.
 */
@Composable
fun OnboardingScreen(
    viewModel: OnboardingScreenViewModelDelegate,
    onStartScanClick: () -> Unit,
) {
    // The page count is fixed at 4, which matches the three numbered branches plus the else branch
    // below.
    val pagerState = rememberPagerState(pageCount = { 4 })
    // Needed because animateScrollToPage suspends and button callbacks cannot.
    val scope = rememberCoroutineScope()
    val colors = LocalIcaColors.current

    Box(
        Modifier.background(colors.surfaceDefault),
    ) {
        // systemBarsPadding keeps the top bar and content clear of the status and navigation bars;
        // the outer Box's surface colour shows behind that padding.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            content = { paddingValues ->
                Column(
                    Modifier
                        .fillMaxSize()
                        .background(colors.backgroundDefault)
                        .padding(paddingValues)
                        .semantics { isTraversalGroup = true },
                ) {
                    // weight(1f) gives the pager all height left after the spacers, indicator and
                    // buttons, so those always stay visible.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f),
                        pageContent = { page ->
                            when (page) {
                                0 -> OnboardingPage(
                                    page = page,
                                    pageCount = pagerState.pageCount,
                                    title = stringResource(R.string.onboarding_1_title),
                                    text = stringResource(R.string.onboarding_1_text),
                                    imageRes = R.drawable.ic_onboarding_7,
                                )

                                1 -> OnboardingPage(
                                    page = page,
                                    pageCount = pagerState.pageCount,
                                    title = stringResource(R.string.onboarding_2_title),
                                    text = stringResource(R.string.onboarding_2_text),
                                    imageRes = R.drawable.ic_onboarding_4,
                                )

                                2 -> OnboardingPage(
                                    page = page,
                                    pageCount = pagerState.pageCount,
                                    title = stringResource(R.string.onboarding_3_title),
                                    text = stringResource(R.string.onboarding_3_text),
                                    imageRes = R.drawable.ic_onboarding_5,
                                )

                                else -> OnboardingPage(
                                    page = page,
                                    pageCount = pagerState.pageCount,
                                    title = stringResource(R.string.onboarding_4_title),
                                    text = stringResource(R.string.onboarding_4_text),
                                    imageRes = R.drawable.ic_onboarding_6,
                                )
                            }
                        }
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // The indicator reads pagerState.currentPage, so its highlighted dot follows
                    // swipes as well as button presses.
                    PageIndicator(
                        currentPage = pagerState.currentPage,
                        pageCount = pagerState.pageCount,
                        activeColor = colors.brandICAStammisRed,
                        inactiveColor = colors.fillDisabled,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // Grouping the buttons as one traversal group keeps a screen reader from
                    // moving through them mixed in with the page content.
                    Box(
                        Modifier.semantics { isTraversalGroup = true },
                    ) {
                        Spacer(modifier = Modifier.height(24.dp))

                        // With 4 pages this is true only when currentPage is 3, which switches the
                        // primary button to its start action.
                        val isLastPage = pagerState.currentPage == pagerState.pageCount - 1

                        OnboardingButtons(
                            isLastPage = isLastPage,
                            modifier = Modifier.padding(bottom = 28.dp),
                            onNextClick = {
                                scope.launch {
                                    // Goes one page forward from the current one. On the last page
                                    // the primary button calls onStartScanClick instead, so this
                                    // path is not reached there.
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                }
                            },
                            onStartScanClick = { onStartScanClick() },
                        )
                    }
                }
            },
            topBar = {
                IcaTopAppBar(
                    title = stringResource(R.string.onboarding_screen_title),
                    icon = Icons.Rounded.Clear,
                    iconContentDescription = stringResource(R.string.close),
                    onTitleClicked = { viewModel.onEvent(OnboardingScreenEvent.OnDevSettingsClick) },
                    onBackClicked = { onStartScanClick() },
                )
            }
        )

        // The panel is composed only when the delegate has a parent view model, and its visibility
        // follows that model's showDevSettingsPanel flag. Being declared after the Scaffold inside
        // the Box, it draws on top of the screen.
        viewModel.parentViewModel?.let { parentViewModel ->
            AnimatedVisibility(
                visible = parentViewModel.showDevSettingsPanel,
                modifier = Modifier.navigationBarsPadding(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                IcaDevSettingsPanel(
                    viewModel = parentViewModel,
                    modifier = Modifier
                        .systemBarsPadding()
                        .padding(start = 10.dp, end = 10.dp, top = 50.dp),
                    Modifier.fillMaxSize(),
                ) {
                    // The panel's close callback reports OnDevSettingsClosed to the delegate
                    // rather than changing the visibility flag here.
                    viewModel.onEvent(OnboardingScreenEvent.OnDevSettingsClosed)
                }
            }
        }
    }
}

/**
 * A null parent view model skips the developer panel branch, so the preview shows only the pager,
 * indicator and buttons.
 */
@Preview
@Composable
fun OnboardingScreenPreview() {
    OnboardingScreen(
        viewModel = OnboardingScreenViewModelDelegate(parentViewModel = null),
        onStartScanClick = {},
    )
}
