/*
 * Renders the shopping list at index in items as an IcaShoppingList row with its title, a
 * pluralised to-shop count and a fixed icon.
 */
package se.valsanix.mss.ui.cart

import android.content.res.Resources
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import se.valsanix.mss.R
import se.valsanix.mss.shoppinglists.models.ShoppingList
import se.valsanix.mss.ui.common.IcaShoppingList

class ShoppingListsItemContent(
    private val items: List<ShoppingList>,
    private val resources: Resources,
    private val onEvent: (ShoppingListsEvent) -> Unit,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val shoppingList = items[index]
        // The count goes to getQuantityString twice, once to select the plural form and once to
        // fill the format; remember keyed on onEvent keeps one click handler until onEvent
        // changes.
        IcaShoppingList(
            id = shoppingList.id,
            title = shoppingList.title,
            subTitle = resources.getQuantityString(
                R.plurals.total_item_count_plural,
                shoppingList.numberOfItemsToShop,
                shoppingList.numberOfItemsToShop
            ),
            icon = R.drawable.ic_shopping_list,
            onClick = remember(onEvent) { ShoppingListClickHandler(onEvent) },
        )
    }
}
