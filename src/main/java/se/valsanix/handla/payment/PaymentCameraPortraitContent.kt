/*
 * Turns the padding passed to a screen content lambda into the portrait camera layout. When
 * invoked with PaddingValues, it derives a vertical offset from the top padding and opens a
 * BoxWithConstraints so the inner box can read its size constraints. All other constructor values
 * pass unchanged to PaymentCameraPortraitBox, which is built and invoked inside that box on each
 * composition.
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

internal class PaymentCameraPortraitContent(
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
    operator fun invoke(innerPadding: PaddingValues) { innerPadding.run {
        // Top padding plus 16 dp; for example, a 56 dp top inset gives an offsetY of 72 dp. The
        // full innerPadding is still passed on so the box can apply the bottom inset.
        val offsetY = this.calculateTopPadding() + 16.dp

        BoxWithConstraints {
            // Here this is the BoxWithConstraintsScope, not the outer PaddingValues receiver,
            // because Kotlin resolves this to the innermost receiver.
            PaymentCameraPortraitBox(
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
                lifecycleOwner = lifecycleOwner
            )(this)
        }
    } }
}
