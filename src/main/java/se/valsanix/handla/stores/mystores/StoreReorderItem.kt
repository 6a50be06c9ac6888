/*
 * Renders one row of a drag-reorderable lazy list of stores. The class holds what every row
 * shares: the entries, the reorder state, the map of reordering flags, the saved stores and the
 * callbacks. Each call of invoke, given a lazy item scope and an index, wraps that entry in a
 * ReorderableItem and passes the content and actions to MyStoresItemActions.
 */
package se.valsanix.handla.stores.mystores

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState
import se.valsanix.handla.stores.models.DB

/**
 * Built once with the shared data, so each row call needs only the scope and the index.
 */
internal class StoreReorderItem(
    private val items: List<StoreWithAvailability>,
    private val reorderState: ReorderableLazyListState,
    private val reorderingMap: SnapshotStateMap<String, Boolean>,
    private val savedStores: List<DB.Store>,
    private val onStoreClicked: (DB.Store) -> Unit,
    private val onManualMove: (from: Int, to: Int) -> Unit,
    private val onFavorite: (DB.Store) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val entry = items[index]
        val interactionSource = remember { MutableInteractionSource() }
        // Per-row flag kept across recompositions and handed to MyStoresItemActions.
        var itemState: MutableState<Boolean> = remember { mutableStateOf(false) }
        val store = entry.store

        with(scope) {
            // The store object is the key the reorder state uses to follow this row while it is
            // dragged.
            ReorderableItem(
                state = reorderState,
                key = store,
                modifier =
                    Modifier.focusProperties {
                        // The wrapper takes no focus, which leaves focus to the controls inside
                        // the row.
                        canFocus = false
                    },
            ) {
                MyStoresItemActions(
                    reorderingMap = reorderingMap,
                    index = index,
                    itemState = itemState,
                    entry = entry,
                    savedStores = savedStores,
                    onStoreClicked = onStoreClicked,
                    onManualMove = onManualMove,
                    interactionSource = interactionSource,
                    onFavorite = onFavorite,
                )
            }
        }
    }
}
