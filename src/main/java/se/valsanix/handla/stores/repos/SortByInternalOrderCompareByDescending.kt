/*
 * Sorts items by latestChange with larger values first, because b's value is compared against a's.
 */
package se.valsanix.handla.stores.repos

import se.valsanix.handla.shoppinglists.ShoppingListItem

internal class SortByInternalOrderCompareByDescending<T : ShoppingListItem> : Comparator<T> {
    override fun compare(a: T, b: T): Int = b.latestChange.compareTo(a.latestChange)
}
