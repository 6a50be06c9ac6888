/*
 * Lists every RecipeSorting value as a row with a title and a radio icon, and marks only the value
 * passed in as selected. Rows are recycled through a ViewHolder stored in each view's tag, so
 * inflation and view lookups happen once per row view.
 */
package se.valsanix.handla.recipes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import se.valsanix.handla.R

internal class SortingPopupWindowAdapter(val selected: RecipeSorting) : BaseAdapter() {
    override fun getCount() = RecipeSorting.values().size

    override fun getItem(position: Int) = RecipeSorting.values()[position]

    /**
     * The enum ordinal doubles as a stable row id.
     */
    override fun getItemId(position: Int) = getItem(position).ordinal.toLong()

    private inner class ViewHolder {
        var stateIcon: ImageView? = null
        var title: TextView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_title_checkable, parent, false)
            holder.stateIcon = view.findViewById(R.id.icon_state)
            holder.title = view.findViewById(R.id.item_title)
            // The tag lets a recycled convertView hand back its holder below without repeating
            // findViewById.
            view?.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        val item = getItem(position)
        holder.title?.text = item.title(parent.context)
        // Identity comparison works because enum constants are singletons. Every row sets its icon
        // explicitly because recycled views keep their old one.
        if (item === selected) {
            holder.stateIcon?.setBackgroundResource(R.drawable.ic_radiobutton_selected)
        } else {
            holder.stateIcon?.setBackgroundResource(R.drawable.ic_radiobutton_unselected)
        }
        return view
    }
}
