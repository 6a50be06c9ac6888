/*
 * Lays out the camera overlay and the landscape payment content inside the constraints from
 * BoxWithConstraints. The overlay fades with visibilityState, which is read during composition, so
 * a change to it recomposes this block. The landscape content is composed regardless of that state
 * and receives the box's maximum size.
 */
package se.valsanix.handla.payment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LifecycleOwner

import se.valsanix.handla.accounts.ui.payment.PayCard
import se.valsanix.handla.camera.BarcodeAnalyzer
import se.valsanix.handla.camera.ScanResponse

@Suppress("detekt.LongMethod", "LongParameterList")
internal class PaymentCameraInnerContent(
    private val innerPadding: PaddingValues,
    private val offsetY: Dp,
    private val selectedCard: PayCard,
    private val cards: List<PayCard>?,
    private val isScanPending: Boolean,
    private val scanResponse: ScanResponse,
    private val barcodeAnalyzer: BarcodeAnalyzer,
    private val showPaymentCamera: Boolean,
    private val debugActualBarcodeScanArea: Boolean,
    private val onSelectCard: (PayCard) -> Unit,
    private val onBack: () -> Unit,
    private val onChangeCard: () -> Unit,
    private val visibilityState: MutableState<Boolean>,
    private val modifier: Modifier,
    private val lifecycleOwner: LifecycleOwner,
) {
    @Suppress("LongMethod", "detekt.LongMethod")
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // Fades in over 125 ms and out over 300 ms, the reverse of the timings used for the
        // overlay in ContentLandscapeAnimatedContent.
        AnimatedVisibility(
            visible = visibilityState.value,
            enter = fadeIn(animationSpec = tween(125)),
            exit = fadeOut(animationSpec = tween(300)),
        ) {
            // Receives the AnimatedVisibilityScope as this. modifier, offsetY and
            // showPaymentCamera are passed by position, so their order must match the
            // PaymentCameraOverlayContent constructor.
            PaymentCameraOverlayContent(
                modifier,
                offsetY,
                showPaymentCamera,
                lifecycleOwner = lifecycleOwner,
                barcodeAnalyzer = barcodeAnalyzer,
            )(this)
        }

        // maxWidth and maxHeight come from the incoming constraints and are Dp.Infinity when the
        // parent leaves that dimension unbounded.
        val boxWidth: Dp = boxWithConstraintsScope.maxWidth
        val boxHeight: Dp = boxWithConstraintsScope.maxHeight

        // Composed after the overlay block on every recomposition, whatever visibilityState holds.
        // boxWidth and boxHeight let it size itself to the measured area.
        PaymentCameraContentLandscape(
            innerPadding = innerPadding,
            offsetY = offsetY,
            selectedCard = selectedCard,
            cards = cards,
            isScanPending = isScanPending,
            scanResponse = scanResponse,
            barcodeAnalyzer = barcodeAnalyzer,
            showPaymentCamera = showPaymentCamera,
            debugActualBarcodeScanArea = debugActualBarcodeScanArea,
            boxHeight = boxHeight,
            boxWidth = boxWidth,
            onSelectCard = onSelectCard,
            onBack = onBack,
            onChangeCard = onChangeCard,
        )
    }
}
