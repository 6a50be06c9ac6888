/*
 * Shows the QR code that starts payment, sized to the view model's bottom sheet peak height, and
 * reports cancel as OnPayCancelledClick.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AnimatedVisibilityScope.CartScreenQrCodeContent(
    viewModel: CartScreenViewModel,
) {
    QrCodeToInitiatePayment(
        modifier = Modifier.height(viewModel.bottomSheetPeakHeight),
        onCancel = {
            viewModel.onEvent(CartScreenEvent.OnPayCancelledClick)
        },
    )
}
