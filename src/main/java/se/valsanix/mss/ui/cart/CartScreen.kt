/*
 * Builds the Compose UI of the cart screen: a bottom-sheet header with cart and shopping-list tabs
 * over a two-page pager, the cart list with highlighted rows, totals and a pay panel, the camera
 * preview with its barcode frame and scan-box mapping, the top bar, the QR payment sheet and the
 * leave-trip dialog. State mostly comes in from CartScreenViewModel or from parameters, and user
 * actions go back out as CartScreenEvent or ShoppingListsEvent values through onEvent callbacks
 * rather than being handled here. The bottom sheet state is shared across several pieces: it gates
 * card clicks, the green row highlight and scrolling back to the newest item, and remove clicks
 * collapse it. The scan-box function writes an image-space Rect into the BarcodeAnalyzer during
 * composition. The lowercase private wrappers near the end forward their arguments by position to
 * the public composables, so their parameter names do not have to match the ones they feed.
 */
package se.valsanix.mss.ui.cart

import se.valsanix.ids.foundation.colors.IcaColors
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.foundation.Canvas
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.toDp
import se.valsanix.mss.ui.theme.LocalIcaColors
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import se.valsanix.mss.ui.theme.cartBubble
import se.valsanix.mss.ui.theme.mssTypography
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.mss.ui.common.IcaFullScreenOverlay
import se.valsanix.mss.ui.theme.fontSizeML
import se.valsanix.mss.ui.theme.fontSizeS
import androidx.compose.material.LocalTextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import se.valsanix.mss.ui.theme.fontSizeSM
import se.valsanix.mss.ui.theme.icaHandFamily
import se.valsanix.mss.ui.theme.lineHeightL
import android.graphics.Rect
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomSheetState
import androidx.compose.material.Surface
import androidx.compose.ui.platform.LocalDensity
import se.valsanix.mss.ui.theme.BoundingBoxFadeTime
import se.valsanix.mss.ui.theme.CameraImageHeight
import se.valsanix.mss.ui.theme.CameraImageWidth
import se.valsanix.mss.ui.theme.cameraImageSize
import android.view.ViewGroup
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview as CameraXPreview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview as ComposePreview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import java.util.concurrent.Executors
import se.valsanix.mss.ui.common.toSp
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import se.valsanix.mss.ui.common.IcaTopAppBar
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.draw.alpha
import se.valsanix.mss.models.receipt.MssEntity
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.ui.cart.plusminus.PlusMinusUiState
import se.valsanix.mss.ui.common.IcaButtonSize
import se.valsanix.mss.ui.common.IcaTotalPanel
import se.valsanix.mss.ui.theme.defaultListItemSpacing
import se.valsanix.mss.ui.theme.icaButtonHeightSmall
import androidx.compose.animation.Animatable
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Card
import se.valsanix.mss.ui.theme.roundedCornerShapes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.material.Icon
import se.valsanix.mss.ui.theme.bottomSheetCornerRadius
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.material.icons.sharp.Clear
import androidx.compose.ui.draw.rotate
import se.valsanix.mss.ui.common.noRippleClickable
import se.valsanix.mss.ui.theme.dialogCornerRadius
import android.graphics.RectF
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import se.valsanix.mss.ui.bulkdiscount.dialog.BulkDiscountDialogViewModel
import se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialogViewModel

