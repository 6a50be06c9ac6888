/*
 * Draws one row of a lazy store list for a given index: a padded column holding a StoreListItem,
 * then a divider, or a spacer when the row is the last. The class implements the LazyItemScope
 * item-content function type, so one instance can serve every index.
 */
package se.valsanix.handla.stores.findstores

import android.location.Location
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.ui.StoreListItem

internal class StoreListItemContent(
    private val stores: List<DB.Store>,
    private val location: Location,
    private val showStoreId: Boolean,
    private val onFavorite: (DB.Store) -> Unit,
    private val openStoreCallback: (DB.Store) -> Unit,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    @Suppress("ktlint:standard:function-naming")
    override fun LazyItemScope.invoke(index: Int) {
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // index must be a valid position in stores. The favourite flag is taken from the store
            // itself.
            StoreListItem(
                stores[index],
                location,
                stores[index].favorite,
                showStoreId,
                onFavorite,
                openStoreCallback,
            )

            // Ensure that after last item no divider is added
            if (index != stores.lastIndex) {
                Divider(
                    modifier = Modifier.padding(top = 24.dp),
                    color = Colors.icaGreySpecial,
                )
            } else {
                // Gives the last row the same 24 dp gap below it that a divider's top padding
                // would give, since the column has no bottom padding. With three stores, rows 0
                // and 1 get a divider and row 2 gets this spacer.
                Spacer(Modifier.padding(top = 24.dp))
            }
        }
    }
}
