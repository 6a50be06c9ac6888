package se.valsanix.mss.ui.cart

import android.graphics.Rect
import android.view.ViewGroup
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview as ComposePreview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import java.util.concurrent.Executors
import se.valsanix.mss.ui.common.toSp
import se.valsanix.mss.ui.theme.LocalIcaColors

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
    text: String?,
    scanMode: ScanMode,
    scanBoxFloating: Boolean,
    scanResponse: ScanResponse,
    scanBox: Rect?,
    scanBoxWidth: Dp,
    scanBoxWidthOffsetRight: Dp,
    scaleV: Float,
    modifier: Modifier = Modifier,
    loggedIn: Boolean = false,
    scanning: Boolean = false,
    initialized: Boolean = false,
    barcodeAnalyzer: BarcodeAnalyzer,
    onEvent: (CartScreenEvent) -> Unit,
) {
    val colors = LocalIcaColors.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Kept across recompositions, so the provider is requested only once.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    val executor = Executors.newSingleThreadExecutor()
    var surfaceProviderCalled by remember { mutableStateOf(false) }

    BoxWithConstraints(
        modifier = modifier.background(colors.foregroundSecondary), propagateMinConstraints = false
    ) {
        AndroidView(
            factory = { ctx ->
                val previewView = PreviewView(ctx).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                cameraProviderFuture.addListener({
                    // The listener runs only after the future completes, so get() returns without
                    // blocking.
                    val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                    // Preview and analysis both target 4:3, so the analyzed frame has the
                    // proportions the scan box mapping assumes.
                    val preview: Preview = Preview.Builder()
                        .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                        .build().also { preview ->
                            preview.setSurfaceProvider(previewView.surfaceProvider)
                            surfaceProviderCalled = true
                        }

                    val imageAnalyzer = ImageAnalysis.Builder()
                        .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                        .build().also {
                            // Frames are analyzed one at a time on this single background thread.
                            it.setAnalyzer(executor, barcodeAnalyzer)
                        }
                    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                    val useCaseGroup =
                        UseCaseGroup.Builder().addUseCase(preview).addUseCase(imageAnalyzer).build()
                    try {
                        // Clears earlier bindings, so a repeated factory run does not bind these
                        // use cases alongside old ones.
                        cameraProvider.unbindAll()
                        cameraProvider.bindToLifecycle(
                            lifecycleOwner, cameraSelector, useCaseGroup
                        )
                    } catch (exc: Exception) {
                        // Binding failed, so the preview surface is not treated as connected.
                        surfaceProviderCalled = false
                    }
                }, ContextCompat.getMainExecutor(context))

                previewView
            },
            modifier = Modifier.align(Alignment.Center)
        )
        UpdateBarcodeAnalyzerScanBoxSize(
            maxWidth = maxWidth,
            maxHeight = maxHeight,
            scaleV = scaleV,
            scanBoxWidth = scanBoxWidth,
            scanBoxWidthOffsetRight = scanBoxWidthOffsetRight,
            barcodeAnalyzer = barcodeAnalyzer
        )
        BarcodeImageAnalyzerLayout(
            onEvent = { onEvent(it) },
            Modifier
                .background(colors.foregroundSecondary)
                .align(Alignment.TopCenter),
            bottomSheetState = bottomSheetState,
            text = text,
            loggedIn = loggedIn,
            modifyScanBox = scanning,
            scanBoxWidth = scanBoxWidth,
            initialized = initialized,
            scanResponse = scanResponse,
            scanMode = scanMode,
            scanBoxFloating = scanBoxFloating,
            scanBoxWidthOffsetRight = scanBoxWidthOffsetRight
        )
    }
}

// Maps the scan box from screen units into the coordinates of the 480 x 640 analysis image.
@Composable
private fun UpdateBarcodeAnalyzerScanBoxSize(
    maxWidth: Dp,
    maxHeight: Dp,
    scaleV: Float,
    scanBoxWidth: Dp,
    scanBoxWidthOffsetRight: Dp,
    barcodeAnalyzer: BarcodeAnalyzer,
) {
    val imageWidth = 480f
    // Analysis pixels per horizontal screen unit, as returned by toSp.
    val xScaleV = imageWidth / maxWidth.toSp()
    val xLeftValue = scanBoxWidth.toSp() * xScaleV

    // Image height the screen spans once the 480 px image width is stretched to maxWidth. With 360
    // x 480 Dp this gives 480 * 480 / 360 = 640. With 360 x 640 Dp it gives about 853, and the
    // offset below becomes about -107.
    val heightFromScreenHeight = imageWidth * (maxHeight / maxWidth)
    val yScaleV = heightFromScreenHeight / maxHeight.toSp()
    // Adds half the gap between the 640 px image height and the height the screen spans, so the
    // top lines up with the centered image. That half-gap is negative when the screen is
    // relatively taller than 3:4.
    val yTopValue = scanBoxWidthOffsetRight.toSp() * yScaleV + (640 - heightFromScreenHeight) / 2

    val left = xLeftValue.toInt()
    val top = yTopValue.toInt()
    // Mirrors the left inset, so the box stays horizontally centered in the 480 px width.
    val right = 480 - left
    // Box height is its width divided by scaleV. With left 60 and scaleV 2, the width is 360 and
    // the height is 180.
    val bottom = ((480 - left * 2) / scaleV).toInt() + top
    val newScanBox = Rect(left, top, right, bottom)
    barcodeAnalyzer.setScanBox(newScanBox)
}
