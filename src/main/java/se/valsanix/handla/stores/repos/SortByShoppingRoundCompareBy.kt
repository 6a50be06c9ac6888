/*
 * Orders view-data entries by the title of each wrapped item, using the supplied comparator. Each
 * element is cast to ShoppingListItemViewData before item.title is read.
 */
package se.valsanix.handla.stores.repos

import se.valsanix.handla.shoppinglists.models.ShoppingListSorted

internal class SortByShoppingRoundCompareBy<T>(private val sortByName: Comparator<Any>) :
    Comparator<T> {
    override fun compare(a: T, b: T): Int = sortByName.compare(
        (a as ShoppingListSorted.ShoppingListItemViewData).item.title,
        (b as ShoppingListSorted.ShoppingListItemViewData).item.title
    )
}
