/*
 * Adapts PaymentCameraOverlay to an AnimatedVisibility content block. It stores the camera
 * parameters and composes the overlay with them when invoked with the animation scope. The scope
 * is taken as an argument so that this block can call the instance directly.
 */
package se.valsanix.handla.payment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LifecycleOwner
import se.valsanix.handla.camera.BarcodeAnalyzer

internal class PaymentCameraPortraitOverlay(
    private val modifier: Modifier,
    private val offsetY: Dp,
    private val showPaymentCamera: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val barcodeAnalyzer: BarcodeAnalyzer
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The third parameter of PaymentCameraOverlay keeps its default value.
        PaymentCameraOverlay(
            modifier = modifier,
            offsetY = offsetY,
            showPaymentCamera = showPaymentCamera,
            lifecycleOwner = lifecycleOwner,
            barcodeAnalyzer = barcodeAnalyzer
        )
    }
}
