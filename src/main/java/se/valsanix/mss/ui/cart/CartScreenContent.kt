/*
 * Builds the cart screen as layered Compose UI inside a box whose size constraints are known. The
 * Content method first derives sheet and camera preview sizes from those constraints and writes
 * them back into the view model. It then draws a bottom-sheet scaffold with the camera content
 * beneath it, followed by overlays such as dialogs, scan-mode panels, warnings and the permission
 * screen. Layers drawn later sit above earlier ones. Each layer's visibility follows a view model
 * flag, and user actions go back through viewModel.onEvent. Two LaunchedEffects respond to state
 * changes in the offer sheet and the lifecycle.
 */
package se.valsanix.mss.ui.cart

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.google.accompanist.permissions.PermissionState
import kotlinx.coroutines.CoroutineScope
import se.valsanix.mss.R
import se.valsanix.mss.ui.bulkdiscount.dialog.BulkDiscountDialogViewModel
import se.valsanix.mss.ui.common.BadConnectivityWarning
import se.valsanix.mss.ui.common.ICAErrorDialog
import se.valsanix.mss.ui.common.KeepScreenOn
import se.valsanix.mss.ui.common.toDp
import se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialogViewModel
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.bottomSheetCornerRadius
import se.valsanix.mss.ui.theme.cameraPreviewBottomOffset

/**
 * Holds the sheet states, view models, permission state and scope supplied by the caller, and
 * keeps no state of its own; Content must run inside a BoxWithConstraintsScope because it reads
 * maxHeight and maxWidth.
 */
