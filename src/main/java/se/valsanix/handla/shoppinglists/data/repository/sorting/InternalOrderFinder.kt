/*
 * Scans a list for its smallest and largest internalOrder. Both scans start from 0, so the lowest
 * is never above 0, the highest is never below 0, and an empty list gives 0 for both.
 */
package se.valsanix.handla.shoppinglists.data.repository.sorting

import se.valsanix.handla.shoppinglists.ShoppingListItem

object InternalOrderFinder {
    fun getLowestInternalOrder(list: List<ShoppingListItem>): Int {
        var currentLowest = 0
        list.forEach {
            if (it.internalOrder < currentLowest) currentLowest = it.internalOrder
        }
        return currentLowest
    }

    fun getHighestInternalOrder(list: List<ShoppingListItem>): Int {
        var currentHighest = 0
        list.forEach {
            if (it.internalOrder > currentHighest) currentHighest = it.internalOrder
        }
        return currentHighest
    }
}
