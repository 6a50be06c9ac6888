/*
 * Adapts a plain function into a LiveData observer of favourites, passing each emitted list,
 * possibly null, through unchanged.
 */
package se.valsanix.handla.shoppinglists

import androidx.lifecycle.Observer

internal class FavouritesChangeObserver(private val function: (List<Favourite>?) -> Unit) :
    Observer<List<Favourite>?> {

    override fun onChanged(value: List<Favourite>?) {
        function(value)
    }

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        other is FavouritesChangeObserver && function == other.function

    /**
     * The hash matches equals, so equal wrappers behave alike in hash-based collections.
     */
    override fun hashCode(): Int = function.hashCode()
}
