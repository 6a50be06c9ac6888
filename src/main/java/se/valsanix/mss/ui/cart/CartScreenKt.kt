/*
 * Renders a shopping-cart screen that is driven by a cart view model and two dialog view models.
 * CartScreen creates a persistent bottom sheet state, a modal sheet state for offer details and a
 * camera permission state. It registers back handlers for each mode and overlay and collects
 * one-shot UI events. It then shows onboarding once, or hands all of that state to
 * CartScreenContent. The other composables render a list of click-to-scan product cards, a camera
 * overlay with a transparent scan window, and a removal panel that moves from a prompt to a
 * scanning message to the removed item, plus previews that feed them fixed data.
 */
package se.valsanix.mss.ui.cart

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.launch
import se.valsanix.mss.R
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.ui.bulkdiscount.dialog.BulkDiscountDialogEvent
import se.valsanix.mss.ui.bulkdiscount.dialog.BulkDiscountDialogViewModel
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialogEvent
import se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialogViewModel
import android.graphics.RectF
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import coil.request.ImageRequest
import se.valsanix.mss.ui.common.debug.imagesBaseUrl
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.roundedCornerShapes
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomSheetState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.ui.cart.plusminus.PlusMinusUiState
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.bottomSheetCornerRadius

/**
 * Entry composable for the cart. State flows down into CartScreenContent, and user actions flow
 * back up as events to the view models. Navigation leaves through the three callbacks, which the
 * event collector below invokes.
 */
