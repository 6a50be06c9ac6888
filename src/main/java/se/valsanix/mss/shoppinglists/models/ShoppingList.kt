/*
 * Serializable shopping list holding its id, title, count of items to shop, and item groups.
 */
package se.valsanix.mss.shoppinglists.models

import kotlinx.serialization.Serializable

@Serializable
data class ShoppingList(
    val id: String,
    val title: String,
    val numberOfItemsToShop: Int,
    val groups: List<ShoppingListItemGroup>
)
