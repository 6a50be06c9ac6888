/*
 * Lets the user reorder favourites by dragging, through an ItemTouchHelper that is attached to the
 * RecyclerView as soon as the helper is constructed. Each accepted drag step swaps entries in
 * adapter.favourites and notifies the adapter. A target at or past the first AddShoppingListener
 * entry is rejected, so that entry stays below every favourite. When the drag goes idle, every
 * draggable favourite is passed in its new order to callback.onItemMoved. When the row is
 * released, its background is reset and the entry at its final position goes to
 * callback.logItemMoved.
 */
package se.valsanix.handla.shoppinglists.touch

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import se.valsanix.handla.R
import se.valsanix.handla.shoppinglists.FavouritesFragment
import se.valsanix.handla.shoppinglists.adapter.AddShoppingListener
import se.valsanix.handla.shoppinglists.adapter.FavouritesAdapter

class FavouriteListItemMoveHelper(
    private val recyclerView: RecyclerView,
    private val adapter: FavouritesAdapter,
    private val callback: Callback,
) {
    private val moveCallback = object : ShoppingListMoveTouchCallback() {
        override fun getView(viewHolder: RecyclerView.ViewHolder) = viewHolder.itemView

        override fun getBackgroundView(viewHolder: RecyclerView.ViewHolder) = viewHolder.itemView.findViewById<View>(R.id.foreground_layout)

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            // Positions are read from the RecyclerView at each step, because earlier steps of the
            // same drag have already moved both rows.
            val fromPosition = recyclerView.getChildAdapterPosition(viewHolder.itemView)
            val toPosition = recyclerView.getChildAdapterPosition(target.itemView)

            // Null when the list holds no AddShoppingListener, and then any target is allowed.
            val addItemPosition = adapter.favourites.indexOfFirst { it is AddShoppingListener }.takeIf { it != -1 }
            if (addItemPosition != null && toPosition >= addItemPosition) return false

            // Adjacent swaps shift the rows in between by one. For example, moving from 1 to 3
            // swaps (1,2) and then (2,3), so the dragged entry lands at 3 and the old entries 2
            // and 3 move up, which matches notifyItemMoved.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(adapter.favourites, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(adapter.favourites, i, i - 1)
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition)

            return true
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)

            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                // Non-draggable entries such as the add row are filtered out, so the callback gets
                // only favourites.
                val favourites = adapter.favourites.mapNotNull { it as? FavouritesFragment.FavouriteItemDragAble }
                callback.onItemMoved(favourites)
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)

            getBackgroundView(viewHolder)?.let {
                it.background = ContextCompat.getDrawable(recyclerView.context, R.drawable.bg_shopping_list_row)
            }

            // absoluteAdapterPosition can be NO_POSITION (-1), and the range check skips logging
            // in that case.
            val toPosition = viewHolder.absoluteAdapterPosition
            if (toPosition in adapter.favourites.indices) {
                adapter.favourites[toPosition].let {
                    callback.logItemMoved(it as FavouritesFragment.FavouriteItemDragAble)
                }
            }
        }
    }

    private val touchHelper = ItemTouchHelper(moveCallback).also { it.attachToRecyclerView(recyclerView) }

    fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        touchHelper.startDrag(viewHolder)
    }

    interface Callback {
        fun onItemMoved(favourites: List<FavouritesFragment.FavouriteItemDragAble>)

        fun logItemMoved(favourite: FavouritesFragment.FavouriteItemDragAble)
    }
}
