/*
 * Computes a DiffUtil result between two mixed lists of favourite rows and AddShoppingListener
 * entries, so a RecyclerView adapter can apply minimal updates. Favourite rows are matched by
 * favourite id and then compared with equals. Any two AddShoppingListener entries count as the
 * same, unchanged item. Rows of different kinds never match.
 */
package se.valsanix.handla.shoppinglists

import androidx.recyclerview.widget.DiffUtil
import se.valsanix.handla.shoppinglists.adapter.AddShoppingListener

object FavouritesDiffUtil {

    fun calculateDiff(
        oldList: List<Any>,
        newList: List<Any>
    ): DiffUtil.DiffResult {

        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]

                return when {
                    // For example, a favourite with id 7 at old position 0 and new position 2
                    // counts as one item, so DiffUtil reports a move rather than a removal and an
                    // insertion.
                    oldItem is FavouritesFragment.FavouriteItemDragAble && newItem is FavouritesFragment.FavouriteItemDragAble -> {
                        oldItem.favourite.id == newItem.favourite.id
                    }
                    oldItem is AddShoppingListener && newItem is AddShoppingListener -> true
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]

                return when {
                    oldItem is FavouritesFragment.FavouriteItemDragAble && newItem is FavouritesFragment.FavouriteItemDragAble -> {
                        oldItem == newItem
                    }
                    oldItem is AddShoppingListener && newItem is AddShoppingListener -> true
                    else -> false
                }
            }
        })

        return result
    }
}
