/*
 * Renders one store row in a reorderable collection, merging the drag state and a keyboard
 * selection flag into one "reordering" value. That value is written into a shared map keyed by row
 * index and drives the keyboard indication and size-scale modifiers. The accessibility semantics
 * and the click handler are remembered objects, rebuilt only when their inputs change. Keyboard
 * moves pass through onManualMove, and the store content is drawn with the long-press drag handle
 * attached.
 */
package se.valsanix.handla.stores.mystores

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics

import kotlin.jvm.internal.Ref

import se.valsanix.handla.compose.keyboardNavigable
import se.valsanix.handla.compose.reorderableKeyboardIndication
import se.valsanix.handla.compose.reorderableSizeScale
import se.valsanix.handla.stores.models.DB

import sh.calvin.reorderable.ReorderableCollectionItemScope

internal class ReorderableItemContent(
    private val reorderingMap: SnapshotStateMap<Int, Boolean>,
    private val index: Int,
    private val isSelected: Ref.ObjectRef<MutableState<Boolean>>,
    private val item: StoreWithAvailability,
    private val savedStores: List<StoreWithAvailability>,
    private val onStoreClicked: (DB.Store) -> Unit,
    private val onManualMove: (fromIndex: Int, toIndex: Int) -> Unit,
    private val interactionSource: MutableInteractionSource,
    private val onFavorite: (DB.Store) -> Unit

) {
    @Composable
    fun ReorderableCollectionItemScope.invoke(
        isDragging: Boolean
    ) {
        // This write happens on every recomposition, so the shared map tracks whether this index
        // is being dragged or is keyboard-selected; a row that is selected but not dragged still
        // counts as reordering.
        reorderingMap[index] = isDragging || isSelected.element.value

        // The key covers every value the semantics object is built from, so a changed index or
        // list after a move produces new semantics instead of keeping stale positions.
        val storeSemantics = remember(
            item, index, savedStores, onStoreClicked, onManualMove
        ) {
            ReorderableStoreSemantics(
                item,
                index,
                savedStores,
                onStoreClicked,
                onManualMove
            )
        }

        Box(
            modifier = Modifier
                .semantics(properties = storeSemantics)
                .reorderableKeyboardIndication(isDragging || isSelected.element.value, interactionSource)
                .clickable(
                    indication = ripple(),
                    interactionSource = null,
                    role = Role.Button,
                    onClickLabel = "att se butikens erbjudanden",
                    onClick = remember(onStoreClicked, item) {
                        ReorderableStoreClick(onStoreClicked, item)
                    }
                )
                .reorderableSizeScale(
                    isDragging || isSelected.element.value
                )
                .keyboardNavigable(
                    isSelected = isSelected.element,
                    interactionSource = interactionSource,
                    onMove = onManualMove,
                    index = index
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // A drag starts only from a long press on this inner content, through the scope's
            // handle modifier. The outer Box keeps the click and keyboard handling.
            item.ReorderableSavedStore(
                modifier = Modifier.longPressDraggableHandle(),
                onFavorite = onFavorite
            )
        }

    }
}
