/*
 * Closed set of shopping list UI events; being sealed, a when over it can be exhaustive, and each
 * case carries the ids or offer it needs.
 */
package se.valsanix.mss.ui.cart

import se.valsanix.mss.shoppinglists.models.OfferData

sealed class ShoppingListsEvent {
    /**
     * A singleton object, since this event carries no data.
     */
    object OnShoppingListSwitchClick : ShoppingListsEvent()
    data class OnShoppingListItemOfferClick(val offerData: OfferData) : ShoppingListsEvent()
    data class OnShoppingListClick(val shoppingListId: String) : ShoppingListsEvent()
    data class OnShoppingListItemClick(
        val shoppingListId: String,
        val shoppingListItemId: String,
        val isChecked: Boolean
    ) : ShoppingListsEvent()
}