class CartScreenContent(
    private val viewModel: CartScreenViewModel,
    private val modifier: Modifier,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val offerDetailsBottomSheetScaffoldState: ModalBottomSheetState,
    private val bulkDiscountDialogViewModel: BulkDiscountDialogViewModel,
    private val offerDetailsDialogViewModel: OfferDetailsDialogViewModel,
    private val lifecycleState: State<Lifecycle.State>,
    private val cameraPermissionState: PermissionState,
    private val coroutineScope: CoroutineScope,
    private val cameraPermissionAppSettingsLaunched: MutableState<Boolean>,
    private val context: Context
) {
    /**
     * Recomputes all sizes on every recomposition, so a change in the box constraints updates the
     * peek height, preview size and expanded sheet height together.
     */
    @Composable
    fun BoxWithConstraintsScope.Content() {
        KeepScreenOn()
        // The peek height is a fixed share of the box height, for example 800dp divided by a ratio
        // of 2 gives 400dp; it is stored on the view model because the confirmation card offset
        // below also reads it.
        viewModel.bottomSheetPeakHeight = maxHeight / viewModel.cameraPreviewHeightRatio

        // The fully expanded sheet stops below the status bar and the top bar; for example 800dp
        // minus a 24dp inset minus a 56dp bar gives 720dp; both values are converted to dp with
        // toDp before subtracting.
        val bottomSheetExpandedHeight = maxHeight - WindowInsets.statusBars.getTop(LocalDensity.current)
            .toDp() - viewModel.topBarHeight.toDp()
        // The preview fills the space above the peeked sheet plus cameraPreviewBottomOffset, so it
        // reaches into the area the sheet covers; with an 800dp box and a 400dp peek it is 400dp
        // plus that offset.
        val cameraPreviewBoxHeight = maxHeight - viewModel.bottomSheetPeakHeight + cameraPreviewBottomOffset
        val cameraPreviewBoxWidth = maxWidth
        // Stored as a width-to-height Pair with the full box width.
        viewModel.cameraPreviewSize = cameraPreviewBoxWidth to cameraPreviewBoxHeight


        // The sheet can be dragged only in add scan mode, and only when the cart has items or
        // shopping lists are enabled; in any other case it stays at its peek height.
        BottomSheetScaffold(
            modifier = modifier
                .navigationBarsPadding(),
            scaffoldState = bottomSheetScaffoldState,
            sheetContent = CartScreenBottomSheetContent(
                viewModel,
                bottomSheetScaffoldState,
                bottomSheetExpandedHeight
            ).content,
            sheetGesturesEnabled = viewModel.isScanModeAdd() &&
                (viewModel.cartItems.isNotEmpty() || viewModel.areShoppingListsEnabled),
            sheetShape = RoundedCornerShape(
                topStart = bottomSheetCornerRadius,
                topEnd = bottomSheetCornerRadius,
                bottomStart = 0.dp,
                bottomEnd = 0.dp,
            ),
            sheetPeekHeight = viewModel.bottomSheetPeakHeight,
            content = {
                CartScreenSheetContent(
                    cameraPreviewHeight = cameraPreviewBoxHeight,
                    bottomSheetScaffoldState = bottomSheetScaffoldState,
                    viewModel = viewModel,
                    coroutineScope = coroutineScope
                )(it)
            }
        )

        // Restarts whenever the sheet settles into a new value. Once the sheet has settled hidden
        // (swiped down, scrim tapped or Back), the flag is cleared, so the offer details close.
        LaunchedEffect(offerDetailsBottomSheetScaffoldState.currentValue) {
            // The effect's own coroutine scope is passed in, so the hider's work is cancelled when
            // the effect restarts or leaves composition.
            CartScreenOfferDetailsHider(offerDetailsBottomSheetScaffoldState, viewModel)(this)
        }

        // The bulk discount dialog fades in and out according to its own view model's flag,
        // independent of the cart view model.
        AnimatedVisibility(
            visible = bulkDiscountDialogViewModel.showBulkDiscountDialog,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            BulkDiscountDialogContent(bulkDiscountDialogViewModel)(this)
        }

        // storeType is null when the cart view model has no current store.
        ExternalOfferContent(
            isVisible = offerDetailsDialogViewModel.uiState.showExternalOffers,
            externalOffers = offerDetailsDialogViewModel.uiState.externalOffers,
            storeType = viewModel.currentStore?.storeType,
            onEvent = offerDetailsDialogViewModel::onEvent
        )

        // Aligns its children to the bottom centre, so the payment row, offer sheet and scan-mode
        // panels stack from the bottom edge, with later children drawn over earlier ones.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            val colors = LocalIcaColors.current
            // The condition reduces to this: the cart has items, and either shopping lists are
            // disabled or tab 0 is selected; with lists enabled and tab 1 selected, the row slides
            // out.
            AnimatedVisibility(
                modifier = Modifier
                    .navigationBarsPadding(),
                visible = (viewModel.cartItems.isNotEmpty() && !viewModel.areShoppingListsEnabled) ||
                        (viewModel.cartItems.isNotEmpty() && viewModel.areShoppingListsEnabled && viewModel.selectedTab == 0),
                enter = slideInVertically { it },
                exit = slideOutVertically { it },
            ) {
                CartScreenPaymentRow(viewModel, bottomSheetScaffoldState, coroutineScope)
            }

            // The modal sheet is composed only while showOfferDetails is set; its content is
            // empty, so only the sheet and a black scrim at 60 percent alpha appear over the
            // screen.
            if (viewModel.showOfferDetails) {
                ModalBottomSheetLayout(
                    modifier = Modifier.background(Color.Transparent),
                    sheetState = offerDetailsBottomSheetScaffoldState,
                    sheetContent = { with(CartOfferSheetContent(viewModel, bottomSheetExpandedHeight)) { Content() } },
                    sheetShape = RoundedCornerShape(
                        topStart = bottomSheetCornerRadius,
                        topEnd = bottomSheetCornerRadius,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    ),
                    sheetBackgroundColor = Color.Transparent,
                    scrimColor = colors.constantBlack.copy(alpha = 0.6f),
                    content = { },
                )
            }

            // In remove scan mode the panel slides up from below by its full height over 200ms.
            AnimatedVisibility(
                modifier = Modifier
                    .navigationBarsPadding(),
                visible = viewModel.isScanModeRemove(),
                enter = slideInVertically(animationSpec = tween(200)) { it },
                exit = slideOutVertically(animationSpec = tween(200)) { it }
            ) {
                with(CartRemoveItemContent(viewModel)) { Content() }
            }

            AnimatedVisibility(
                modifier = Modifier
                    .navigationBarsPadding(),
                visible = viewModel.isScanModePay(),
                enter = slideInVertically(animationSpec = tween(200)) { it },
                exit = slideOutVertically(animationSpec = tween(200)) { it }
            ) {
                // Shown only in pay scan mode, with the same 200ms slide as the remove panel.
                CartScreenQrCodeContent(viewModel)
            }
        }

        // Placed outside the bottom-aligned box, so the dev settings panel is drawn over the
        // payment row and scan-mode panels.
        AnimatedVisibility(
            modifier = Modifier
                .navigationBarsPadding(),
            visible = viewModel.showDevSettingsPanel,
            enter = fadeIn(),
            exit = fadeOut()
        ) { with(DevSettingsPanelContent(viewModel)) { Content() } }

        // Shown while an error is pending; dismissing it sends OnErrorDialogDismiss.
        viewModel.pendingErrorEvent?.let { error ->
            ICAErrorDialog(
                title = error.title,
                text = error.text,
                onClick = { viewModel.onEvent(CartScreenEvent.OnErrorDialogDismiss) }
            )
        }

        // Confirming this dialog sends OnTripSessionEnded rather than a plain dismiss event.
        if (viewModel.tripResetDueToInactivity) {
            ICAErrorDialog(
                title = stringResource(R.string.trip_reset_due_to_inactivity_title),
                text = stringResource(R.string.trip_reset_due_to_inactivity),
                onClick = { viewModel.onEvent(CartScreenEvent.OnTripSessionEnded) }
            )
        }

        // Yes and No each send their own event.
        if (viewModel.isScannedOkDialogPending) {
            AllArticlesScannedOkDialog(
                showOverlay = true,
                onYes = { viewModel.onEvent(CartScreenEvent.OnScannedOkYesClick) },
                onNo = { viewModel.onEvent(CartScreenEvent.OnScannedOkNoClick) }
            )
        }

        // Fades in while leaving the trip is pending.
        AnimatedVisibility(
            visible = viewModel.isLeaveTripPending,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            with(CartScreenCancelPurchaseDialog(viewModel)) { Content() }
        }

        // Floats 12dp above the peeked sheet. Its fade-out waits 2500ms and then runs for 250ms,
        // so the card stays on screen for about 2.5 seconds after the flag clears.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomCenter).offset(
                y = -(viewModel.bottomSheetPeakHeight) - 12.dp
            ),
            visible = viewModel.shouldShowConfirmationCard,
            enter = fadeIn(),
            exit = fadeOut(animationSpec = tween(250, 2500)),
        ) {
            with(CartScreenSelectedItem(viewModel, bottomSheetScaffoldState)) { Content() }
        }

        // Fades in over 500ms with no delay and fades out with the default spec.
        AnimatedVisibility(
            visible = viewModel.showBadConnectivityWarning,
            enter = fadeIn(tween(500, 0)),
            exit = fadeOut(),
            content = { BadConnectivityWarning() }
        )

        // disable click/touch events from bleeding into home screen buttons
        if (viewModel.isScanPending) {
            // Drawn after the dialogs and card, so it blocks taps on them while a scan is pending;
            // the permission overlay drawn later still receives input.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
                    // Consumes clicks without showing a ripple
                    .composed {
                        clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) { }
                    }
            )
        }

        // Restarts on each lifecycle change. After returning to RESUMED from app settings, it
        // clears the flag first so the request runs once per settings visit, and it asks again
        // only if permission is still missing.
        LaunchedEffect(lifecycleState.value) {
            if (lifecycleState.value == Lifecycle.State.RESUMED && cameraPermissionAppSettingsLaunched.value) {
                cameraPermissionAppSettingsLaunched.value = false
                if (!cameraPermissionState.hasPermission) {
                    cameraPermissionState.launchRecordedPermissionRequest()
                }
            }
        }

        // Visible when a full-screen overlay is set or camera permission is missing; it waits
        // 500ms before fading in.
        AnimatedVisibility(
            modifier = Modifier
                .navigationBarsPadding(),
            visible = viewModel.shouldShowFullScreenOverlay != null || !cameraPermissionState.hasPermission,
            enter = fadeIn(tween(delayMillis = 500)),
            exit = fadeOut(),
        ) {
            CartScreenPermissionContent(
                viewModel,
                cameraPermissionState,
                context,
                cameraPermissionAppSettingsLaunched
            )(this)
        }

    }
}
