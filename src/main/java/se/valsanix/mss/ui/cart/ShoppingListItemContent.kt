package se.valsanix.mss.ui.cart

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.valsanix.mss.shoppinglists.models.OfferData
import se.valsanix.mss.shoppinglists.models.ShoppingListItem
import se.valsanix.mss.ui.common.IcaShoppingListItem

// One row of a shopping list, called from the LazyColumn item block of ShoppingListsTabContent.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.ShoppingListItemContent(
	item: ShoppingListItem,
	onItemChecked: (String, Boolean) -> Unit,
	onOfferClick: (OfferData) -> Unit
) {
	val itemScope = this
	run {
		IcaShoppingListItem(
			item,
			with(itemScope) {
				// animateItemPlacement needs the LazyItemScope receiver, hence the with block.
				Modifier.Companion
					.padding(start = 8.dp, end = 8.dp)
					.animateItemPlacement()
			},
			remember(
				onItemChecked,
				item
			) {
				// Rebuilt only when onItemChecked or the item changes, so unchanged rows keep their
				// handler.
				ShoppingListItemCheckedHandler(
					onItemChecked = onItemChecked,
					shoppingListItem = item
				)
			},
			remember(
				onOfferClick
			) {
				// Keyed only on onOfferClick, so it survives item changes.
				ShoppingListItemOfferClickHandler(
					onOfferClick = onOfferClick
				)
			}
		)
	}
}
