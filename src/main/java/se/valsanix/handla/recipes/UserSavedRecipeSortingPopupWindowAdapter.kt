/*
 * Supplies every sorting choice, in declaration order, to a list popup. Each row is a title with a
 * radio icon, and the icon shows as selected only for the choice given at construction. Rows are
 * recycled through a view holder kept in the view's tag, so a reused view skips inflation and view
 * lookups.
 */
package se.valsanix.handla.recipes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import se.valsanix.handla.R

internal class UserSavedRecipeSortingPopupWindowAdapter(val selected: UserSavedRecipeSorting) : BaseAdapter() {
  override fun getCount(): Int = UserSavedRecipeSorting.values().size

  override fun getItem(position: Int): UserSavedRecipeSorting = UserSavedRecipeSorting.values()[position]

  /**
   * The ordinal doubles as a stable id for each row.
   */
  override fun getItemId(position: Int): Long = getItem(position).ordinal.toLong()

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val holder: ViewHolder
    val view: View?
    if (convertView == null) {
      holder = ViewHolder()
      view = LayoutInflater.from(parent.context).inflate(R.layout.item_title_checkable, parent, false)
      holder.stateIcon = view.findViewById(R.id.icon_state)
      holder.title = view.findViewById(R.id.item_title)
      view?.tag = holder
    } else {
      // A recycled view always carries the ViewHolder tag set in the branch above.
      holder = convertView.tag as ViewHolder
      view = convertView
    }

    val property = getItem(position)
    holder.title?.text = property.title(parent.context)
    // Both branches set the icon, so a recycled row never keeps a stale selection.
    if (property == selected) {
      holder.stateIcon?.setBackgroundResource(R.drawable.ic_radiobutton_selected)
    } else {
      holder.stateIcon?.setBackgroundResource(R.drawable.ic_radiobutton_unselected)
    }

    return view!!
  }

  private inner class ViewHolder {
    var stateIcon: ImageView? = null
    var title: TextView? = null
  }
}
