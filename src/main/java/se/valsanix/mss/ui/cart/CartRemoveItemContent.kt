/*
 * Renders the cart's remove-item panel inside an animated visibility block, passing view model
 * state straight through to ShoppingCartRemoveItem.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class CartRemoveItemContent(
    private val viewModel: CartScreenViewModel,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The dismiss lambda is remembered per view model, so recomposition keeps the same
        // instance, and calling it turns remove mode off. The panel height follows
        // bottomSheetPeakHeight.
        ShoppingCartRemoveItem(
            viewModel.isScanPending,
            viewModel.itemRemovedText,
            viewModel.itemRemovedImageUrl,
            viewModel.areProductImagesEnabled,
            remember(viewModel) { { viewModel.onRemoveModeChanged(false) } },
            Modifier.height(viewModel.bottomSheetPeakHeight),
        )
    }
}
