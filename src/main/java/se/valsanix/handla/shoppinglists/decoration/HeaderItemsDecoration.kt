package se.valsanix.handla.shoppinglists.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.R

/**
 * Puts [spacing] pixels above every section header of the shopping list (to buy, checked,
 * recipes) except one at the top of the list.
 */
class HeaderItemsDecoration(private val spacing: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position <= 0) return
        when (parent.adapter?.getItemViewType(position)) {
            R.layout.item_shopping_list_header,
            R.layout.item_shopping_list_header_checked,
            R.layout.item_shopping_list_header_recipes -> outRect.top = spacing.toInt()
        }
    }
}
