/*
 * One shopping list entry; the group ids, offer id and quantity are nullable, so any of them may
 * be absent.
 */
package se.valsanix.mss.shoppinglists.models

data class ExternalShoppingListItem(
    val id: String,
    val title: String,
    val isChecked: Boolean,
    val latestChange: Long,
    val articleGroupId: Int?,
    val articleGroupIdExtended: Int?,
    val offerId: String?,
    val quantity: ExternalShoppingListItemQuantity?
)