@OptIn(
    ExperimentalMaterialApi::class,
    ExperimentalPermissionsApi::class
)
@Composable
fun CartScreen(
    viewModel: CartScreenViewModel,
    bulkDiscountDialogViewModel: BulkDiscountDialogViewModel,
    offerDetailsDialogViewModel: OfferDetailsDialogViewModel,
    onNavigate: (route: NavRoute) -> Unit,
    onNavigateToContactStoreStaff: (staffContact: StaffContact) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Sheet show, hide and collapse are suspend functions, so the back handlers and effects launch
    // them in this composition-scoped scope, which is cancelled when the screen leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // The persistent cart sheet starts collapsed. Its expanded state gates two of the back
    // handlers below.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    )
    // confirmValueChange always returns true, so every drag or tap-outside transition is accepted.
    // skipHalfExpanded makes the sheet move only between hidden and fully expanded.
    val offerDetailsBottomSheetScaffoldState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )
    val cameraPermissionState =
        rememberPermissionState(permission = Manifest.permission.CAMERA)
    var showCameraPermissionDialog by remember { mutableStateOf(false) }

    // When several handlers are enabled at once, the back dispatcher gives the press to the
    // enabled callback added most recently, which is the one lower in this list. This one
    // therefore takes effect only when no later handler is enabled.
    BackHandler(enabled = viewModel.isScanPending) {
        // Back presses are swallowed while a scan is pending.
    }

    // Back first collapses an expanded cart sheet instead of leaving or cancelling the current
    // mode.
    BackHandler(enabled = bottomSheetScaffoldState.bottomSheetState.isExpanded) {
        coroutineScope.launch {
            bottomSheetScaffoldState.bottomSheetState.collapse()
        }
    }

    // In remove mode, back cancels the removal, but not while a scan is still being processed.
    BackHandler(enabled = viewModel.isScanModeRemove() && !viewModel.isScanPending) {
        viewModel.onEvent(CartScreenEvent.OnRemoveItemCancelledClick)
    }

    // In pay mode, back cancels payment only when no scan and no scanned-OK dialog is pending, so
    // a confirmation dialog cannot be bypassed.
    BackHandler(
        enabled = viewModel.isScanModePay() &&
                !viewModel.isScanPending &&
                !viewModel.isScannedOkDialogPending
    ) {
        viewModel.onEvent(CartScreenEvent.OnPayCancelledClick)
    }

    // In add mode, back becomes a normal back action only when the sheet is collapsed and no scan
    // is pending. This keeps it disjoint from the collapse handler above.
    BackHandler(
        enabled = viewModel.isScanModeAdd() &&
                !bottomSheetScaffoldState.bottomSheetState.isExpanded &&
                !viewModel.isScanPending
    ) {
        viewModel.onEvent(CartScreenEvent.OnBackClick)
    }

    // A pending leave-trip confirmation is answered as cancelled when back is pressed.
    BackHandler(viewModel.isLeaveTripPending) {
        viewModel.onEvent(CartScreenEvent.OnCancelTripCancelledClick)
    }

    // Hides the offer-details modal sheet whenever it is visible, independently of the view model
    // flag that opened it.
    BackHandler(offerDetailsBottomSheetScaffoldState.isVisible) {
        coroutineScope.launch {
            offerDetailsBottomSheetScaffoldState.hide()
        }
    }

    // toggleDevSettingsPanel flips the flag. The inner check ensures back can only close the panel
    // and never reopen it.
    BackHandler(viewModel.showDevSettingsPanel) {
        if (viewModel.showDevSettingsPanel) {
            viewModel.toggleDevSettingsPanel()
        }
    }

    // A non-null bulkDiscount means the bulk-discount dialog is open. Back dismisses it through
    // the dialog's own event.
    BackHandler(enabled = bulkDiscountDialogViewModel.bulkDiscount != null) {
        bulkDiscountDialogViewModel.onEvent(BulkDiscountDialogEvent.OnDismiss)
    }

    // Back closes the external-offers view of the offer-details dialog.
    BackHandler(enabled = offerDetailsDialogViewModel.uiState.showExternalOffers) {
        offerDetailsDialogViewModel.onEvent(OfferDetailsDialogEvent.OnCloseClick)
    }

    val context = LocalContext.current

    // The lifecycle state is collected as Compose state and passed, together with the
    // settings-launched flag below, into CartScreenContent.
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    // Set when the user is sent to the app settings for the camera permission.
    val cameraPermissionAppSettingsLaunched = remember { mutableStateOf(false) }

    // A constant key starts collection once for the lifetime of this composition. Recomposition
    // does not restart it, and it is cancelled when the screen is disposed.
    LaunchedEffect(key1 = true) {
        viewModel.uiEvent.collect(CartScreenEventCollector(onNavigate, onBackPressed, onNavigateToContactStoreStaff, context))
    }

    // Keyed on the flag, so every change restarts the effect and cancels any show or hide still
    // animating from the previous value.
    LaunchedEffect(viewModel.showOfferDetails) {
        if (viewModel.showOfferDetails) {
            launch { offerDetailsBottomSheetScaffoldState.show() }
        } else {
            launch { offerDetailsBottomSheetScaffoldState.hide() }
        }
    }

    // The initial value is read from the view model only once and then kept in remember. After
    // that, only the onboarding callback below changes it.
    var showOnboarding by remember {
        mutableStateOf(viewModel.shouldShowOnboarding())
    }

    if (showOnboarding) {
        // Records that onboarding was shown as soon as it first enters composition, not when the
        // user finishes it.
        LaunchedEffect(key1 = true) {
            viewModel.setOnboardingShown()
        }
        // On completion it plays the start sound and clears the local flag. That switches this
        // composable to the cart content on the next recomposition.
        OnboardingScreen(viewModel = viewModel.onboardingScreenViewModelDelegate) {
            viewModel.soundPlayer.play(R.raw.init_trip)
            showOnboarding = false
        }
    } else {
        // The caller's modifier sizes this box, while CartScreenContent receives a plain Modifier.
        // A new content holder is built on each recomposition and Content() runs with it as
        // receiver inside the box's constraints scope.
        BoxWithConstraints(modifier = modifier.fillMaxSize()) {
            with(
                CartScreenContent(
                    viewModel, Modifier, bottomSheetScaffoldState, offerDetailsBottomSheetScaffoldState,
                    bulkDiscountDialogViewModel, offerDetailsDialogViewModel, lifecycleState,
                    cameraPermissionState, coroutineScope, cameraPermissionAppSettingsLaunched, context
                )
            ) { Content() }
        }
    }
}

/**
 * Lays out the fixed clickToScanProducts list as centred cards with 12dp outer padding and 8dp
 * gaps. Each card reports its own product through onEvent.
 */
