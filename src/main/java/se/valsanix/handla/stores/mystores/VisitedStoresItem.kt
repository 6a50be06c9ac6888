/*
 * Draws a titled section that lists visited stores inside a single lazy-list item. Each store is
 * drawn by its non-saved row composable, and the favorite and click callbacks are passed through
 * unchanged.
 */
package se.valsanix.handla.stores.mystores

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.stores.models.DB
import se.valsanix.ids.components.dividers.IcaDivider

internal class VisitedStoresItem(
    private val visitedStores: List<StoreWithAvailability>,
    private val onFavorite: (DB.Store) -> Unit,
    private val onStoreClicked: (DB.Store) -> Unit
) {
    @Composable
    fun LazyItemScope.invoke() {
        Text(
            modifier = Modifier
                .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 12.dp),
            text = stringResource(id = R.string.label_visited_stores),
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 20.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaRubrikFamily,
                lineHeight = 28.sp,
            )
        )
        Column(
            Modifier
                .background(color = Colors.icaWhite, shape = RoundedCornerShape(4.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The rows are emitted eagerly inside one item instead of as separate lazy items, so
            // the whole list is composed at once.
            visitedStores.forEachIndexed { index, store ->
                store.NonSavedStore(
                    onFavorite = onFavorite,
                    onClick = onStoreClicked
                )
                // Dividers go only between rows. With three stores, indices 0 and 1 each get one
                // and index 2, the last, does not. An empty list draws just the title and an empty
                // column.
                if (index != visitedStores.lastIndex) IcaDivider(Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}