// Lays out the cart and shopping-list tabs, with a pager below them.
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
internal fun ShoppingCartAndLists(
    model: CartScreenViewModel,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    maxAllowedHeight: Dp,
    paymentPanelMaxHeight: Dp,
    selectedTab: Int,
    onEvent: (ShoppingListsEvent) -> Unit
) {
    // Emits the tab header Column and then the HorizontalPager as two sibling children of the
    // calling layout, so the caller's container decides how they stack. The pager state starts on
    // selectedTab and decides which tab is shown; the effects below keep the view model in step
    // with it.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val pagerState = rememberPagerState(initialPage = selectedTab)

    // True for a brief moment after the cart count changes; it drives the badge pulse through the
    // animated scale further down.
    var newItem by remember { mutableStateOf(false) }
    val colors = LocalIcaColors.current

    // Keyed on the count, so each change, and also the first composition, turns newItem on for 250
    // ms. If the count changes again within that window, the running coroutine is cancelled and a
    // new one starts, so the flag stays on until 250 ms after the last change.
    LaunchedEffect(key1 = model.totalItemsCount) {
        newItem = true
        delay(250)
        newItem = false
    }

    // Runs on entry with the initial page and again after every page change, whether it came from
    // a swipe, a tab click or the scrollToPage below, and writes the page to the model before
    // persisting it.
    LaunchedEffect(key1 = pagerState.currentPage) {
        model.selectedTab = pagerState.currentPage
        // We need to persist the last selected tab
        model.persistSelectedTab(model.selectedTab)
    }

    // Follows outside changes to selectedTab without animation. The check skips the scroll when
    // the pager already shows that page, which is always the case on the first run because the
    // pager started on selectedTab.
    LaunchedEffect(key1 = selectedTab) {
        if (pagerState.currentPage != selectedTab) {
            pagerState.scrollToPage(selectedTab)
        }
    }

    // Animates the badge scale. With a single iteration, the repeatable plays its 150 ms tween
    // once per target change: the number grows to 1.7x when newItem turns on and eases back to 1x
    // when it turns off 250 ms later. The reverse mode has no effect with one iteration.
    val infiniteTransition = animateFloatAsState(
        targetValue = if (newItem) 1.7F else 1F,
        animationSpec = repeatable(
            iterations = 1,
            animation = tween(150, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "Cart items indicator",
    )

    // On every layout pass the header Column stores its measured height in pixels on the model.
    // The pager pages read it back to size themselves, so the header and a page together fit
    // within maxAllowedHeight.
    Column(
        modifier = Modifier
            .background(colors.surfaceElevatedDefault)
            .onGloballyPositioned {
                model.pagerTabHeight = it.size.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // Small rounded handle bar, 32 by 4 dp, centred above the tabs and drawn in the disabled
        // fill colour.
        Box(modifier = Modifier
            .width(32.dp)
            .height(4.dp)
            .align(Alignment.CenterHorizontally)
            .clip(RoundedCornerShape(4.dp))
            .background(colors.fillDisabled)
        )
        // The indicator follows the pager's scroll position through pagerTabIndicatorOffset, so it
        // slides along during a swipe instead of jumping when the page changes. The empty divider
        // lambda removes the default line under the tabs.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                    color = colors.accent
                )
            },
            divider = {},
        ) {
            // Titles in pager order. The list index serves both as the tab index and as the page
            // passed to animateScrollToPage, so index 0 must stay the cart and index 1 the
            // shopping list to match the when branches of the pager. The list is remembered so it
            // is not rebuilt on each recomposition.
            remember {
                listOf(
                    R.string.shopping_cart, R.string.shopping_list
                )
            }.forEachIndexed { index, title ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    // A click only starts an animated scroll. Selection, font weight, style and
                    // colour all follow pagerState.currentPage, and the effect keyed on
                    // currentPage then stores and persists the new tab.
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        modifier = Modifier
                            .background(colors.surfaceElevatedDefault)
                            .defaultMinSize(
                                minHeight = 56.dp,
                            ),
                        text = {
                            Text(
                                text = stringResource(id = title),
                                fontSize = 14.sp,
                                fontWeight =
                                if (pagerState.currentPage == index) FontWeight.SemiBold else FontWeight.Medium,
                                style = if (pagerState.currentPage == index) mssTypography.subtitle2 else mssTypography.body2,
                                color = if (pagerState.currentPage == index) colors.foregroundPrimary else colors.foregroundSecondary,
                            )
                            if (index == 0) {
                                // Only the cart tab carries the count badge, shifted 8 dp right
                                // and 12 dp up from its place after the title.
                                Box(
                                    modifier = Modifier
                                        .offset(8.dp, (-12).dp)
                                ) {
                                    // The pill width depends on how many digits totalItemsCount
                                    // has. A count of 7 gives an 18 dp circle, while 12 and 120
                                    // both give 24 dp, so three or more digits share the two-digit
                                    // width.
                                    Row (
                                        modifier = Modifier
                                            .clip(CircleShape)
                                            .background(
                                                colors.fillStatusNotificationStrong
                                            )
                                            .width(if (model.totalItemsCount.toString()
                                                    .length == 1
                                            ) 18.dp else 24.dp)
                                            .height(18.dp),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ){
                                        // The animated value scales the count text, not the pill.
                                        // During a pulse the number grows to as much as 1.7x
                                        // inside the 18 dp-high pill, and anything drawn outside
                                        // it is cut off by the pill's circle clip.
                                        Text(
                                            text = model.totalItemsCount.toString(),
                                            modifier = Modifier.scale(infiniteTransition.value),
                                            fontSize = 11.sp,
                                            fontWeight = FontWeight.ExtraBold,
                                            color = Color.White,
                                            style = mssTypography.caption,
                                        )
                                    }
                                }
                            }
                        },
                    )
                }
            }
        }
    }

    // Two pages, matching the two tab titles. Each page gets maxAllowedHeight minus the stored
    // header height after toDp. For example, a 600 dp maximum with a header that converts to 60 dp
    // leaves each page 540 dp.
    HorizontalPager(count = 2, state = pagerState) { page ->
        when (page) {
            0 -> {
                // The cart page shows its own header, since hideHeader is false, and takes all its
                // cart data from the model. The event lambda is remembered per model, so
                // recompositions pass the same instance and a new lambda alone never forces
                // ShoppingCart to recompose.
                ShoppingCart(
                    bottomSheetState = bottomSheetScaffoldState.bottomSheetState,
                    items = model.cartItems,
                    lastScannedItemId = model.lastScannedItemId,
                    totalItemsCount = model.totalItemsCount,
                    totals = model.totals,
                    entity = model.expandedItem,
                    plusMinusUiState = model.plusMinusUiState,
                    hideHeader = false,
                    isEditable = model.isPlusMinusEnabled(),
                    areProductImagesEnabled = model.areProductImagesEnabled,
                    paymentPanelMaxHeight = paymentPanelMaxHeight,
                    modifier = Modifier
                        .height(maxAllowedHeight - model.pagerTabHeight.toDp())
                        .fillMaxWidth(),
                    onEvent = remember(model) { { event: CartScreenEvent -> model.onEvent(event) } },
                )
            }

            1 -> {
                // Shopping-list events go to the caller's onEvent, while cart events on page 0 go
                // straight to model.onEvent.
                ShoppingListsTabContent(
                    viewModel = model,
                    bottomSheetScaffoldState = bottomSheetScaffoldState,
                    onEvent = onEvent,
                    resources = context.resources,
                    modifier = Modifier
                        .height(maxAllowedHeight - model.pagerTabHeight.toDp())
                )
            }

        }
    }
}

@Preview
@Composable
private fun CartItemsIndicatorPreview() {
    // Shown at 1.8x so the small badge is easier to inspect.
    CartItemsIndicator(count = 1, modifier = Modifier.scale(1.8f))
}

