/*
 * Returns key of the shopping list at an index in items; the result is never null.
 */
package se.valsanix.mss.ui.cart

import se.valsanix.mss.shoppinglists.models.ShoppingList

class ShoppingListKey(
    private val key: (ShoppingList) -> Any,
    private val items: List<ShoppingList>
): (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
