/*
 * Shows a dialog that pages horizontally through one or more offers, each with its image, price
 * splash, description, more-information text and included articles, above a fixed footer with an
 * optional page indicator and a close button. The first layout pass measures the content column
 * and the footer, and both heights are saved so that later passes can give the dialog a fixed
 * height. A map shared between the pager pages and the footer records, per page, whether content
 * remains below the visible area, and the footer uses it to show a divider. Page changes and the
 * close button are reported through the single onEvent callback.
 */
package se.valsanix.mss.ui.offerdetails.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import se.valsanix.common.ui.theme.IcaTypography as icaTypography
import se.valsanix.mss.R
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.shoppinglists.models.OfferData
import se.valsanix.mss.ui.cart.PageIndicator
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonSize
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.mss.ui.common.IcaPriceSplash
import se.valsanix.mss.ui.common.adaptForTalkBack
import se.valsanix.mss.ui.common.noRippleClickable
import se.valsanix.mss.ui.offerdetails.components.IncludedArticle
import se.valsanix.mss.ui.preview.offerdetails.offerArticlesMock
import se.valsanix.mss.ui.preview.offerdetails.offerMock
import se.valsanix.mss.ui.preview.offerdetails.parsedMechanics1Mock
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.utils.rememberSaveableDpNotNull
import se.valsanix.mss.ui.utils.rememberSaveableNullableDp

@Composable
fun OfferDetailsDialog(
    offers: List<OfferData.Offer>,
    type: StoreType?,
    onEvent: (OfferDetailsDialogEvent) -> Unit,
) {
    val colors = localIcaColors.current
    // An empty list draws nothing, which also keeps offers[0] from being read by the page-change
    // effect below.
    if (offers.isEmpty()) return

    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Screen width in dp times 0.2, for example 360 * 0.2 = 72.0, is later passed to
    // animateScrollBy, which scrolls by that many pixels.
    val nudgeScrollPx = remember { configuration.screenWidthDp * 0.2 }

    // Footer height plus 16.dp; 0.dp means the footer has not been measured yet.
    val extraHeight: MutableState<Dp> = rememberSaveableDpNotNull(0.dp)
    // Height of the content column from the first layout; null until then, so the dialog wraps its
    // content on the first pass.
    val measuredHeight: MutableState<Dp?> = rememberSaveableNullableDp(null)

    val dialogModifier = Modifier
        .fillMaxWidth()
        .padding(24.dp)
        .clip(RoundedCornerShape(16.dp))
        .background(colors.surfaceElevatedDefault)

    val dp = measuredHeight.value
    // With a column of 400.dp and a footer of 120.dp, extraHeight is 136.dp and the dialog is
    // fixed at 536.dp. A later page of a different length then scrolls inside that height instead
    // of resizing the dialog.
    val heightModifier = if (dp != null) Modifier.height(dp + extraHeight.value) else Modifier

    Box(modifier = dialogModifier.then(heightModifier)) {
        val pagerState = rememberPagerState { offers.size }
        val visibilityByPage = remember { mutableStateMapOf<Int, Boolean>() }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned {
                    // Only the first measurement is kept. Because the value is saveable, it also
                    // survives a recreation of the saved state.
                    if (measuredHeight.value == null) {
                        measuredHeight.value = with(density) { it.size.height.toDp() }
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LaunchedEffect(true) {
                // Runs once. After 500 ms the pager is nudged sideways and then, after a 200 ms
                // delay, animated back to page 0, so the user sees that the dialog can be swiped.
                pagerState.animateScrollBy(nudgeScrollPx.toFloat(), animationSpec = tween(delayMillis = 500))
                pagerState.animateScrollToPage(0, animationSpec = tween(delayMillis = 200))
            }
            // Runs on first composition for page 0 and again each time the current page changes.
            // It reports the offer id, the page index and the page count.
            LaunchedEffect(pagerState.currentPage) {
                onEvent(
                    OfferDetailsDialogEvent.OnOfferScroll(
                        offers[pagerState.currentPage].id,
                        pagerState.currentPage,
                        offers.size,
                    ),
                )
            }
            HorizontalPager(
                state = pagerState,
            ) { page ->
                val offer = offers[page]
                // Each page has its own scroll state, so the footer divider follows the page that
                // is shown.
                val scrollState = rememberScrollState()
                // Remember per page whether more content is below, so the footer can show a divider
                LaunchedEffect(scrollState.canScrollForward) {
                    visibilityByPage[page] = scrollState.canScrollForward
                }
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .padding(bottom = extraHeight.value),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    OfferSplashContent(offer, type)
                    OfferDescriptionContent(offer, expanded = true)
                    AdditionalInfoContent(offer)
                }
            }
        }
        // This is used as footer
        Box(
            modifier = Modifier
                .noRippleClickable { }
                .background(colors.surfaceElevatedDefault)
                .align(Alignment.BottomCenter)
                .onGloballyPositioned {
                    // Measured once. Adding 16.dp keeps the value non-zero, so this branch does
                    // not run again.
                    if (extraHeight.value == 0.dp) {
                        extraHeight.value = with(density) { it.size.height.toDp() } + 16.dp
                    }
                },
        ) {
            // The page indicator is shown only when there is more than one offer.
            BottomContent(offers.size > 1, pagerState, visibilityByPage) {
                onEvent(OfferDetailsDialogEvent.OnCloseClick)
            }
        }
    }
}

