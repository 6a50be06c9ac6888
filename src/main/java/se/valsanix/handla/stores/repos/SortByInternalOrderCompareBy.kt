/*
 * Compares two elements by title using the supplied comparator. Each element is cast to
 * ShoppingListItem first, so any other type throws.
 */
package se.valsanix.handla.stores.repos

import se.valsanix.handla.shoppinglists.ShoppingListItem

internal class SortByInternalOrderCompareBy<T>(private val sortByName: Comparator<Any>) :
    Comparator<T> {
    override fun compare(a: T, b: T): Int = sortByName.compare(
        (a as ShoppingListItem).title,
        (b as ShoppingListItem).title
    )
}
