/*
 * Lays out the portrait payment camera screen inside a BoxWithConstraints scope, with a fading
 * camera overlay composed beneath the payment content. Its constructor values are only read during
 * composition, and PaymentCameraPortraitContent builds a new instance each time it composes. The
 * overlay's visibility follows the shared visibilityState, so whichever code flips that state
 * makes this block recompose. The box's measured maxHeight and maxWidth go to PaymentCameraContent
 * together with the card, scan and callback values.
 */
package se.valsanix.handla.payment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import se.valsanix.handla.accounts.ui.payment.PayCard
import se.valsanix.handla.camera.BarcodeAnalyzer
import se.valsanix.handla.camera.ScanResponse

internal class PaymentCameraPortraitBox(
    private val innerPadding: PaddingValues,
    private val offsetY: Dp,
    private val selectedCard: PayCard,
    private val cards: List<PayCard>,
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
    private val lifecycleOwner: LifecycleOwner
) {

    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) { boxWithConstraintsScope.run {
        // Fade-in takes 125 ms and fade-out 300 ms, so the overlay appears quickly and leaves more
        // slowly; once the exit finishes, the overlay is removed from composition.
        AnimatedVisibility(
            visible = visibilityState.value,
            enter = fadeIn(animationSpec = tween(durationMillis = 125)),
            exit = fadeOut(animationSpec = tween(durationMillis = 300))
        ) {
            // Only the overlay receives the caller's modifier, and it is invoked with the
            // AnimatedVisibilityScope as its argument.
            PaymentCameraPortraitOverlay(modifier, offsetY, showPaymentCamera, lifecycleOwner, barcodeAnalyzer)(this)
        }

        // Starts from a fresh Modifier rather than the supplied one, adding 16 dp to the bottom
        // inset; for example, a 24 dp inset gives 40 dp.
        val paddedModifier = Modifier.padding(
            bottom = innerPadding.calculateBottomPadding() + 16.dp,
        )

        PaymentCameraContent(
            modifier = paddedModifier,
            offsetY = offsetY,
            selectedCard = selectedCard,
            cards = cards,
            isScanPending = isScanPending,
            scanResponse = scanResponse,
            barcodeAnalyzer = barcodeAnalyzer,
            showPaymentCamera = showPaymentCamera,
            debugActualBarcodeScanArea = debugActualBarcodeScanArea,
            maxHeight = maxHeight,
            maxWidth = maxWidth,
            onSelectCard = onSelectCard,
            onBack = onBack,
            onChangeCard = onChangeCard
        )
    } }
}