@Composable
internal fun OfferSplashContent(offer: OfferData.Offer, type: StoreType?) {
    // A fixed 250 by 200 dp area. The 164 dp image sits at the top centre and the 125 dp price
    // splash overlaps the bottom-right corner.
    Box(
        modifier = Modifier.size(width = 250.dp, height = 200.dp),
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(offer.imageUrl ?: "")
                .crossfade(true)
                .error(R.drawable.ic_article_placeholder)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(164.dp).align(Alignment.TopCenter),
        )
        // The splash needs both the parsed mechanics and a store type; if either is null, only the
        // image is shown.
        if (offer.parsedMechanics != null && type != null) {
            IcaPriceSplash(
                offer,
                type,
                Modifier
                    .size(size = 125.dp)
                    .align(Alignment.BottomEnd),
            )
        }
    }
}

@Composable
internal fun OfferDescriptionContent(offer: OfferData.Offer, expanded: Boolean) {
    val colors = localIcaColors.current
    Text(
        text = stringResource(R.string.offer_selfscan),
        modifier = Modifier.semantics {
            // Screen readers hear this description, which includes the offer name, instead of the
            // visible title, and the title is marked as a heading.
            contentDescription = "Information, du har en ${offer.name}"
            heading()
        },
        textAlign = TextAlign.Center,
        color = colors.foregroundPrimary,
        style = icaTypography.h1,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
    )
    Spacer(modifier = Modifier.height(6.dp))
    // The visible text and its spoken form both come from the offer name followed by the offer
    // summary.
    val description = "${offer.name}. ${offer.toStringOfferSummary()}"
    Text(
        text = description,
        modifier = Modifier.semantics {
            this.contentDescription = description.adaptForTalkBack()
        },
        textAlign = TextAlign.Center,
        lineHeight = 23.sp,
        color = colors.foregroundPrimary,
        style = icaTypography.body1,
        maxLines = if (expanded) Int.MAX_VALUE else 2,
        minLines = 2,
        overflow = if (expanded) TextOverflow.Clip else TextOverflow.Ellipsis,
    )
}

@Composable
internal fun AdditionalInfoContent(offer: OfferData.Offer) {
    val colors = localIcaColors.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.offer_more_info),
            color = colors.foregroundPrimary,
            style = icaTypography.h4,
        )
        // The same text is shown and, after adaptForTalkBack, spoken.
        val descriptionText = offer.toStringOfferMoreInformation()
        Text(
            text = descriptionText,
            modifier = Modifier
                .semantics {
                    this.contentDescription = descriptionText.adaptForTalkBack()
                },
            color = colors.foregroundPrimary,
            style = icaTypography.body2,
            lineHeight = 21.sp,
        )

        // Included articles
        if (offer.includedArticles.isNotEmpty()) {
            // The included-articles heading appears only when the offer has articles.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(R.string.offer_included_artices),
                color = colors.foregroundPrimary,
                style = icaTypography.h4,
            )
        }
        offer.includedArticles.forEachIndexed { index, article ->
            val description = article.description.ifEmpty { offer.name }
            IncludedArticle(
                name = description,
                barcode = article.barcode,
            )
            // Dividers go only between rows: with three articles, rows 0 and 1 get one and row 2
            // does not.
            if (index < offer.includedArticles.lastIndex) {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.borderDivider,
                )
            }
        }
    }
}

@Composable
private fun BottomContent(
    showPageIndicator: Boolean,
    pagerState: PagerState,
    visibilityByPage: Map<Int, Boolean>,
    onCloseClick: () -> Unit,
) {
    val colors = localIcaColors.current
    AnimatedVisibility(
        visible = visibilityByPage[pagerState.currentPage] ?: false,
    ) {
        Divider(
            color = colors.borderDivider,
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        if (showPageIndicator) {
            // The indicator takes the page count, the current page and the active and inactive
            // colours, in that order.
            PageIndicator(
                pagerState.pageCount,
                Modifier.align(alignment = Alignment.CenterHorizontally),
                pagerState.currentPage,
                colors.brandICAStammisRed,
                colors.fillDisabled,
            )
        }
        IcaButton(
            text = stringResource(id = R.string.okey_label),
            type = IcaButtonType.Secondary,
            size = IcaButtonSize.Medium,
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .defaultMinSize(73.dp)
                .padding(bottom = 12.dp)
                .clearAndSetSemantics {
                    contentDescription = "Stäng information om rabatt"
                    role = Role.Button
                },
            onClick = onCloseClick,
        )
    }
}

/**
 * Preview of a single offer with included articles and parsed mechanics; with one page, no page
 * indicator is shown.
 */
@Preview
@Composable
fun OfferDetailsDialogPreview() {
    OfferDetailsDialog(
        listOf(
            offerMock.copy(
                includedArticles = offerArticlesMock,
                parsedMechanics = parsedMechanics1Mock,
            ),
        ),
        StoreType.Supermarket,
    ) {}
}

@Preview
@Composable
fun BottomContentPreview() {
    // Ten pages show the indicator, and page 0 is marked as having more content so the divider is
    // visible.
    val pagerState = rememberPagerState { 10 }
    BottomContent(
        showPageIndicator = true,
        pagerState = pagerState,
        visibilityByPage = mapOf(Pair(0, true)),
    ) {}
}

@Preview
@Composable
fun OfferSplashContentPreview() {
    // Preview of the image with the splash, which appears because both the parsed mechanics and
    // the store type are set.
    OfferSplashContent(
        offer = offerMock.copy(
            includedArticles = offerArticlesMock,
            parsedMechanics = parsedMechanics1Mock,
        ),
        type = StoreType.Supermarket,
    )
}

@Preview
@Composable
fun AdditionalInfoContentPreview() {
    // Preview with sample included articles, so the articles heading and the dividers between rows
    // appear.
    AdditionalInfoContent(
        offer = offerMock.copy(
            includedArticles = offerArticlesMock,
            parsedMechanics = parsedMechanics1Mock,
        ),
    )
}
