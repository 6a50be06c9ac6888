/*
 * Orders favourite rows by their text using the given string comparator; each element must be a
 * FavouriteItemDragAble, or the cast throws ClassCastException.
 */
package se.valsanix.handla.shoppinglists

internal class FavouriteTextComparator<T>(private val comparator: Comparator<String>) :
    Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return comparator.compare(
            (o1 as FavouritesFragment.FavouriteItemDragAble).favourite.text,
            (o2 as FavouritesFragment.FavouriteItemDragAble).favourite.text
        )
    }
}
