/*
 * Sorts ascending by internalOrder after casting both elements to ShoppingListItem, so any other
 * element type throws.
 */
package se.valsanix.handla.stores.repos

import se.valsanix.handla.shoppinglists.ShoppingListItem

internal class SortByInternalOrderSortedBy1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = (a as ShoppingListItem).internalOrder.compareTo(
        (b as ShoppingListItem).internalOrder
    )
}
