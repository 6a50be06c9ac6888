/*
 * Builds one row of the reorderable store list. The row is wrapped in a ReorderableItem keyed by
 * its store and can be moved by long-press dragging or by keyboard. It also exposes semantic move
 * actions for accessibility. Whether the row is highlighted, either because it is being dragged or
 * because it is selected by keyboard, is written into the shared map under the store's id.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.keyboardNavigable
import se.valsanix.handla.compose.reorderableKeyboardIndication
import se.valsanix.handla.compose.reorderableSizeScale
import se.valsanix.handla.stores.repos.OnboardingStore
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

private class SortingScreenItemsIndexedContent(
    private val items: List<OnboardingStore>,
    private val reorderState: ReorderableLazyListState,
    private val draggedStoresMap: SnapshotStateMap<Int, Boolean>,
    private val stores: List<OnboardingStore>,
    private val onMove: (Int, Int) -> Unit,
    private val fragment: FavoriteStoresOnboardingFragment
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val store = items[index]
        // This is remembered per row, so the keyboard indication and keyboard navigation observe
        // the same interactions.
        val interactionSource = remember { MutableInteractionSource() }
        // This is true while the row is picked up by keyboard; it is handed to keyboardNavigable
        // as mutable state.
        val isObjectSelected = remember { mutableStateOf(false) }
        scope.ReorderableItem(reorderState, store) { isDragging ->
            draggedStoresMap[store.store.id] = isDragging || isObjectSelected.value
            // Dragging and keyboard selection share one highlight, so both show the same scale and
            // indication.
            val highlight = isDragging || isObjectSelected.value
            val dragHandleModifier = Modifier
                .longPressDraggableHandle()
                .padding(horizontal = 8.dp)
                .fillMaxWidth()
                .reorderableSizeScale(highlight)
                .reorderableKeyboardIndication(highlight, interactionSource)
                .keyboardNavigable(
                    isSelected = isObjectSelected,
                    interactionSource = interactionSource,
                    onMove = onMove,
                    index = index
                )
            // The semantics are rebuilt only when onMove, the row index or the store list changes,
            // so the move actions target the row's current position.
            val dragDropSemantics = remember(onMove, index, stores) {
                StoreReorderSemantics(onMove, index, stores)
            }
            // Merging descendants makes the whole row a single accessibility node that carries the
            // move actions.
            val dragHandleItemModifier = dragHandleModifier.semantics(
                mergeDescendants = true,
                properties = dragDropSemantics
            )
            fragment.ReorderableStoreListItem(store, dragHandleItemModifier, index, stores.size)
        }
    }
}
