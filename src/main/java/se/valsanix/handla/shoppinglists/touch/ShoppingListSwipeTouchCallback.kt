/*
 * Base ItemTouchHelper callback for rows split into a foreground layer and optional left and right
 * background layers supplied by subclasses. Only start-direction swipes are allowed, dragging is
 * off, and enabled gates swiping. While a row moves, only the foreground is translated and the
 * background on the dragged side is shown. Completed swipes are routed to onSwipeLeft or
 * onSwipeRight.
 */
package se.valsanix.handla.shoppinglists.touch

import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.R
import se.valsanix.handla.extensions.setInvisible
import se.valsanix.handla.extensions.setVisible

abstract class ShoppingListSwipeTouchCallback : ItemTouchHelper.Callback() {

    /**
     * This is read through isItemViewSwipeEnabled, so false stops swipes from starting.
     */
    var enabled = true

    abstract fun getLeftBackgroundLayout(viewHolder: RecyclerView.ViewHolder): View?

    abstract fun getRightBackgroundLayout(viewHolder: RecyclerView.ViewHolder): View?

    abstract fun getForegroundLayout(viewHolder: RecyclerView.ViewHolder): View?

    abstract fun onSwipeLeft(viewHolder: RecyclerView.ViewHolder, position: Int)

    abstract fun onSwipeRight(viewHolder: RecyclerView.ViewHolder)

    override fun isItemViewSwipeEnabled(): Boolean = enabled

    override fun isLongPressDragEnabled(): Boolean = false

    /**
     * Multiplying the default by 10 raises the fling speed needed to count as a swipe, so a short
     * fast flick is much less likely to complete one.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        return defaultValue * 10
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(0, ItemTouchHelper.START)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when (direction) {
            // layoutPosition is the row's position in the current layout when the swipe completes.
            ItemTouchHelper.START -> onSwipeLeft(viewHolder, viewHolder.layoutPosition)
            ItemTouchHelper.END -> onSwipeRight(viewHolder)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView

        // With no foreground layer nothing is drawn. super is never called, so the whole item view
        // is never translated.
        val foregroundLayout = getForegroundLayout(viewHolder) ?: return

        // dX > 0 means the row is dragged toward the right, and zero falls into the else branch.
        // For dX = -120 the left layer is hidden, the right one is shown, and the foreground is
        // drawn 120 px to the left.
        if (dX > 0) {
            getLeftBackgroundLayout(viewHolder)?.setVisible()
            getRightBackgroundLayout(viewHolder)?.setInvisible()
        } else {
            getLeftBackgroundLayout(viewHolder)?.setInvisible()
            getRightBackgroundLayout(viewHolder)?.setVisible()
        }

        getDefaultUIUtil().onDraw(c, recyclerView, foregroundLayout, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder != null) {
            getForegroundLayout(viewHolder)?.let {
                when (actionState) {
                    // The foreground gets the swipe drawable while swiping and the row drawable
                    // when idle. Other states leave its background unchanged.
                    ItemTouchHelper.ACTION_STATE_SWIPE -> {
                        it.background = ContextCompat.getDrawable(it.context, R.drawable.bg_shopping_list_check_box)
                    }
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        it.background = ContextCompat.getDrawable(it.context, R.drawable.bg_shopping_list_row)
                    }
                }

                getDefaultUIUtil().onSelected(it)
            }
        }

        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // When the interaction ends, this restores the normal row drawable and resets the
        // foreground's translation.
        getForegroundLayout(viewHolder)?.let { foregroundLayout ->
            foregroundLayout.background = ContextCompat.getDrawable(foregroundLayout.context, R.drawable.bg_shopping_list_row)
            getDefaultUIUtil().clearView(foregroundLayout)
        }

        super.clearView(recyclerView, viewHolder)
    }
}
