package se.valsanix.handla.shoppinglists

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The store whose route sorts a shopping list. User (id 0) is the user's own order; on the server
 * and in the list files a store is kept as its id, with 0 or null for User.
 */
sealed class SortingStore : Parcelable {
    abstract val id: Int

    @Parcelize
    data object User : SortingStore() {
        override val id: Int get() = 0
    }

    @Parcelize
    data class Store(override val id: Int) : SortingStore()

    companion object {
        fun from(id: Int?): SortingStore = if (id == null || id == 0) User else Store(id)
    }
}
