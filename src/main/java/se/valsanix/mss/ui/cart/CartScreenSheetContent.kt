/*
 * Builds the cart screen's camera area. It is a fixed-height box that holds the barcode camera
 * preview, an optional bulk discount progress bar pinned to its bottom end, and an overlay that
 * fades in while the bottom sheet is expanded. Every displayed value is read from the cart view
 * model and its gamification delegate.
 */
package se.valsanix.mss.ui.cart

import se.valsanix.mss.ui.theme.ScanBoxAspectRatio
import se.valsanix.mss.ui.theme.scanBoxHorizontalPadding
import se.valsanix.mss.ui.theme.scanBoxTopPadding
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import se.valsanix.mss.bulk.ProgressBarState
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.ui.bulkdiscount.gamificationbar.BulkDiscountGamificationBar

/**
 * Because it extends a composable function type, an instance can be passed wherever content taking
 * PaddingValues is expected.
 */
internal class CartScreenSheetContent(
    private val cameraPreviewHeight: Dp,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val viewModel: CartScreenViewModel,
    private val coroutineScope: CoroutineScope
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
        // The box and the preview both use cameraPreviewHeight. With TopStart alignment, children
        // sit at the top-left unless they set their own alignment, as the progress bar does.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = cameraPreviewHeight),
            contentAlignment = Alignment.TopStart
        ) {
            // The event handler is remembered per view model, so the preview keeps one handler
            // instance across recompositions. The barcode menu is enabled only when click-to-scan
            // is enabled and showBarcodeMenu is also true.
            CameraPreview(
                bottomSheetState = bottomSheetScaffoldState.bottomSheetState,
                toolbarTitle = viewModel.currentStore?.storeName,
                action = remember(viewModel) { CartScreenEventHandler(viewModel) },
                scanMode = viewModel.scanMode,
                scanResponse = viewModel.scanResponse,
                scanPending = viewModel.isScanPending,
                boundingBox = viewModel.barcodeBoundingBox,
                scanBoxHorizontalPadding = scanBoxHorizontalPadding.value,
                scanBoxTopPadding = scanBoxTopPadding.value,
                scanBoxAspectRatio = ScanBoxAspectRatio,
                modifier = Modifier.height(height = cameraPreviewHeight),
                isClickToScanEnabled = viewModel.shouldEnableClickToScan,
                isBarcodeScanMenuEnabled = viewModel.shouldEnableClickToScan &&
                    viewModel.showBarcodeMenu,
                shouldShowStoreName = viewModel.shouldShowStoreName,
                barcodeAnalyzer = viewModel.barcodeAnalyzer
            )

            // The bar is drawn only when the delegate holds a bulk discount with a purchase
            // requirement. A missing store type falls back to Supermarket.
            viewModel.bulkDiscountGamificationBarViewModelDelegate
                .bulkDiscountWithPurchaseRequirement?.run {
                    // shouldShowWithDelay needs all four conditions: a last scanned item, an OK
                    // scan response, shopping lists enabled and tab index 1. The bar sits 22 dp
                    // above the bottom edge with 8 dp side padding.
                    BulkDiscountGamificationBar(
                        bonusBasedAmount = viewModel.totals.discountableOrderAmount,
                        discount = this,
                        isDiscountReached =
                            viewModel.bulkDiscountGamificationBarViewModelDelegate
                                .isBulkDiscountReached,
                        storeType = viewModel.bulkDiscountGamificationBarViewModelDelegate.storeType
                            ?: StoreType.Supermarket,
                        isMinimized = viewModel.bulkDiscountGamificationBarViewModelDelegate
                            .gamificationBarState == ProgressBarState.Minimized,
                        shouldShowWithDelay = viewModel.lastScannedItemId != null
                            && viewModel.scanResponse == ScanResponse.OK
                            && viewModel.areShoppingListsEnabled
                            && viewModel.selectedTab == 1,
                        onEvent = viewModel.bulkDiscountGamificationBarViewModelDelegate.let { delegate ->
                            remember(delegate) { delegate::onEvent }
                        },
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .offset(y = (-22).dp)
                            .padding(start = 8.dp, end = 8.dp)
                    )
                }

            // The overlay fades in when the sheet expands and fades out when it collapses.
            AnimatedVisibility(
                visible = bottomSheetScaffoldState.bottomSheetState.isExpanded,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // A new overlay object is built on each recomposition and invoked with this
                // AnimatedVisibilityScope.
                CartScreenOverlayContent(
                    coroutineScope = coroutineScope,
                    bottomSheetScaffoldState = bottomSheetScaffoldState
                )(this)
            }
        }
    }
}
