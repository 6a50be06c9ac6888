package se.valsanix.mss.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Renders the BasketIdQR component with data from the provided view model.
 *
 * Retrieves the basket ID, pin code, and show numeric code from the view model and passes them to the BasketIdQR composable function.
 *
 * @param viewModel The view model that provides the data for the BasketIdQR composable.
 */
internal class IcaContactStaffBasketIdQr8(private val viewModel: IcaContactStoreStaffViewModel) {
    @Composable
    operator fun invoke() {
        // Keyed on viewModel, remember gives BasketIdQR the same onEvent instance on every
        // recomposition; passing a different view model creates a new reference.
        BasketIdQR(
            basketId = viewModel.staffContact.basketId,
            pinCode = viewModel.staffContact.pinCode,
            showNumericCode = viewModel.showNumericCode,
            onEvent = remember<(IcaContactStoreStaffEvent) -> Unit>(viewModel) { viewModel::onEvent }
        )
    }
}
