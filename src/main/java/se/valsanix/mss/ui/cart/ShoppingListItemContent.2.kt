package se.valsanix.mss.ui.cart

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.valsanix.mss.shoppinglists.models.ShoppingListItem
import se.valsanix.mss.ui.common.IcaShoppingListItem

class ShoppingListItemContent(
    private val items: List<ShoppingListItem>,
    private val onClick: (String, String) -> Unit,
    private val onOfferClick: (ShoppingListItem) -> Unit,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(info: LazyItemScope, index: Int) {
        val item = items[index]
        // animateItemPlacement is only reachable inside LazyItemScope, so the modifier is built
        // within with(info), which needs the experimental opt-in.
        val modifier = with(info) { Modifier.padding(start = 8.dp, end = 8.dp).animateItemPlacement() }
        // Keyed on item as well as onClick, so the handler is rebuilt when the item changes and
        // never reports a stale one.
        val onAdapterItemClick = remember(onClick, item) {
            ShoppingListItemClickHandler(onClick, item)
        }
        // This handler does not capture the item, so onOfferClick alone keys it.
        val onAdapterOfferClick = remember(onOfferClick) {
            ShoppingListOfferClickHandler(onOfferClick)
        }
        IcaShoppingListItem(
            item = item,
            modifier = modifier,
            onItemClick = onAdapterItemClick,
            onOfferClick = onAdapterOfferClick
        )
    }
}
