/*
 * Turns off the view model's offer-details flag once the modal bottom sheet reports Hidden.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope

internal class CartScreenOfferDetailsHider(
    private val offerDetailsBottomSheetScaffoldState: ModalBottomSheetState,
    private val viewModel: CartScreenViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // currentValue changes only after the sheet settles, so a sheet still closing keeps the
        // flag set.
        if (offerDetailsBottomSheetScaffoldState.currentValue == ModalBottomSheetValue.Hidden) {
            viewModel.showOfferDetails = false
        }
    }
}
