/*
 * JSON shape of a shopping list; the adapter reads sortingStore 0 as SortingStore.User.
 */
package se.valsanix.handla.shoppinglists

data class ShoppingListJson(
    val listId: String,
    val remoteId: Int?,
    val title: String,
    val commentText: String,
    val sortingStore: Int,
    val latestChange: Long,
    val items: List<ShoppingListItemJson>
)