@Composable
internal fun ClickToScanProducts(
    modifier: Modifier = Modifier,
    onEvent: (CartScreenEvent) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        items(clickToScanProducts) { clickToScanProduct ->
            ClickToScanItem(clickToScanProduct, onEvent)
        }
    }
}

/**
 * Each card is 180dp wide and at least 60dp tall, showing the name above an 80dp image.
 */
@Composable
internal fun ClickToScanItem(
    clickToScanProduct: ClickToScanProduct,
    onEvent: (CartScreenEvent) -> Unit,
) {
    val colors = localIcaColors.current

    // The click lambda is remembered per onEvent and product, so recompositions reuse the same
    // instance unless either one changes.
    Card(
        onClick = remember(onEvent, clickToScanProduct) { { onEvent(CartScreenEvent.OnClickToScanProductClick(clickToScanProduct)) } },
        modifier =
            Modifier
                .width(180.dp)
                .defaultMinSize(minHeight = 60.dp),
        shape = roundedCornerShapes.small,
        backgroundColor = colors.surfaceElevatedDefault,
        elevation = 4.dp,
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = clickToScanProduct.name,
                style = mssTypography.h4,
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(4.dp))

            // The URL is built by concatenating imagesBaseUrl, imageName and ".webp". For example,
            // imageName "apple" yields the base URL followed by "apple.webp". Coil crossfades the
            // loaded image and shows the placeholder drawable if loading fails.
            AsyncImage(
                model =
                    ImageRequest
                        .Builder(LocalContext.current)
                        .data(imagesBaseUrl + clickToScanProduct.imageName + ".webp")
                        .crossfade(true)
                        .error(R.drawable.ic_article_placeholder)
                        .build(),
                modifier = Modifier.width(80.dp),
                contentDescription = null,
            )
        }
    }
}

/**
 * Draws over the whole available area. A vertical gradient runs from solid constantBlack at y=0 to
 * 20% alpha at y=500px, and everything below 500px keeps the 20% end colour. scanBoxRect and
 * cornerRadius are in canvas pixels.
 */
@Composable
fun CameraPreviewOverlay(
    scanBoxRect: RectF,
    cornerRadius: Float,
) {
    val colors = localIcaColors.current

    Canvas(
        modifier = Modifier.fillMaxSize(),
        onDraw =
            remember(colors, scanBoxRect, cornerRadius) {
                {
                    drawRect(
                        brush =
                            Brush.verticalGradient(
                                colors =
                                    listOf(
                                        colors.constantBlack,
                                        colors.constantBlack.copy(alpha = 0.2f),
                                    ),
                                startY = 0f,
                                endY = 500f,
                            ),
                        topLeft = Offset.Zero,
                        size = Size(size.width, size.height),
                    )

                    // BlendMode.Clear cuts the scan box out of the gradient
                    drawRoundRect(
                        color = colors.constantBlack.copy(alpha = 0.2f),
                        topLeft = Offset(scanBoxRect.left, scanBoxRect.top),
                        size = Size(scanBoxRect.width(), scanBoxRect.height()),
                        cornerRadius = CornerRadius(cornerRadius),
                        blendMode = BlendMode.Clear,
                    )
                }
            },
    )
}

/**
 * With non-empty removal text and showProductImages false, this preview shows the removed-item row
 * on the default surface, with no image and no cancel button.
 */
@Preview(name = "Default")
@Composable
fun ShoppingCartRemoveItemPreview() {
    val onRemove = remember { { } }

    ShoppingCartRemoveItem(
        isScanPending = false,
        itemRemovedText = "1 st Godis Snickers50g har tagits bort",
        itemRemovedImageUrl = "",
        showProductImages = false,
        onCancel = onRemove,
        modifier = Modifier.height(200.dp),
    )
}

/**
 * Shows three states. With empty text and no scan pending, it shows the remove prompt and an
 * enabled cancel button. With empty text while a scan is pending, it shows the in-progress message
 * and a disabled cancel button. With non-empty text, it shows the removed item row and no cancel
 * button.
 */
