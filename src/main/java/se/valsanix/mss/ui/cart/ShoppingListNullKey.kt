/*
 * Returns null for every shopping list, matching the (ShoppingList) -> Any? shape.
 */
package se.valsanix.mss.ui.cart

import se.valsanix.mss.shoppinglists.models.ShoppingList

object ShoppingListNullKey: (ShoppingList) -> Any? {
    override fun invoke(shoppingList: ShoppingList): Any? = null
}
