/*
 * Item decoration that draws a divider drawable below each visible RecyclerView child, on top of
 * the item content. It skips any gap where either neighbour has a view type listed in viewTypes.
 * Indices count the attached children on screen, not adapter positions, and the last visible child
 * never gets a divider.
 */
package se.valsanix.handla

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class DividerItemDecoration(
        val divider: Drawable? = null,
        val orientation: Int,
        val viewTypes: Array<Int?>,
        private val startPosition: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no drawable, nothing is drawn beyond the default behaviour.
        if (divider == null) {
            super.onDrawOver(canvas, parent, state)
            return
        }

        val childCount = parent.childCount
        val dividerHeight: Int = divider.intrinsicHeight

        // The loop stops one child short of the end. For example, with 5 children and
        // startPosition 0, it checks the gaps after children 0 to 3.
        for (i in startPosition until (childCount - 1)) {
            val child: View = parent.getChildAt(i)
            val viewType: Int? = parent.layoutManager?.getItemViewType(child)

            // No divider after or before an item of one of the excluded view types
            if (viewTypes.contains(viewType)) continue
            if (i + 1 < parent.childCount) {
                val nextChild: View = parent.getChildAt(i + 1)
                val viewTypeNextChild: Int? = parent.layoutManager?.getItemViewType(nextChild)
                if (viewTypes.contains(viewTypeNextChild)) continue
            }

            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = parent.paddingLeft + params.leftMargin
            val right = parent.width - parent.paddingRight - params.rightMargin
            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. Its left and right edges follow the parent's padding
            // and the child's side margins.
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }

    }
}
