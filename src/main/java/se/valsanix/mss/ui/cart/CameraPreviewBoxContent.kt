/*
 * Builds the camera layer of the cart screen inside a BoxWithConstraints, and stacks its parts in
 * drawing order. The parts are the live camera preview, an accent-coloured cover shown while the
 * bottom sheet is not collapsed, the scan box frame overlay, the analyzer's scan box sizing, the
 * scan indicators, the top app bar and the barcode bounding box. All state comes in through the
 * constructor, and all user actions and layout measurements go back out through onEvent. The scan
 * box size is computed once per call from the scope's maximum width and shared by the overlay and
 * the indicators.
 */
package se.valsanix.mss.ui.cart

import android.graphics.Rect
import android.os.Build

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner

import com.google.common.util.concurrent.ListenableFuture

import java.util.concurrent.ExecutorService

import se.valsanix.ids.foundation.colors.IcaColors

/**
 * The constructor fixes every input, so new state needs a new instance. invoke must run inside a
 * BoxWithConstraintsScope because it reads that scope's maxWidth and maxHeight.
 */
internal class CameraPreviewBoxContent(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val lifecycleOwner: LifecycleOwner,
    private val cameraExecutor: ExecutorService,
    private val barcodeAnalyzer: BarcodeAnalyzer,
    private val showCameraOverlay: MutableState<Boolean>,
    private val cameraPreviewScanBoxHorizontalPadding: Float,
    private val cameraPreviewScanBoxAspectRatio: Float,
    private val cameraPreviewScanBoxTopPadding: Float,
    private val colors: IcaColors,
    private val bottomSheetState: BottomSheetState,
    private val scanPending: Boolean,
    private val scanResponse: ScanResponse,
    private val scanMode: ScanMode,
    private val showBarcodeMenu: Boolean,
    private val onEvent: (CartScreenEvent) -> Unit,
    private val barcodeBoundingBox: Rect?,
    private val storeName: String,
    private val showClickToScan: Boolean,
    private val showStoreName: Boolean,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val boxMaxWidth = scope.maxWidth
        val boxMaxHeight = scope.maxHeight

        // This block and the cover below test opposite conditions on the sheet's currentValue, so
        // only one of them is targeted visible at a time. While one fades out and the other fades
        // in, both can be drawn together.
        AnimatedVisibility(
            visible = bottomSheetState.currentValue == BottomSheetValue.Collapsed,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            with(
                CameraPreviewContent(
                    cameraProviderFuture,
                    lifecycleOwner,
                    cameraExecutor,
                    barcodeAnalyzer,
                    showCameraOverlay
                )
            ) { invoke() }
        }

        // The cover fades in over 300 ms but fades out over 1000 ms. When the sheet collapses, the
        // preview therefore appears underneath while the cover is still slowly fading.
        AnimatedVisibility(
            visible = bottomSheetState.currentValue != BottomSheetValue.Collapsed,
            enter = fadeIn(animationSpec = tween(durationMillis = 300)),
            exit = fadeOut(animationSpec = tween(durationMillis = 1_000)),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.accent),
            )
        }

        // The padding is a Float treated as dp and taken off both sides. For example, with
        // maxWidth 360dp, padding 24 and aspect ratio 2, the width is 360 - 48 = 312dp and the
        // height is 156dp.
        val scanBoxWidth = (boxMaxWidth - (cameraPreviewScanBoxHorizontalPadding * 2).dp)
        val scanBoxHeight = scanBoxWidth / cameraPreviewScanBoxAspectRatio
        // The scan box frame overlay is only drawn on API 27 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            AnimatedVisibility(
                visible = showCameraOverlay.value,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                with(
                    CameraPreviewOverlayContent(
                        cameraPreviewScanBoxHorizontalPadding.dp,
                        cameraPreviewScanBoxTopPadding.dp,
                        scanBoxWidth,
                        scanBoxHeight,
                    )
                ) { invoke() }
            }
        }

        // The analyzer gets the whole container's constraints rather than the computed scan box
        // size. It also gets the raw horizontal padding, top padding and aspect ratio values under
        // the parameter names shown.
        UpdateBarcodeAnalyzerScanBoxSize(
            maxWidth = boxMaxWidth,
            maxHeight = boxMaxHeight,
            scaleV = cameraPreviewScanBoxAspectRatio,
            scanBoxWidth = cameraPreviewScanBoxHorizontalPadding.dp,
            scanBoxWidthOffsetRight = cameraPreviewScanBoxTopPadding.dp,
            barcodeAnalyzer = barcodeAnalyzer,
        )

        // The indicators use the same computed size and the same padding offsets as the overlay,
        // so they line up with the drawn frame. The hint is hidden in Remove mode. Click-to-scan
        // here follows showBarcodeMenu, while the app bar's barcode button follows
        // showClickToScan.
        ScanBoxIndicators(
            modifier = Modifier
                .height(scanBoxHeight)
                .width(scanBoxWidth)
                .offset(
                    x = cameraPreviewScanBoxHorizontalPadding.dp,
                    y = cameraPreviewScanBoxTopPadding.dp
                ),
            showIndicator = scanPending,
            response = scanResponse,
            showHint = scanMode != ScanMode.Remove,
            showClickToScan = showBarcodeMenu,
            onEvent = onEvent,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .systemBarsPadding(),
        ) {
            // When showStoreName is false the title is an empty string. onGloballyPositioned
            // reports the bar height in pixels each time it is positioned, so this event can fire
            // repeatedly.
            TopAppBar(
                title = if (showStoreName) storeName else "",
                showBarcodeButton = showClickToScan,
                hasElevation = false,
                onBackClick = { onEvent(CartScreenEvent.OnBackClick) },
                onInfoClick = { onEvent(CartScreenEvent.OnDevSettingsClick) },
                onCloseClick = { onEvent(CartScreenEvent.OnCancelClick) },
                onEvent = onEvent,
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    onEvent(CartScreenEvent.OnTopAppBarHeightChanged(coordinates.size.height))
                }
            )
        }

        // The bounding box is drawn only while the barcode menu is hidden, and a null rectangle is
        // passed through unchanged.
        if (!showBarcodeMenu) {
            BarcodeBoundingBox(boundingBox = barcodeBoundingBox)
        }
    }
}
