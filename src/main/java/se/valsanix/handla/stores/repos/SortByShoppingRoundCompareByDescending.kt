/*
 * Orders view-data entries by their wrapped item's latestChange, largest first, because the second
 * argument's value is compared against the first's.
 */
package se.valsanix.handla.stores.repos

import se.valsanix.handla.shoppinglists.models.ShoppingListSorted

internal class SortByShoppingRoundCompareByDescending<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = (b as ShoppingListSorted.ShoppingListItemViewData)
        .item.latestChange.compareTo(
        (a as ShoppingListSorted.ShoppingListItemViewData).item.latestChange
    )
}