@Composable
fun ShoppingCartRemoveItem(
    isScanPending: Boolean,
    itemRemovedText: String,
    itemRemovedImageUrl: String,
    showProductImages: Boolean,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val colors = LocalIcaColors.current

    // Background selection: empty text gives red. Non-empty text gives green when product images
    // are shown and the default surface otherwise.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(0.dp),
        shape = RoundedCornerShape(bottomSheetCornerRadius),
        // if itemRemovedText is empty (nothing removed yet) the background is red
        color = if (itemRemovedText.isEmpty()) colors.surfaceThemeRed else {
            // with product images shown the background is green, otherwise the default surface
            if (showProductImages) colors.surfaceThemeGreen else colors.surfaceDefault
        }
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 16.dp)
        ) {
            // The prompt fades out 150ms after a scan starts, and the in-progress text waits 500ms
            // before fading in. This keeps the two from overlapping in the same box.
            AnimatedVisibility(
                // itemRemovedText empty = nothing scanned yet
                visible = itemRemovedText.isEmpty() && !isScanPending,
                enter = fadeIn(),
                exit = fadeOut(animationSpec = tween(delayMillis = 150)),
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.remove_title),
                        style = MaterialTheme.typography.subtitle2,
                        color = colors.foregroundPrimary
                    )
                    Text(
                        text = stringResource(R.string.remove_sub_title),
                        style = MaterialTheme.typography.body2,
                        color = colors.foregroundPrimary
                    )
                }
            }
            // This and the prompt above are mutually exclusive, because both require empty text
            // and differ only in isScanPending.
            AnimatedVisibility(
                // while a scan is pending, an "in progress" text is shown
                visible = isScanPending && itemRemovedText.isEmpty(),
                enter = fadeIn(animationSpec = tween(delayMillis = 500)),
                exit = fadeOut(),
            ) {
                Text(
                    text = stringResource(
                        R.string.scan_product_in_progress,
                    ),
                    style = MaterialTheme.typography.subtitle2
                )
            }
            // The removed-item row fades in after a 150ms delay once the text arrives, while both
            // empty-text panels fade out.
            AnimatedVisibility(
                // once itemRemovedText is set, the removed product's info is shown
                visible = itemRemovedText.isNotEmpty(),
                enter = fadeIn(animationSpec = tween(delayMillis = 150)),
                exit = fadeOut(),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The product image and its 16dp spacer appear only when showProductImages is
                    // true, matching the green background choice above.
                    if (showProductImages) {
                        ProductImage(
                            modifier = Modifier,
                            imageUrl = itemRemovedImageUrl,
                            contentDescription =
                            context.getString(R.string.product_image_details_content_description),
                            positiveImpact = false
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                    Text(
                        modifier = Modifier,
                        text = itemRemovedText,
                        style = MaterialTheme.typography.subtitle2,
                        color = colors.foregroundPrimary,
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_check_bold),
                        contentDescription = null,
                        alignment = Alignment.Center,
                        modifier = Modifier
                            .size(22.dp)
                            .clickable { },
                        )
                }
            }
            // Cancel is offered only before anything is removed, and it is disabled while a scan
            // is pending so the removal cannot be cancelled mid-scan.
            if (itemRemovedText.isEmpty()) {
                IcaButton(
                    modifier = Modifier
                        .align(Alignment.BottomCenter),
                    type = IcaButtonType.White,
                    text = stringResource(R.string.cancel),
                    enabled = !isScanPending,
                    onClick = { onCancel() }
                )
            }
        }
    }
}

/**
 * Renders the cart with a collapsed sheet built from the current density, one mock entry, a total
 * count of 65 and fixed totals, with every event ignored.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO or Configuration.UI_MODE_TYPE_NORMAL)
@Composable
fun ShoppingCartPreview() {
    ShoppingCart(
        bottomSheetState = BottomSheetState(BottomSheetValue.Collapsed, LocalDensity.current),
        items = listOf(mssEntityMock),
        lastScannedItemId = null,
        totalItemsCount = 65,
        totals = MssTotals(amountDue = 255.45f, discountAmount = 16.50f, discountableOrderAmount = 255.45f),
        entity = null,
        plusMinusUiState = PlusMinusUiState(loadingDelay = 0, isPlusMinus20CodesEnabled = false),
        hideHeader = false,
        isEditable = true,
        paymentPanelMaxHeight = 92.dp,
        onEvent = {},
    )
}
