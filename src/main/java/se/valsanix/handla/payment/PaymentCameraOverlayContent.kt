/*
 * Wraps PaymentCameraOverlay so it can be called from an AnimatedVisibility content block,
 * forwarding the values stored at construction.
 */
package se.valsanix.handla.payment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LifecycleOwner

import se.valsanix.handla.camera.BarcodeAnalyzer

internal class PaymentCameraOverlayContent(
    private val modifier: Modifier,
    private val offsetY: Dp,
    private val showPaymentCamera: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val barcodeAnalyzer: BarcodeAnalyzer,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // interactive is always true on this path. The other arguments are the constructor values,
        // passed through unchanged.
        PaymentCameraOverlay(
            modifier = modifier,
            offsetY = offsetY,
            interactive = true,
            showPaymentCamera = showPaymentCamera,
            lifecycleOwner = lifecycleOwner,
            barcodeAnalyzer = barcodeAnalyzer,
        )
    }
}
