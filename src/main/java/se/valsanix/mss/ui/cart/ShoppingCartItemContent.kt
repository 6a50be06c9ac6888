/*
 * Renders one row of the cart's lazy list: invoke looks up the entity at the given index and hands
 * it, with the screen-wide state captured in the constructor, to CartItem. Every row built from
 * one instance shares the same expanded item, scan highlight id, image flag and plus/minus state.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.BottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.mss.models.receipt.MssEntity
import se.valsanix.mss.ui.cart.plusminus.PlusMinusUiState

internal class ShoppingCartItemContent(
    private val items: List<MssEntity>,
    private val lastScannedItemId: Long?,
    private val bottomSheetState: BottomSheetState,
    private val expandedItem: MssEntity?,
    private val showProductImages: Boolean,
    private val plusMinusUiState: PlusMinusUiState,
    private val isZeroFrictionPlusMinusEnabled: Boolean,
    private val onEvent: (CartScreenEvent) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val entity = items[index]
        // isAnimated is true only for the row whose entityId equals lastScannedItemId; a null id
        // animates no row.
        CartItem(
            bottomSheetState = bottomSheetState,
            entity = entity,
            expandedEntity = expandedItem,
            isAnimated = lastScannedItemId != null && lastScannedItemId == entity.entityId,
            showProductImages = showProductImages,
            plusMinusUiState = plusMinusUiState,
            isZeroFrictionPlusMinusEnabled = isZeroFrictionPlusMinusEnabled,
            modifier = Modifier.padding(horizontal = 1.dp),
            itemEventHandler = remember(onEvent) {
                // Keyed on onEvent, each remembered handler keeps one instance across
                // recompositions and is rebuilt only when a different onEvent arrives.
                EditItemIdHandler(onEvent)
            },
            itemEventCallback = remember(onEvent) {
                ItemClickHandler(onEvent)
            },
            onEvent = onEvent
        )
    }
}
