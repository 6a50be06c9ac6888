/*
 * Shopping list data holding an id, a title, a latestChange value and its items.
 */
package se.valsanix.mss.shoppinglists.models

data class ExternalShoppingList(
    val id: String,
    val title: String,
    val latestChange: Long,
    val items: List<ExternalShoppingListItem>
)
