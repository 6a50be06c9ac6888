/*
 * Pairs a list id with a change type as text for logging.
 */
package se.valsanix.handla.shoppinglists.data

data class ShoppingListLogData(
    val listId: String,
    val changeType: String
)
