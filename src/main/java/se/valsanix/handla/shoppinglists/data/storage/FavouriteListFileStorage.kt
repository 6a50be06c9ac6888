/*
 * Stores favourites as one JSON list in a file under directory and streams each saved state. Each
 * change reads the file, builds a new list and passes it to writeToDisk, which writes the list and
 * then emits a fresh read on the relay.
 */
package se.valsanix.handla.shoppinglists.data.storage

import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.File
import java.util.UUID
import se.valsanix.handla.shoppinglists.Favourite
import se.valsanix.handla.utils.file.deleteFile
import se.valsanix.handla.utils.file.readFile
import se.valsanix.handla.utils.file.writeFile

class FavouriteListFileStorage(
    private val directory: File,
    moshi: Moshi
) : FavouriteListStorage {

    /**
     * Replays the latest list to each new subscriber.
     */
    private val relay: BehaviorRelay<List<Favourite>> = BehaviorRelay.create()
    private val favouritesAdapter: JsonAdapter<List<Favourite>> by lazy {
        // Needed because List<Favourite> loses its element type at runtime.
        moshi.adapter<List<Favourite>>(Types.newParameterizedType(List::class.java, Favourite::class.java))
    }

    init {
        relay.accept(favouriteList())
    }

    /**
     * LATEST keeps the newest list for slow consumers, and distinctUntilChanged skips a list equal
     * to the previous one.
     */
    override fun favouriteItemsObservable(): Flowable<List<Favourite>> {
        return relay.toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
    }

    /**
     * With no file yet, this returns an empty list.
     */
    override fun favouriteList(): List<Favourite> {
        return File(directory, FAVOURITE_FILE_NAME)
            .takeIf { it.exists() }
            ?.let { readFile(it, favouritesAdapter) }
            ?: emptyList()
    }

    override fun createItem(
        item: Favourite,
        scheduledForDelete: List<UUID>,
    ) {
        // The new item goes first, and the stored sortOrders shift by one, so 0 and 1 become 1 and
        // 2. Ids in scheduledForDelete are then dropped, including the new item's.
        val newList = mutableListOf(item)
        val newFavourites = favouriteList().map { favourite ->
            favourite.copy(sortOrder = favourite.sortOrder + 1)
        }
        newList.addAll(newFavourites)

        val filteredFavourites = newList.filter { it.id !in scheduledForDelete }
        writeToDisk(filteredFavourites)
    }

    override fun deleteItems(item: Favourite) {
        val newList = mutableListOf<Favourite>()
        newList.addAll(favouriteList())
        // Removes only the first entry equal to item, so a copy with changed fields removes
        // nothing.
        newList.remove(item)

        writeToDisk(newList)
    }

    override fun deleteAllFavorites() {
        deleteFile(File(directory, FAVOURITE_FILE_NAME))
        relay.accept(favouriteList())
    }

    override fun changeItem(item: Favourite) {
        // Only text is taken from item, and an unknown id leaves the list unchanged.
        val newFavouriteList = favouriteList().map { favourite ->
            if (favourite.id == item.id) favourite.copy(text = item.text) else favourite
        }
        writeToDisk(newFavouriteList)
    }

    override fun overwriteFavourites(items: List<Favourite>) {
        writeToDisk(items)
    }

    private fun writeToDisk(favourites: List<Favourite>) {
        writeFile(File(directory, FAVOURITE_FILE_NAME), favouritesAdapter.toJson(favourites))
        relay.accept(favouriteList())
    }

    companion object {
        private const val FAVOURITE_FILE_NAME = "favouriteList.txt"
    }
}
