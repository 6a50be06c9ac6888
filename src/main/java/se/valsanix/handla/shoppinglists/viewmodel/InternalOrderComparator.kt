/*
 * Orders shopping list items by internal order; compareValues puts null before any value.
 */
package se.valsanix.handla.shoppinglists.viewmodel

import se.valsanix.handla.shoppinglists.ShoppingListItem

class InternalOrderComparator : Comparator<ShoppingListItem> {
    override fun compare(a: ShoppingListItem, b: ShoppingListItem): Int {
        return compareValues(a.internalOrder, b.internalOrder)
    }
}
