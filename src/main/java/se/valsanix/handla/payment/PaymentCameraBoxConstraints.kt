/*
 * Measures the available space for the payment camera screen and hands it to
 * PaymentCameraInnerContent, together with a top offset derived from the scaffold padding. The
 * class only stores its inputs. Each invoke builds a new inner content object and calls it with
 * the BoxWithConstraintsScope.
 */
package se.valsanix.handla.payment

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner

import se.valsanix.handla.accounts.ui.payment.PayCard
import se.valsanix.handla.camera.BarcodeAnalyzer
import se.valsanix.handla.camera.ScanResponse

@Suppress("detekt.LongMethod", "LongParameterList")
internal class PaymentCameraBoxConstraints(
    private val selectedCard: PayCard,
    private val cards: List<PayCard>?,
    private val isScanPending: Boolean,
    private val scanResponse: ScanResponse,
    private val barcodeAnalyzer: BarcodeAnalyzer,
    private val showPaymentCamera: Boolean,
    // to toggle QR code frame on and off for debugging
    private val debugActualBarcodeScanArea: Boolean,
    private val onSelectCard: (PayCard) -> Unit,
    private val onBack: () -> Unit,
    private val onChangeCard: () -> Unit,
    private val visibilityState: MutableState<Boolean>,
    private val modifier: Modifier,
    private val lifecycleOwner: LifecycleOwner,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Adds 8 dp under the top inset, so a top padding of 56 dp gives an offsetY of 64 dp. Both
        // the overlay and the landscape content receive this value.
        val offsetY = innerPadding.calculateTopPadding() + 8.dp

        // The constraints measured here decide the box size that the inner content reads as
        // maxWidth and maxHeight.
        BoxWithConstraints {
            // cards stays nullable and is passed on unchanged. innerPadding is also passed on,
            // alongside the offset already derived from it.
            PaymentCameraInnerContent(
                innerPadding = innerPadding,
                offsetY = offsetY,
                selectedCard = selectedCard,
                cards = cards,
                isScanPending = isScanPending,
                scanResponse = scanResponse,
                barcodeAnalyzer = barcodeAnalyzer,
                showPaymentCamera = showPaymentCamera,
                debugActualBarcodeScanArea = debugActualBarcodeScanArea,
                onSelectCard = onSelectCard,
                onBack = onBack,
                onChangeCard = onChangeCard,
                visibilityState = visibilityState,
                modifier = modifier,
                lifecycleOwner = lifecycleOwner,
            )(this)
        }
    }
}
