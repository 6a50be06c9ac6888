/*
 * Shows a modal list popup of sorting choices below an anchor view, marks the current choice, and
 * passes the picked choice to the caller after the popup closes.
 */
package se.valsanix.handla.recipes

import android.view.View
import androidx.appcompat.widget.ListPopupWindow

object UserSavRecipeSortingMenu {
  fun show(
    anchor: View,
    width: Int,
    horizontalOffset: Int,
    selected: UserSavedRecipeSorting,
    // callback to respond when a user selects an item
    listener: (UserSavedRecipeSorting) -> Unit
  ) {
    val adapter = UserSavedRecipeSortingPopupWindowAdapter(selected)
    val popupWindow = ListPopupWindow(anchor.context)
    popupWindow.setAdapter(adapter)
    popupWindow.anchorView = anchor
    // Modal, so a touch outside closes the popup without calling the listener.
    popupWindow.isModal = true
    popupWindow.width = width
    popupWindow.horizontalOffset = horizontalOffset
    popupWindow.setOnItemClickListener { parent, _, position, _ ->
      popupWindow.dismiss()
      // The adapter's getItem returns the enum itself, so this cast holds for every row.
      val property = parent.getItemAtPosition(position) as UserSavedRecipeSorting
      listener(property)
    }
    popupWindow.show()
  }
}
