/*
 * Contract for favourites storage: a change stream, a snapshot read, and calls that add, edit,
 * remove, clear or replace entries.
 */
package se.valsanix.handla.shoppinglists.data.storage

import io.reactivex.Flowable
import java.util.UUID
import se.valsanix.handla.shoppinglists.Favourite

interface FavouriteListStorage {

    fun favouriteItemsObservable(): Flowable<List<Favourite>>

    fun favouriteList(): List<Favourite>

    fun createItem(
        item: Favourite,
        scheduledForDelete: List<UUID>,
    )

    fun deleteItems(item: Favourite)

    fun deleteAllFavorites()

    fun changeItem(item: Favourite)

    fun overwriteFavourites(items: List<Favourite>)
}
