/*
 * Draws one store row in a lazy list that the user can drag to a new position after a long press.
 * The element at the given index is cast to DB.Store. It serves both as the reorder key and as the
 * data passed to StoreListItem. The shared reorderState links this row to the list-level drag
 * handling, and while it is dragged the card's shadow animates upward.
 */
package se.valsanix.handla.stores.favoritestores

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import se.valsanix.handla.location.LocationProvider
import se.valsanix.handla.stores.StoresViewModel
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.ui.StoreListItem

class ReorderableStoreItem (private val items: MutableList<Any?>, private val reorderState: ReorderableLazyListState, private val viewModel: StoresViewModel, private val locationProvider: LocationProvider,
private val onFavourite: (id: Int, favourite: Boolean) -> Unit,
private val openStoreCallback: (store: DB.Store) -> Unit) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if the element at this index is not a DB.Store.
        val store = items[index] as DB.Store
        // The store object itself is the key, so matching this row across moves depends on
        // DB.Store equality.
        item.ReorderableItem(
            reorderState,
            key = store,
        ) { isDragging ->
            val elevation = animateDpAsState(
                if (isDragging) 16.dp else 0.dp,
                label = "Reorder item"
            )
            // The shadow animates to 16dp while dragging and back to 0dp on drop. The long-press
            // detector on the card starts the drag through reorderState.
            Card(
                Modifier
                    .padding(vertical = 2.dp, horizontal = 4.dp)
                    .shadow(elevation.value, RoundedCornerShape(4.dp))
                    .detectReorderAfterLongPress(reorderState)
            ) {
                Column(
                    Modifier.padding(
                        start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp
                    )
                ) {
                    // The with block only brings shouldShowStoreId into scope for the call below.
                    with(viewModel) {
                        StoreListItem(
                            store = store,
                            locationProvider = locationProvider,
                            favourite = store.favorite,
                            shouldShowStoreId = shouldShowStoreId,
                            favouriteCallback = onFavourite,
                            openStoreCallback = openStoreCallback,
                        )
                    }
                }

            }
        }
    }
}
