/*
 * Turns a clicked shopping list id into an OnShoppingListClick event for onEvent.
 */
package se.valsanix.mss.ui.cart

internal class ShoppingListClickHandler(
    private val onEvent: (ShoppingListsEvent) -> Unit
): (String) -> Unit {
    override fun invoke(shoppingListId: String) {
        onEvent(ShoppingListsEvent.OnShoppingListClick(shoppingListId))
    }
}
