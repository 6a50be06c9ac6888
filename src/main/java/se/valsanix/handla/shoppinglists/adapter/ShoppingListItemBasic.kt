/*
 * Pairs a row's item view data with the id of the shopping list it belongs to.
 */
package se.valsanix.handla.shoppinglists.adapter

import java.util.UUID

import se.valsanix.handla.shoppinglists.models.ShoppingListSorted.ShoppingListItemViewData

data class ShoppingListItemBasic(
    val shoppingListId: UUID, val viewData: ShoppingListItemViewData
)
