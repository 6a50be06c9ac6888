/*
 * Turns an item quantity into a RawQuantity, passing quantity and unit through as they are.
 */
package se.valsanix.mss.shoppinglists.models

fun ExternalShoppingListItemQuantity.toRawQuantity() = RawQuantity(
    quantity = quantity,
    unit = unit
)
