/*
 * Builds a scrollable, reorderable list of favourite stores: a header, the favourites or an empty
 * state, an add-more footer, then nearby stores that are not favourites. Invoking the class as a
 * composable reads both MutableState lists, so changing either list recomposes the column. One
 * reorder state supplies both the list's scroll state and the drag modifier.
 */
package se.valsanix.handla.stores.favoritestores

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable
import se.valsanix.handla.location.LocationProvider
import se.valsanix.handla.stores.StoresViewModel
import se.valsanix.handla.stores.models.DB

class FavoriteStoresContent(
    private val reorderState: ReorderableLazyListState,
    private val viewModel: StoresViewModel,
    private val openStoresView: () -> Unit,
    private val locationProvider: LocationProvider,
    private val onFavourite: (storeId: Int, favourite: Boolean) -> Unit,
    private val openStoreCallback: (DB.Store) -> Unit,
    private val favoriteStores: MutableState<List<DB.Store>>,
    private val nearbyStores: MutableState<List<DB.Store>>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        LazyColumn(
            modifier = Modifier
                .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                .reorderable(reorderState),
            state = reorderState.listState,
            verticalArrangement = Arrangement.Top
        ) {
            item { FavoriteStoresHeader(viewModel) }
            item { HorizontalGap() }
            item { BottomGapMini() }

            // With no favourites, only the empty state is shown, and the footer condition below is
            // false.
            if (favoriteStores.value.isEmpty()) item { FavoriteStoresEmptyState(openStoresView) }
            else items(items = favoriteStores.value, key = { it }) {
                FavoriteStoreRow(it, reorderState, viewModel, locationProvider, onFavourite, openStoreCallback)
            }
            // Offer adding more stores while there are fewer than five favourites
            if (favoriteStores.value.isNotEmpty() && favoriteStores.value.size < 5)
                // For example, the footer shows with three favourites but not with five.
                item { FavoriteStoresFooter(openStoresView) }
            // Stores flagged favourite are dropped; if none remain, both the divider and the
            // nearby section are left out.
            val nearbyRows = nearbyStores.value.filter { !it.favorite }
            if (nearbyRows.isNotEmpty()) {
                item { StoresDivider() }
                item { FavoriteStoresNearby(nearbyRows, viewModel, locationProvider, onFavourite, openStoreCallback) }
            }
        }
    }
}
