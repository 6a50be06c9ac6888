/*
 * Applies contentType to the shopping list item at an index in items; out-of-range indexes throw.
 */
package se.valsanix.mss.ui.cart

import se.valsanix.mss.shoppinglists.models.ShoppingListItem

class ShoppingListItemContentType (
    private val contentType: (ShoppingListItem) -> Any?,
    private val items: List<ShoppingListItem>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
