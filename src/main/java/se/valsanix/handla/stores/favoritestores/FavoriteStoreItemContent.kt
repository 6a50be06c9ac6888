/*
 * Draws a whole list of stores as a single card inside one lazy-list item, with each store shown
 * by StoreListItem and a separator between entries. The stores, view model, location provider and
 * both callbacks are fixed when the object is built. Each composition of invoke reads them again.
 * The favourite and open callbacks are handed through unchanged, so taps on a row go straight back
 * to the caller.
 */
package se.valsanix.handla.stores.favoritestores

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.location.LocationProvider
import se.valsanix.handla.stores.StoresViewModel
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.ui.StoreListItem

internal class FavoriteStoreItemContent(
    private val filteredNearbyStores: List<DB.Store>,
    private val viewModel: StoresViewModel,
    private val locationProvider: LocationProvider,
    private val onFavourite: (id: Int, favourite: Boolean) -> Unit,
    private val openStoreCallback: (store: DB.Store) -> Unit
) {
    /**
     * Called as a composable from a lazy list's item block. The card takes the item's full width,
     * with a 96dp minimum.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        return Card(
            modifier =
                Modifier
                    .defaultMinSize(minWidth = 96.dp)
                    .fillMaxWidth()
                    .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 6.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = colorResource(id = R.color.ica_white),
            border = null,
            elevation = 1.dp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each store gets its own padded column in the list order given. An empty list
                // still draws the card, just with no rows in it.
                filteredNearbyStores.forEachIndexed { index, store ->
                    Column(
                        Modifier.padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                            bottom = 0.dp
                        )
                    ) {
                        // shouldShowStoreId is read from the view model on every recomposition
                        // rather than captured at construction.
                        StoreListItem(
                            store = store,
                            locationProvider = locationProvider,
                            favourite = store.favorite,
                            shouldShowStoreId = viewModel.shouldShowStoreId,
                            favouriteCallback = onFavourite,
                            openStoreCallback = openStoreCallback,
                        )
                        // With three stores, indices 0 and 1 get a divider 24dp below them. Index
                        // 2 is lastIndex, so it gets a spacer instead. That keeps the same bottom
                        // gap while no line follows the final entry.
                        if (index != filteredNearbyStores.lastIndex) {
                            Divider(
                                modifier = Modifier.padding(top = 24.dp),
                                color = Colors.icaGreySpecial,
                                startIndent = (0).dp
                            )
                        } else {
                            Spacer(modifier = Modifier.padding(top = 24.dp))
                        }

                    }

                }
            }
        }
    }
}
