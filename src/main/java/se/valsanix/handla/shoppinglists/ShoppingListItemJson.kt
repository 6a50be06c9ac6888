/*
 * Flat JSON shape of one shopping list item, with its id as a string, which
 * ShoppingListJsonAdapter converts to and from ShoppingListItem.
 */
package se.valsanix.handla.shoppinglists

data class ShoppingListItemJson(
    val itemId: String,
    val title: String,
    val isChecked: Boolean,
    val internalOrder: Int,
    val quantity: Quantity?,
    val offerId: Long?,
    val recipes: List<RecipeInfo>?,
    val articleId: Int,
    val articleGroupId: String?,
    val articleGroupIdExtended: String?,
    val latestChange: Long,
    val productEan: String?
)
