package se.valsanix.handla.shoppinglists.touch

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.R

/**
 * Drag-to-reorder for list rows: rows move up and down only, the drag is started by the row's
 * handle (no long press) and there is no swipe. The dragged row's background is highlighted until
 * clearView, where the subclasses restore the row background.
 */
abstract class ShoppingListMoveTouchCallback : ItemTouchHelper.Callback() {

    abstract fun getView(viewHolder: RecyclerView.ViewHolder): View

    abstract fun getBackgroundView(viewHolder: RecyclerView.ViewHolder): View?

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            getBackgroundView(viewHolder)?.let {
                it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.ica_grey_light))
            }
        }
    }
}
