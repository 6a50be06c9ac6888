/*
 * Opens a modal dropdown, anchored to a view and built from the current sort order, and passes the
 * order the user taps to a callback.
 */
package se.valsanix.handla.recipes

import android.view.View
import androidx.appcompat.widget.ListPopupWindow

object RecipeSortingMenu {
    fun show(
        anchor: View,
        width: Int,
        horizontalOffset: Int,
        selected: RecipeSorting,
        listener: (RecipeSorting) -> Unit
    ) {
        val adapter = SortingPopupWindowAdapter(selected)
        val popupWindow = ListPopupWindow(anchor.context)
        popupWindow.setAdapter(adapter)
        popupWindow.setAnchorView(anchor)
        popupWindow.isModal = true
        popupWindow.width = width
        popupWindow.horizontalOffset = horizontalOffset

        // The popup closes before the callback runs. The cast assumes that the adapter's items are
        // RecipeSorting values.
        popupWindow.setOnItemClickListener { parent, _, position, _ ->
            popupWindow.dismiss()
            listener(parent.getItemAtPosition(position) as RecipeSorting)
        }
        popupWindow.show()
    }
}