// Rounded badge showing the cart item count, cross-fading when the count changes.
@Composable
fun CartItemsIndicator(
    count: Int,
    modifier: Modifier = Modifier,
) {
    val colors = LocalIcaColors.current
    // The 4 dp start padding sits outside the pill and separates it from whatever comes before it.
    Box(
        modifier = modifier.padding(start = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The pill is at least 16 dp square. With a 14 dp corner radius a one-digit count stays
        // close to a circle, and longer counts stretch it into a pill.
        Box(
            modifier = Modifier
                .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(colors.onFillStatusNotificationSubtle),
            contentAlignment = Alignment.Center,
        ) {
            // Keyed on count, so each new value cross-fades with the old one. softWrap false and a
            // single line keep multi-digit numbers on one row, which widens the pill instead of
            // wrapping.
            AnimatedContent(
                targetState = count,
                transitionSpec = {
                    fadeIn() togetherWith fadeOut()
                },
                label = "Cart items indicator",
            ) { targetCount ->
                Text(
                    text = targetCount.toString(),
                    modifier = Modifier.padding(horizontal = 6.dp),
                    color = colors.onFillStatusNotificationStrong,
                    style = mssTypography.cartBubble,
                    textAlign = TextAlign.Center,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Placeholder for a cart with no items: a hand-lettered headline in the accent colour and a line
 * asking the user to scan. ShoppingCart draws it centred beneath its own column whenever its items
 * list is empty.
 */
@Composable
fun EmptyCart( modifier: Modifier = Modifier) {
    val colors = LocalIcaColors.current

    Column(
        modifier = modifier
            .background(colors.backgroundDefault)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both texts use proportional line-height alignment with no trimming. The extra space from
        // lineHeightL is split above and below each line in proportion to ascent and descent,
        // including above the first line and below the last.
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.empty_cart),
            style = LocalTextStyle.current.merge(
                color = colors.accent,
                fontSize = fontSizeSM,
                fontWeight = FontWeight.Normal,
                fontFamily = icaHandFamily,
                lineHeight = lineHeightL,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Proportional,
                    trim = LineHeightStyle.Trim.None,
                ),
            ),
        )

        // This text has no alignment modifier, so the Column places it at the start edge;
        // TextAlign.Center centres its lines within the text's own width.
        Text(
            text = stringResource(R.string.scan_to_add),
            style = mssTypography.body1.merge(
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                lineHeight = lineHeightL,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Proportional,
                    trim = LineHeightStyle.Trim.None,
                ),
            ),
        )
    }
}

@Composable
fun PaymentPanelPreview() {
    // Preview with one item, 65.5 due and the remove button showing. The sheet state is built
    // directly in the collapsed position, and the remembered event callback does nothing.
    PaymentPanel(1, 65.5f, true, BottomSheetState(BottomSheetValue.Collapsed, LocalDensity.current), remember<(CartScreenEvent) -> Unit> { {} })
}

@Composable
fun PaymentPanel(
    itemCount: Int,
    amountDue: Float,
    showDeleteButton: Boolean,
    bottomSheetState: BottomSheetState,
    onEvent: (CartScreenEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Needed because collapsing the bottom sheet is a suspend call and must run in a coroutine
    // tied to this composition.
    val coroutineScope = rememberCoroutineScope()
    Surface(
        modifier = modifier,
        color = LocalIcaColors.current.surfaceElevatedDefault,
        elevation = 12.dp
    ) {
        // Label for the pay button. With a positive itemCount, amountDue is formatted through
        // currency_amount_formatted and then placed in amount_to_pay; for example, 3 items and
        // 65.5 take that path. With a count of zero or below, only the plain pay label is shown,
        // whatever amountDue holds.
        val payButtonText = buildString {
            if (itemCount > 0) {
                append(stringResource(R.string.amount_to_pay, stringResource(R.string.currency_amount_formatted, amountDue)))
            } else {
                append(stringResource(R.string.pay))
            }
        }
        // With the remove option, the two buttons split the row equally through weight 0.5 each, 8
        // dp apart in the middle and 16 dp from the edges. Without it, the pay button takes the
        // full width.
        if (showDeleteButton) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Remove first reports OnRemoveItemClick and then collapses the sheet, in the same
                // order as onRemoveItemClick below. The collapse runs in the coroutine after
                // onEvent has already returned.
                IcaButton(
                    text = stringResource(R.string.remove_item),
                    type = IcaButtonType.Secondary,
                    modifier = Modifier
                        .weight(0.5f)
                        .padding(start = 16.dp, end = 8.dp, top = 16.dp, bottom = 16.dp),
                    onClick = {
                        onEvent(CartScreenEvent.OnRemoveItemClick)
                        coroutineScope.launch {
                            bottomSheetState.collapse()
                        }
                    }
                )
                // Pay only sends OnPayClick and leaves the sheet where it is.
                IcaButton(
                    text = payButtonText,
                    modifier = Modifier
                        .weight(0.5f)
                        .padding(start = 8.dp, end = 16.dp, top = 16.dp, bottom = 16.dp),
                    onClick = { onEvent(CartScreenEvent.OnPayClick) }
                )
            }
        } else {
            IcaButton(
                text = payButtonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 16.dp),
                onClick = { onEvent(CartScreenEvent.OnPayClick) }
            )
        }
    }
}

/**
 * Draws a white 2 dp frame over a detected barcode. The frame fades in when a box arrives and out
 * when the box becomes null, each fade taking BoundingBoxFadeTime milliseconds.
 */
@Composable
fun BarcodeBoundingBox(boundingBox: Rect?) {
    AnimatedVisibility(
        visible = boundingBox != null,
        enter = fadeIn(animationSpec = tween(BoundingBoxFadeTime)),
        exit = fadeOut(animationSpec = tween(BoundingBoxFadeTime))
    ) {
        boundingBox?.let {
            // The image width is read from the second element of cameraImageSize and the height
            // from the first.
            val imageWidthPx = cameraImageSize.second.toFloat()
            val imageHeightPx = cameraImageSize.first.toFloat()
            BoxWithConstraints {
                // Scale the box from camera image coordinates to the available space
                val scaleX = constraints.maxWidth / imageWidthPx
                // Constraints are in pixels, so each scale is pixels per image unit, and the two
                // axes scale separately. If the view's aspect ratio differs from the image's, the
                // frame stretches to match. For example, an image 480 wide shown across 1080 px
                // gives scaleX 2.25, so a box left edge at 100 maps to 225 px.
                val scaleY = constraints.maxHeight / imageHeightPx
                // toDp, called inside the LocalDensity scope, turns the scaled pixel floats into
                // dp for the offset and size modifiers.
                with(LocalDensity.current) {
                    Box(
                        modifier = Modifier
                            .offset(x = (it.left * scaleX).toDp(), y = (it.top * scaleY).toDp())
                            .size(width = (it.width() * scaleX).toDp(), height = (it.height() * scaleY).toDp())
                            .border(2.dp, Color.White)
                    )
                }
            }
        }
    }
}

@ComposePreview(showBackground = true)
@Composable
fun EmptyCartPreview() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        EmptyCart()
    }
}

@Composable
fun CameraPreview(
    bottomSheetState: BottomSheetState,
    toolbarTitle: String?,
    action: (CartScreenEvent) -> Unit,
    scanMode: ScanMode,
    scanResponse: ScanResponse,
    scanPending: Boolean,
    boundingBox: Rect?,
    scanBoxHorizontalPadding: Float,
    scanBoxTopPadding: Float,
    scanBoxAspectRatio: Float,
    modifier: Modifier = Modifier,
    isClickToScanEnabled: Boolean = false,
    isBarcodeScanMenuEnabled: Boolean = false,
    shouldShowStoreName: Boolean = false,
    barcodeAnalyzer: BarcodeAnalyzer,
) {
    val colors = LocalIcaColors.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Kept across recompositions, so the provider is requested and the analysis thread made once.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    // A single thread for image analysis. It is created on the first composition and reused
    // afterwards, so analysis work runs off the main thread, one frame after another.
    val cameraExecutor = remember { Executors.newSingleThreadExecutor() }
    // Set once the preview is bound; the scan box frame is drawn from then on.
    val showCameraOverlay = remember { mutableStateOf(false) }

    // The content builder returns a function, which is invoked on this BoxWithConstraints scope so
    // that it runs with the measured maxWidth and maxHeight of the preview area in scope. A null
    // toolbarTitle is passed on as an empty string.
    BoxWithConstraints(modifier = modifier.background(colors.foregroundSecondary)) {
        CameraPreviewBoxContent(
            cameraProviderFuture, lifecycleOwner, cameraExecutor, barcodeAnalyzer, showCameraOverlay,
            scanBoxHorizontalPadding, scanBoxAspectRatio, scanBoxTopPadding, colors, bottomSheetState,
            scanPending, scanResponse, scanMode, isBarcodeScanMenuEnabled, action, boundingBox,
            toolbarTitle.orEmpty(), isClickToScanEnabled, shouldShowStoreName,
        )(this)
    }
}

