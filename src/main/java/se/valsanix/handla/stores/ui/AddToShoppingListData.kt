/*
 * Bundles a target shopping list with the offers and discounts that addToShoppingListCallback
 * receives.
 */
package se.valsanix.handla.stores.ui

import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.stores.offers.models.OfferModels

data class AddToShoppingListData(
    val shoppingList: ShoppingList,
    val offerList: List<OfferModels.StoreOffer>,
    val discountList: List<OfferModels.Discount>,
)
