/*
 * Places the payment scan box on screen, pushed down by offsetY and inset on both sides by the
 * shared horizontal padding, then sized to a fixed height and width. The scan response, pending
 * flag and back callback go unchanged to PaymentCameraScanBox.
 */
package se.valsanix.handla.payment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import se.valsanix.handla.camera.ScanResponse
import se.valsanix.handla.camera.icaScanBoxHorizontalPadding

class PaymentCameraScanBoxAnimated(
    private val offsetY: Dp,
    private val scanBoxHeight: Dp,
    private val scanBoxWidth: Dp,
    private val scanResponse: ScanResponse,
    private val isScanPending: Boolean,
    private val onBack: () -> Unit

) {
    /**
     * As an extension on AnimatedVisibilityScope, Content can only be called from inside
     * AnimatedVisibility content.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Box(
            modifier =
                Modifier
                    .padding(
                        start = icaScanBoxHorizontalPadding,
                        top = offsetY,
                        end = icaScanBoxHorizontalPadding
                    )
                    .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The box is centred in a full-width container, so a scanBoxWidth narrower than the
            // padded width leaves equal space on each side.
            PaymentCameraScanBox(
                Modifier
                    .height(scanBoxHeight)
                    .width(scanBoxWidth)
                    .align(Alignment.Center),
                scanResponse,
                isScanPending,
                onBack)
        }
    }
}