// Maps the scan box from screen units into the coordinates of the 480 x 640 analysis image.
@Composable
internal fun UpdateBarcodeAnalyzerScanBoxSize(
    maxWidth: Dp,
    maxHeight: Dp,
    scaleV: Float,
    scanBoxWidth: Dp,
    scanBoxWidthOffsetRight: Dp,
    barcodeAnalyzer: BarcodeAnalyzer,
) {
    // The horizontal scale maps the screen width onto 480 image units. For example, if the
    // converted maxWidth is 360 and scanBoxWidth is 40, xScaleV is 480 / 360 ≈ 1.33 and left comes
    // to about 53.
    val imageWidth = 480f
    val xScaleV = imageWidth / maxWidth.toSp()
    val xLeftValue = scanBoxWidth.toSp() * xScaleV

    // Projecting the screen's aspect ratio onto the 480-unit width gives the height of image the
    // screen covers. With maxHeight 270 and maxWidth 360 that is 360 units, and yScaleV is again
    // about 1.33. Adding half of what remains of CameraImageHeight centres that band vertically in
    // the full image.
    val heightFromScreenHeight = imageWidth * (maxHeight / maxWidth)
    val yScaleV = heightFromScreenHeight / maxHeight.toSp()
    val yTopValue = scanBoxWidthOffsetRight.toSp() * yScaleV + (CameraImageHeight - heightFromScreenHeight) / 2

    // The box is symmetric horizontally, because right mirrors left against CameraImageWidth. Its
    // height is the remaining width divided by scaleV, so scaleV acts as the box's width-to-height
    // ratio: a width of 374 with scaleV 2 gives bottom = top + 187. All four edges are truncated
    // toward zero by toInt.
    val left = xLeftValue.toInt()
    val top = yTopValue.toInt()
    val right = CameraImageWidth - left
    val bottom = ((CameraImageWidth - left * 2) / scaleV).toInt() + top
    val newScanBox = Rect(left, top, right, bottom)
    // The Rect is assigned directly during composition, so each recomposition hands the analyzer a
    // fresh box computed from the current sizes.
    barcodeAnalyzer.scanBox = newScanBox
}

/**
 * The bar's main title is always the self-scan string, and the title argument becomes the
 * subtitle; an empty title is passed on as null. The elevation is 4 dp or 0, and the background is
 * transparent with white content and icons.
 */
@Composable
fun TopAppBar(
    title: String,
    showBarcodeButton: Boolean,
    hasElevation: Boolean,
    onInfoClick: () -> Unit,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onEvent: (CartScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = localIcaColors.current
    IcaTopAppBar(
        title = stringResource(R.string.selfscan),
        modifier = modifier,
        iconModifier = Modifier
            .padding(6.dp)
            .size(22.dp),
        subtitle = title.ifEmpty { null },
        icon = Icons.AutoMirrored.Rounded.ArrowBack,
        iconTint = colors.constantWhite,
        elevation = if (hasElevation) 4.dp else 0.dp,
        actions = {
            // The barcode button shows only when asked for. Clicks go out as OnBarcodeFabClick
            // through onEvent, not through the bar's own callbacks.
            if (showBarcodeButton) {
                IconButton(onClick = { onEvent(CartScreenEvent.OnBarcodeFabClick) }) {
                    BarcodeIcon(colors = colors)
                }
            }
            IconButton(onClick = { onInfoClick() }) {
                // The info icon has no content description, while the close icon below is labelled
                // with the cancel string.
                Icon(imageVector = Icons.Rounded.Info, contentDescription = null, tint = colors.constantWhite)
            }
            IconButton(onClick = { onCloseClick() }) {
                Icon(imageVector = Icons.Rounded.Close, contentDescription = stringResource(R.string.cancel), tint = colors.constantWhite)
            }
        },
        backgroundColor = Color.Transparent,
        contentColor = colors.constantWhite,
        actionTint = colors.constantWhite,
        onBackClicked = { onBackClick() },
    )
}

@Composable
fun ScanBoxIndicators(
    modifier: Modifier = Modifier,
    showIndicator: Boolean,
    response: ScanResponse,
    showHint: Boolean,
    showClickToScan: Boolean,
    onEvent: (CartScreenEvent) -> Unit
) {
    // Two layers share one Box: the click-to-scan overlay, and above it a centred spinner.
    Box(modifier = modifier) {
        // The click-to-scan list fades in and out as a whole, following showClickToScan.
        AnimatedVisibility(
            visible = showClickToScan,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ClickToScanProducts(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .fillMaxHeight(),
                onEvent
            )
        }

        // The spinner needs all three conditions: the hint enabled, the indicator on, and no scan
        // response yet. Any response other than NONE fades it out.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The hint fades in only after a short delay.
            AnimatedVisibility(
                visible = showHint && showIndicator && response == ScanResponse.NONE,
                enter = fadeIn(animationSpec = tween(delayMillis = 500)),
                exit = fadeOut(),
            ) {
                SpinningRoundedCornerIndicators()
            }
        }
    }
}

