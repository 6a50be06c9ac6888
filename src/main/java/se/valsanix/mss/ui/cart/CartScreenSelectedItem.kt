/*
 * Renders the last scanned cart item as a single animated card. The item is passed as both entity
 * and expandedEntity, so it is shown in its expanded form. Cart events go through a
 * CartScreenEventHandler that is remembered per view model, while the per-item callback is a
 * remembered no-op.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.mss.models.receipt.MssEntity

/**
 * Displays the selected (last scanned) cart item card. Finds the entity with [viewModel.lastScannedItemId]
 * in [viewModel.cartItems]; if found, shows a padded CartItem card using the current bottom sheet state.
 */
internal class CartScreenSelectedItem(
    private val viewModel: CartScreenViewModel,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
) {
    /**
     * Because this is an extension on AnimatedVisibilityScope, the caller must invoke it inside an
     * animated-visibility block.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // firstOrNull picks the first matching entry, so with duplicate ids the earliest one wins.
        // If the list is empty or nothing matches, let is skipped and nothing is emitted.
        viewModel.cartItems.firstOrNull { it.entityId == viewModel.lastScannedItemId }?.let { item ->
            CartItem(
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                entity = item,
                expandedEntity = item,
                isAnimated = true,
                bottomSheetState = bottomSheetScaffoldState.bottomSheetState,
                showProductImages = viewModel.areProductImagesEnabled,
                plusMinusUiState = viewModel.plusMinusUiState,
                isZeroFrictionPlusMinusEnabled = viewModel.isPlusMinusEnabled(),
                onEvent = remember(viewModel) { CartScreenEventHandler(viewModel) },
                itemEventCallback = remember { { _: MssEntity -> } },
            )
        }
    }
}
