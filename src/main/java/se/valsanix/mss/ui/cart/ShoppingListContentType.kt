/*
 * Returns contentType of the shopping list at an index in items; out-of-range indexes throw.
 */
package se.valsanix.mss.ui.cart

import se.valsanix.mss.shoppinglists.models.ShoppingList

class ShoppingListContentType (
    private val contentType: (ShoppingList) -> Any?,
    private val items: List<ShoppingList>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
