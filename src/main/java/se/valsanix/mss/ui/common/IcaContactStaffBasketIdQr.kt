/*
 * Renders BasketIdQR from the view model's staff contact basket id, pin code and numeric-code
 * flag, and sends its events back to the view model through a remembered handler.
 */
package se.valsanix.mss.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class IcaContactStaffBasketIdQr(
    private val viewModel: IcaContactStoreStaffViewModel,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        val basketId = viewModel.staffContact.basketId
        val pinCode = viewModel.staffContact.pinCode
        val showNumericCode = viewModel.showNumericCode
        // Keyed on viewModel, so every recomposition reuses one handler instance, and a new one is
        // built only for a different view model.
        val onEvent = remember(viewModel) { IcaContactStaffBasketIdQrEventHandler(viewModel) }
        BasketIdQR(basketId, pinCode, showNumericCode, onEvent = onEvent)
    }
}