@Composable
fun ShoppingCart(
    bottomSheetState: BottomSheetState,
    items: List<MssEntity>,
    lastScannedItemId: Long?,
    totalItemsCount: Int,
    totals: MssTotals,
    entity: MssEntity?,
    plusMinusUiState: PlusMinusUiState,
    scrollToLastScanned: Boolean = false,
    hideHeader: Boolean,
    isEditable: Boolean,
    paymentPanelMaxHeight: Dp,
    areProductImagesEnabled: Boolean = false,
    modifier: Modifier = Modifier,
    onLastScannedItem: (Boolean) -> Unit = {},
    emptyModifier: Modifier = Modifier,
    onEvent: (CartScreenEvent) -> Unit,
) {
    // Used only to collapse the sheet after a remove click, because collapsing is a suspend call.
    val coroutineScope = rememberCoroutineScope()
    val colors = LocalIcaColors.current
    Box(
        modifier = modifier
            .background(colors.backgroundDefault)
            .padding(top = 8.dp)
    ) {
        // For an empty list, EmptyCart is drawn centred beneath the Column that follows. That
        // Column still shows the title row unless hideHeader is set, while the handle, the remove
        // button, the list and the totals all require items.
        if (items.isEmpty()) {
            Box(
                modifier = emptyModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                EmptyCart()
            }
        }
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            if (!hideHeader && items.isNotEmpty()) {
                // View the bottom sheet picker above the title and “Remove item” button.
                Box(
                    Modifier
                        .width(32.dp)
                        .height(4.dp)
                        .align(Alignment.CenterHorizontally)
                        .clip(
                            RoundedCornerShape(4.dp),
                        )
                        .alpha(0.3f)
                        .background(colors.systemForeground)
                )
            }
            Column {
                // The title row is inset 16 dp and icaButtonHeightSmall tall, so the small remove
                // button fits at its end.
                if (!hideHeader) {
                    Spacer(modifier = Modifier.height(6.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(icaButtonHeightSmall)
                            .padding(start = 16.dp, end = 16.dp),
                    ) {
                        Row { // Header Shopping cart text
                            Text(
                                text = stringResource(id = R.string.shopping_cart),
                                color = colors.foregroundPrimary,
                                style = mssTypography.h1
                            )
                        }
                        // Shown only when there are items, so its enabled flag is always true
                        // here. A click reports the event and collapses the sheet through
                        // onRemoveItemClick.
                        if (items.isNotEmpty()) {
                            IcaButton(
                                text = stringResource(id = R.string.remove_item),
                                modifier = Modifier
                                    .align(Alignment.CenterEnd),
                                icon = R.drawable.ic_trash,
                                type = IcaButtonType.White,
                                size = IcaButtonSize.Small,
                                enabled = items.isNotEmpty(),
                                onClick = {
                                    onRemoveItemClick(
                                        onEvent,
                                        coroutineScope,
                                        bottomSheetState
                                    )
                                },
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(height = 16.dp))
                }

                if (items.isNotEmpty()) {
                    // Remembered inside the items branch, so if the cart empties and then fills
                    // again, a new state starts at the top.
                    val state = rememberLazyListState()

                    // This runs each time the sheet becomes collapsed and each time the items change
                    // while it is, so the list scrolls back to the top, where the newest item is,
                    // once per change.
                    if (bottomSheetState.isCollapsed) {
                        LaunchedEffect(items) {
                            state.animateScrollToItem(0)
                        }
                    }
                    if (scrollToLastScanned) {
                        // Reports whether the last scanned item lies in the upper half of the sheet offset.
                        LaunchedEffect(items) {
                            // Checked inside the effect, so a change that arrives while the sheet
                            // is expanded reports nothing.
                            if (bottomSheetState.isCollapsed) {
                                state.animateScrollToItem(0)

                                // Read after the scroll has finished, so the visible items are
                                // those at the top of the list.
                                val listItems = state.layoutInfo.visibleItemsInfo
                                // The sheet offset is a pixel value, and .dp only relabels the
                                // number. Item offsets and sizes are relabelled the same way, so
                                // the comparison stays in one unit. requireOffset throws if the
                                // sheet has no offset yet.
                                val bottomSheetOffset =
                                    bottomSheetState.requireOffset().dp
                                val visibleHeight = bottomSheetOffset / 2f

                                // An item counts as visible when its midpoint lies above half the
                                // offset. With an offset of 800 the limit is 400: an item at 250
                                // with size 100 has its middle at 300 and counts, while one at 350
                                // has its middle at 400 and does not.
                                val visibleIndices = listItems.filter {
                                    it.offset.dp + it.size.dp / 2f < visibleHeight
                                }.map { it.index }
                                // indexOfLast picks the last entry with that id. With no match it
                                // returns -1, which is never among visibleIndices, so false is
                                // reported.
                                val position = items.indexOfLast {
                                    it.entityId == lastScannedItemId
                                }
                                onLastScannedItem(position in visibleIndices)
                            }
                        }
                    }

                    // Weight 1 gives the list whatever height is left after the header and the
                    // totals surface below it.
                    LazyColumn(
                        modifier = Modifier
                            .weight(weight = 1f)
                            .padding(horizontal = 7.dp),
                        state = state,
                        contentPadding = PaddingValues(bottom = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(
                            space = defaultListItemSpacing
                        )
                    ) {
                        // Each row is keyed by entityId, so its state and animations stay with the
                        // same entity when the list changes. LazyColumn rejects duplicate keys, so
                        // every entityId in items must be unique.
                        items(
                            count = items.size,
                            key = { items[it].entityId }
                        ) { index ->
                            ShoppingCartItemContent(
                                items, lastScannedItemId, bottomSheetState, entity,
                                areProductImagesEnabled, plusMinusUiState, isEditable, onEvent
                            )(this, index)
                        }
                    }

                    // The totals sit under the list with an 8 dp shadow, and the bottom padding of
                    // paymentPanelMaxHeight reserves that much height beneath them.
                    Surface(
                        color = colors.backgroundDefault,
                        elevation = 8.dp
                    ) {
                       Column(
                           modifier = Modifier.padding(bottom = paymentPanelMaxHeight)
                       ) {
                           IcaTotalPanel(
                               itemCount = totalItemsCount,
                               discount = totals.discountAmount,
                               total = totals.amountDue,
                           )
                       }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CartItemPreview() {
    // The mock is both the item and the expanded entity, so the preview shows the expanded layout.
    // isAnimated is true and the sheet is collapsed, so the green highlight fade plays.
    CartItem(BottomSheetState(BottomSheetValue.Collapsed, LocalDensity.current),
        mssEntityMock, mssEntityMock, true, false, PlusMinusUiState(
            loadingDelay = 0,
            isPlusMinus20CodesEnabled = false
        ),
        modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth(),
        itemEventCallback = {})
}

@Composable
fun CartItem(
    bottomSheetState: BottomSheetState,
    entity: MssEntity,
    expandedEntity: MssEntity?,
    isAnimated: Boolean,
    showProductImages: Boolean,
    plusMinusUiState: PlusMinusUiState,
    isZeroFrictionPlusMinusEnabled: Boolean = false,
    modifier: Modifier = Modifier,
    itemEventHandler: (Long, CartScreenEvent.OnEditItemClicked.EditMode) -> Unit = { _, _ -> },
    itemEventCallback: (MssEntity) -> Unit,
    onEvent: (CartScreenEvent) -> Unit = {}
) {
    val colors = localIcaColors.current
    // The expanded item shows its full price rows.
    val isExpanded = (expandedEntity == entity)
    // The highlight shows only while the sheet is collapsed. Once the sheet expands, the card
    // switches to plain surface colours even if the fade is still running.
    val isActive = isAnimated && bottomSheetState.isCollapsed
    // While another row is being edited through plus/minus, this row is not editable. It is
    // editable when no edit is in progress or when the edit is on this row.
    val isAvailable =
        plusMinusUiState.currentEditItemId == null || plusMinusUiState.currentEditItemId == entity.entityId

    // Four colour animatables start on the green highlight tones. remember keeps them per card, so
    // the fades survive recomposition.
    val animatableBgHighlight = remember { Animatable(colors.surfaceThemeGreen) }
    val animatableBorderHighlight = remember { Animatable(colors.onFillThemeGreenStrong) }
    val animatableTextColorPrimary = remember { Animatable(colors.foregroundThemeGreen) }
    val animatableTextColorSecondary = remember { Animatable(colors.foregroundThemeGreen) }

    // Each animatable fades from its green tone to the plain colour. The background and the border
    // both end on surfaceDefault, so the border blends into the card.
    AnimateColor(entity, animatableBgHighlight, colors.surfaceThemeGreen, colors.surfaceDefault)
    AnimateColor(
        entity,
        animatableBorderHighlight,
        colors.onFillThemeGreenStrong,
        colors.surfaceDefault
    )

    AnimateColor(
        entity,
        animatableTextColorPrimary,
        colors.foregroundThemeGreen,
        colors.foregroundPrimary
    )

    AnimateColor(
        entity,
        animatableTextColorSecondary,
        colors.foregroundThemeGreen,
        colors.foregroundSecondary
    )

    val context = LocalContext.current

    // The card accepts clicks only while the sheet is expanded, and a click hands the entity to
    // itemEventCallback.
    Card(
        onClick = { itemEventCallback(entity) },
        modifier = modifier
            .defaultMinSize(
                minHeight = 48.dp
            )
            .padding(0.dp),
        enabled = bottomSheetState.isExpanded,
        shape = roundedCornerShapes.small,
        backgroundColor = if (isActive) animatableBgHighlight.asState().value else colors.surfaceDefault,
        contentColor = colors.foregroundPrimary,
        border = BorderStroke(
            width = 1.dp,
            color = if (isActive) animatableBorderHighlight.asState().value else colors.surfaceDefault
        ),
        elevation = 1.dp
    ) {
        // The row itself: image, then the plus/minus editor or the read-only content.
        CartItemCardContent(
            isZeroFrictionPlusMinusEnabled = isZeroFrictionPlusMinusEnabled,
            showProductImages = showProductImages,
            item = entity,
            plusMinusUiState = plusMinusUiState,
            isExpanded = isExpanded,
            isEditable = isAvailable,
            shouldAnimateColor = isActive,
            animateTextColor = animatableTextColorPrimary,
            animateTextColorDeposit = animatableTextColorSecondary,
            onEditItemId = itemEventHandler,
            onEvent = onEvent,
            context = context,
        )()
    }
}

@Composable
private fun AnimateColor(
    entity: MssEntity,
    animatable: Animatable<Color, AnimationVector4D>,
    initialBackgroundColor: Color,
    targetBackgroundColor: Color
) {
    // Restarts the colour fade whenever the item count of the entity changes.
    val itemCount = (entity as? MssEntity.Each)?.itemCount
    // The constant true key means only itemCount can restart the effect. For entities that are not
    // MssEntity.Each, itemCount is null and the fade runs once, when the card is first composed. A
    // change from 2 to 3 units cancels any fade in progress, snaps back to the highlight colour
    // and starts the fade again.
    LaunchedEffect(true, itemCount) {
        animatable.snapTo(initialBackgroundColor)
        // A single iteration of a 4000 ms linear tween: the colour takes four seconds to reach the
        // target and then stays there.
        animatable.animateTo(
            targetValue = targetBackgroundColor,
            animationSpec = repeatable(
                1,
                tween(4000, 0, LinearEasing),
                RepeatMode.Restart
            )
        )
    }
}

@Composable
@Preview
fun QrCodeToInitatePaymentPreview() {
    QrCodeToInitiatePayment(onCancel = {})
}

@Composable
fun QrCodeToInitiatePayment(
    modifier: Modifier = Modifier,
    onCancel: () -> Unit,
) {
    val colors = LocalIcaColors.current
    // Laid out as a rounded sheet: a scrollable instruction block that takes the spare height, a
    // scroll hint, and a cancel button at the bottom.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(bottomSheetCornerRadius),
        color = colors.backgroundDefault,
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp),
        ) {
            val scrollState = rememberScrollState()
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // weight(1f) gives this block the height left after the arrow, the spacer and the
                // button, and verticalScroll lets longer text scroll within it.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                    modifier =
                        Modifier
                            .padding(start = 32.dp, end = 32.dp)
                            .verticalScroll(scrollState)
                            .fillMaxHeight(0.8f)
                            .weight(1f),
                ) {
                    Spacer(modifier = Modifier.height(24.dp))

                    Icon(
                        painter = painterResource(R.drawable.ic_qr_code),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .align(Alignment.CenterHorizontally),
                        tint = colors.foregroundPrimary,
                    )
                    Text(
                        text = stringResource(R.string.scan_qr_to_pay_title),
                        color = colors.foregroundPrimary,
                        textAlign = TextAlign.Center,
                        style = mssTypography.h1,
                    )
                    Spacer(modifier = Modifier.height(4.dp))

                    Text(
                        text = stringResource(R.string.scan_qr_to_pay_text),
                        color = colors.foregroundPrimary,
                        textAlign = TextAlign.Center,
                        style = mssTypography.body1,
                    )
                }
                // Shown while the text above can still be scrolled further down
                AnimatedVisibility(
                    visible = scrollState.canScrollForward,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    QrCodeToInitiatePaymentContent(colors)
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Cancel only calls onCancel; no CartScreenEvent is sent from here.
                IcaButton(
                    text = stringResource(R.string.cancel),
                    type = IcaButtonType.White,
                    onClick = { onCancel() },
                )
            }
        }
    }
}

/**
 * Dialog shown to user before leaving Trip. The trip can either be paused or cancelled.
 */
@Composable
fun LeaveTripPanel(modifier: Modifier = Modifier, contentModifier: Modifier = Modifier, onEvent: (CartScreenEvent) -> Unit = {}) {
    val theme = localIcaColors.current
    // Both handlers are remembered per onEvent. A new callback instance produces new handlers,
    // while a stable one keeps the same handlers across recompositions.
    val onClickHandler = remember(onEvent) { {
        onEvent(CartScreenEvent.OnPauseTripClick)
    } }
    val onConfirmHandler = remember(onEvent) { {
        onEvent(CartScreenEvent.OnCancelTripConfirmedClick)
    } }
    // A full-size scrim of half-opacity black. Tapping it, without a ripple, reports
    // OnCancelTripCancelledClick.
    Box(modifier = modifier.background(Color.Black.copy(alpha = 0.5f)).noRippleClickable { onEvent(CartScreenEvent.OnCancelTripCancelledClick) }) {
        Column(modifier = contentModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Rotated square forming the dialog's pointer arrow
            Box(
                modifier = Modifier.width(15.dp).height(15.dp).offset(x = 11.dp, y = 11.dp).rotate(45f).background(theme.surfaceDefault)
            )
            // The pointer square above is drawn 11 dp below its layout slot. This body is drawn
            // after it and covers the overlap, so only a triangle shows above the body's top edge.
            Column(modifier = Modifier.clip(RoundedCornerShape(dialogCornerRadius)).background(theme.surfaceDefault).padding(start = 16.dp, end = 10.dp, top = 16.dp, bottom = 4.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(modifier = Modifier.padding(end = 4.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    Text(text = stringResource(id = R.string.leave_trip_title), fontSize = 17.sp, modifier = Modifier.weight(1f), style = mssTypography.h4)
                    Icon(
                        imageVector = Icons.Sharp.Clear,
                        contentDescription = stringResource(id = R.string.information),
                        tint = theme.accent,
                        modifier = Modifier.size(20.dp),
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                Text(text = stringResource(id = R.string.leave_trip_text), modifier = Modifier.padding(end = 8.dp), style = mssTypography.body1)
                Spacer(modifier = Modifier.height(6.dp))
                Row(modifier = Modifier.align(Alignment.End), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    // Pause reports OnPauseTripClick and cancel reports
                    // OnCancelTripConfirmedClick. Both labels are upper-cased at runtime, and both
                    // buttons use the accent colour for their text.
                    TextButton(onClick = onClickHandler, colors = ButtonDefaults.textButtonColors(contentColor = theme.backgroundOverlay)) { Text(stringResource(id = R.string.leave_trip_pause_action).uppercase(), color = theme.accent, style = mssTypography.h6) }
                    Spacer(modifier = Modifier.width(12.dp))
                    TextButton(onClick = onConfirmHandler, colors = ButtonDefaults.textButtonColors(contentColor = theme.backgroundOverlay)) { Text(stringResource(id = R.string.leave_trip_cancel_action).uppercase(), color = theme.accent, style = mssTypography.h6) }
                }
            }
        }
    }
}

@Composable
private fun topAppBarContent(

    total: String, scanMode: Boolean, currentPage: Boolean, onShoppingCartsClick: () -> Unit,

    onShoppingListsClick: () -> Unit, onCameraClick: () -> Unit, onEvent: (CartScreenEvent) -> Unit, modifier: Modifier

) {

    // Arguments bind to TopAppBar by position. total is the title, scanMode the barcode-button
    // flag, currentPage the elevation flag, and the three click callbacks become the info, back
    // and close handlers, in that order.
    TopAppBar(total, scanMode, currentPage, onShoppingCartsClick, onShoppingListsClick, onCameraClick, onEvent, modifier)

}

/**
 * By position, errorState becomes lastScannedItemId, currentOrder the expanded entity and
 * insertBtnIsLoading the plus/minus state. showBulkDiscountSuggestion becomes scrollToLastScanned,
 * tripPaymentEnabled hideHeader, showScanSummary isEditable, and currentOrderTotalSum
 * paymentPanelMaxHeight.
 */
@Composable
private fun shoppingCartContent(

    bottomSheetOpened: BottomSheetState, itemList: List<MssEntity>, errorState: Long, totalItems: Int, totals: MssTotals,

    currentOrder: MssEntity, insertBtnIsLoading: PlusMinusUiState, showBulkDiscountSuggestion: Boolean, tripPaymentEnabled: Boolean,

    showScanSummary: Boolean, currentOrderTotalSum: Dp, areProductImagesEnabled: Boolean, modifier: Modifier,

    onLastScannedItem: (Boolean) -> Unit, emptyModifier: Modifier, onEvent: (CartScreenEvent) -> Unit

) {

    // The order of these arguments must track ShoppingCart's parameters, since Boolean and
    // Modifier types repeat and a swap would still compile.
    ShoppingCart(bottomSheetOpened, itemList, errorState, totalItems, totals, currentOrder, insertBtnIsLoading, showBulkDiscountSuggestion,

        tripPaymentEnabled, showScanSummary, currentOrderTotalSum, areProductImagesEnabled, modifier, onLastScannedItem, emptyModifier, onEvent)

}

@Composable
private fun paymentPanelContent(

    screenViewState: Int, elementSize: Float, showBulkDiscountSuggestion: Boolean, bottomSheetOpened: BottomSheetState,

    onEvent: (CartScreenEvent) -> Unit, modifier: Modifier

) {

    // By position, screenViewState is the item count, elementSize the amount due, and
    // showBulkDiscountSuggestion the flag that shows the remove button.
    PaymentPanel(screenViewState, elementSize, showBulkDiscountSuggestion, bottomSheetOpened, onEvent, modifier)

}

@Composable
private fun shoppingCartAndListsContent(

    model: CartScreenViewModel, cartScreenScaffoldState: BottomSheetScaffoldState, elementSize: Dp, paymentPanelSize: Dp, screenViewState: Int,

    onShoppingListsEvent: (ShoppingListsEvent) -> Unit

) {

    // By position, elementSize is the maximum height, paymentPanelSize the payment panel height,
    // and screenViewState the selected tab.
    ShoppingCartAndLists(model, cartScreenScaffoldState, elementSize, paymentPanelSize, screenViewState, onShoppingListsEvent)

}

@Composable
private fun scanBoxIndicatorsContent(

    modifier: Modifier, insertQrVariant: Boolean, scanResponse: ScanResponse, arScanningMode: Boolean,

    isTablet: Boolean, onEvent: (CartScreenEvent) -> Unit

) {

    // By position, insertQrVariant feeds showIndicator, arScanningMode feeds showHint, and
    // isTablet feeds showClickToScan.
    ScanBoxIndicators(modifier, insertQrVariant, scanResponse, arScanningMode, isTablet, onEvent)

}

@Composable
private fun updateBarcodeAnalyzerScanBoxSizeContent(

    paddingFraction: Dp, verticalPadding: Dp, fraction: Float, sizeDivider: Dp, bottomPadding: Dp,

    barcodeAnalyzer: BarcodeAnalyzer

) {

    // By position, paddingFraction and verticalPadding are the available width and height, and
    // fraction is the box's width-to-height ratio. sizeDivider is the left inset, and
    // bottomPadding is the offset that sets the top edge of the scan box.
    UpdateBarcodeAnalyzerScanBoxSize(paddingFraction, verticalPadding, fraction, sizeDivider, bottomPadding, barcodeAnalyzer)

}

@Composable
private fun cameraPreviewOverlayContent(

    scanBoxRect: RectF, elementSize: Float

) {

    CameraPreviewOverlay(scanBoxRect, elementSize)

}

@Composable
private fun cameraPreviewContent(

    bottomSheetOpened: BottomSheetState, model: String?, onEvent: (CartScreenEvent) -> Unit, scanMode: ScanMode, scanResponse: ScanResponse, insertQrVariant: Boolean,

    barcodeBoundingBox: Rect?, imageWidth: Float, imageHeight: Float, boundingBoxThickness: Float, modifier: Modifier, isFrontCamera: Boolean, isRotated: Boolean, ignoreCamera: Boolean,

    barcodeAnalyzer: BarcodeAnalyzer

) {

    // By position, model is the toolbar title, insertQrVariant is scanPending, imageWidth and
    // imageHeight are the horizontal and top scan-box padding, and boundingBoxThickness is the
    // aspect ratio. isFrontCamera, isRotated and ignoreCamera become the click-to-scan,
    // barcode-menu and store-name flags.
    CameraPreview(bottomSheetOpened, model, onEvent, scanMode, scanResponse, insertQrVariant, barcodeBoundingBox, imageWidth, imageHeight, boundingBoxThickness, modifier, isFrontCamera, isRotated, ignoreCamera,

        barcodeAnalyzer)

}

@Composable
private fun barcodeBoundingBoxContent(

    boundingBox: Rect

) {

    // Takes a non-null Rect, so the frame is always visible on this path.
    BarcodeBoundingBox(boundingBox)

}

@Composable
private fun clickToScanProductsContent(

    modifier: Modifier, onScanResponse: (CartScreenEvent) -> Unit

) {

    ClickToScanProducts(modifier, onScanResponse)

}

@Composable
private fun clickToScanItemContent(

    clickToScanProduct: ClickToScanProduct, onScanResponse: (CartScreenEvent) -> Unit

) {

    ClickToScanItem(clickToScanProduct, onScanResponse)

}

@Composable
private fun emptyCartContent(

    modifier: Modifier

) {

    EmptyCart(modifier)

}

@Composable
private fun allArticlesScannedOkDialogContent(

    showAllArticlesScannedOkDialogue: Boolean, onAllArticlesScannedOkClick: () -> Unit, onNoClick: () -> Unit

) {

    AllArticlesScannedOkDialog(showAllArticlesScannedOkDialogue, onAllArticlesScannedOkClick, onNoClick)

}

@Composable
private fun shoppingCartRemoveItemContent(

    shouldShowRemoveShoppingCartDialog: Boolean, shoppingCartNameToBeRemoved: String, shoppingCartIdToBeRemoved: String, shoppingCartIsGreenShyna: Boolean, onConfirmRemoveShoppingCart: () -> Unit,

    modifier: Modifier

) {

    ShoppingCartRemoveItem(shouldShowRemoveShoppingCartDialog, shoppingCartNameToBeRemoved, shoppingCartIdToBeRemoved, shoppingCartIsGreenShyna, onConfirmRemoveShoppingCart, modifier)

}

@Composable
private fun cartItemsIndicatorContent(

    elementId: Int, modifier: Modifier

) {

    // elementId is the number shown in the badge.
    CartItemsIndicator(elementId, modifier)

}

@Composable
private fun qrCodeToInitiatePaymentContent(

    modifier: Modifier, onCloseClick: () -> Unit

) {

    // onCloseClick is the callback the cancel button runs.
    QrCodeToInitiatePayment(modifier, onCloseClick)

}

@Composable
private fun leaveTripPanelContent(

    modifier: Modifier, scanModifier: Modifier, onEvent: (CartScreenEvent) -> Unit

) {

    // modifier styles the scrim and scanModifier the dialog column.
    LeaveTripPanel(modifier, scanModifier, onEvent)

}

@Composable
private fun animateColorContent(

    entity: MssEntity, animatedColor: Animatable<Color, AnimationVector4D>, oldColor: Color, newColor: Color

) {

    // oldColor is the colour the fade snaps to, and newColor is its target.
    AnimateColor(entity, animatedColor, oldColor, newColor)

}

@Composable
private fun cartItemContent(

    bottomSheetOpened: BottomSheetState, item: MssEntity, cartItem: MssEntity, inactive: Boolean, showNegativeDiscount: Boolean, insertBtnIsLoading: PlusMinusUiState,

    isDragging: Boolean, modifier: Modifier, onScanResponse: (Long, CartScreenEvent.OnEditItemClicked.EditMode) -> Unit, throttleDecrement: (MssEntity) -> Unit,

    throttleIncrement: (CartScreenEvent) -> Unit

) {

    // By position, inactive is isAnimated and showNegativeDiscount is showProductImages.
    // isDragging becomes the zero-friction plus/minus flag, and the last three callbacks are the
    // edit handler, the click callback and onEvent.
    CartItem(bottomSheetOpened, item, cartItem, inactive, showNegativeDiscount, insertBtnIsLoading, isDragging, modifier, onScanResponse, throttleDecrement, throttleIncrement)

}

@Composable
private fun cartScreenContent(

    cartScreenViewModel: CartScreenViewModel, bulkDiscountDialogViewModel: BulkDiscountDialogViewModel, offerDetailsDialogViewModel: OfferDetailsDialogViewModel, onEvent: (Any) -> Unit,

    onNavigate: (Any) -> Unit, onBack: () -> Unit, modifier: Modifier

) {

    CartScreen(cartScreenViewModel, bulkDiscountDialogViewModel, offerDetailsDialogViewModel, onEvent, onNavigate, onBack, modifier)

}

private fun cartScreenLifecycleState(

    lifecycleState: State<Lifecycle.State>

): Lifecycle.State {

    // Returns the state's value at the moment of the call.
    return lifecycleState.value

}

private fun shoppingCartAndListsFloat(

    float: State<Float>

): Float {

    return float.value

}

/** Sends OnRemoveItemClick and lowers the sheet so the camera can scan the item to remove. */
private fun onRemoveItemClick(
    onEvent: (CartScreenEvent) -> Unit,
    coroutineScope: CoroutineScope,
    bottomSheetState: BottomSheetState,
) {
    // The event is sent first and synchronously. The collapse runs afterwards in the coroutine,
    // because collapse is a suspend call.
    onEvent(CartScreenEvent.OnRemoveItemClick)
    coroutineScope.launch { bottomSheetState.collapse() }
}

/** The barcode button's icon in the scan view's top bar. */
@Composable
private fun BarcodeIcon(colors: IcaColors) {
    Icon(
        painter = painterResource(R.drawable.ic_barcode),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = colors.constantWhite,
    )
}

/** Four rounded corner marks that turn while a scan is being looked up. */
@Composable
private fun SpinningRoundedCornerIndicators() {
    val colors = LocalIcaColors.current
    // One full turn every 1000 ms, linear and restarting, so the marks spin at a constant speed.
    val rotation by rememberInfiniteTransition(label = "Scan indicator").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(1_000, easing = LinearEasing)),
        label = "Scan indicator rotation",
    )
    // The rotation applies to the whole 48 dp canvas, so the arcs keep their spacing as they turn.
    Canvas(modifier = Modifier.size(48.dp).rotate(rotation)) {
        val stroke = 4.dp.toPx()
        // Four 45-degree arcs start a quarter turn apart, leaving four equal 45-degree gaps. They
        // are drawn with round caps and a 4 dp stroke.
        for (start in listOf(0f, 90f, 180f, 270f)) {
            drawArc(
                color = colors.constantWhite,
                startAngle = start,
                sweepAngle = 45f,
                useCenter = false,
                style = Stroke(width = stroke, cap = StrokeCap.Round),
            )
        }
    }
}

/** Shown while the QR instructions can scroll further: points down to the rest of the text. */
@Composable
private fun QrCodeToInitiatePaymentContent(colors: IcaColors) {
    Icon(
        imageVector = Icons.Rounded.KeyboardArrowDown,
        contentDescription = null,
        tint = colors.foregroundSecondary,
    )
}
