/*
 * Compares elements by internalOrder, smallest first, after casting them to ShoppingListItem, so
 * other types throw ClassCastException.
 */
package se.valsanix.handla.stores.repos

import se.valsanix.handla.shoppinglists.ShoppingListItem

internal class SortByInternalOrderSortedBy2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = (a as ShoppingListItem).internalOrder.compareTo(
        (b as ShoppingListItem).internalOrder
    )
}
