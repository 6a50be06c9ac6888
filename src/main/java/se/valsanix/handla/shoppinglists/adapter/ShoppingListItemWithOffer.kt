/*
 * Bundles a row's item view data and its shopping-list id with the offer data shown alongside that
 * item.
 */
package se.valsanix.handla.shoppinglists.adapter

import java.util.UUID

import se.valsanix.handla.shoppinglists.models.ShoppingListSorted
import se.valsanix.handla.shoppinglists.models.ShoppingListSorted.ShoppingListItemViewData

data class ShoppingListItemWithOffer(
    val shoppingListId: UUID,
    val viewData: ShoppingListItemViewData,
    val offerData: ShoppingListSorted.OfferData
)
