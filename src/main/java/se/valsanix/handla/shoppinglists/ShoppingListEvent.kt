/*
 * Defines the requests for putting store offers and discounts into a shopping list, either in a
 * new list created under the given name or in an existing list.
 */
package se.valsanix.handla.shoppinglists

import se.valsanix.handla.stores.offers.models.OfferModels

sealed interface ShoppingListEvent {
    data class Create(
        val name: String,
        val offers: Map<OfferModels.StoreOffer, Pair<Int, Int>>,
        val discounts: List<OfferModels.Discount>,
        val storeId: Int?,
        val snackbarPlacement: SnackbarPlacement
    ) : ShoppingListEvent

    data class Add(
        val shoppingList: ShoppingList,
        val offers: Map<OfferModels.StoreOffer, Pair<Int, Int>>,
        val discounts: List<OfferModels.Discount>,
        val storeId: Int?,
        val snackbarPlacement: SnackbarPlacement
    ) : ShoppingListEvent
}
