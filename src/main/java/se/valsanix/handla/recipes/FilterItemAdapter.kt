/*
 * RecyclerView adapter that shows each SearchRecipeFragment.FilterItem as a checkable row. The
 * caller fills the public filterItemList. Each bind sets the row's text, check state and icon,
 * then wires a click that consults the item's selection callback before toggling.
 */
package se.valsanix.handla.recipes

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import se.valsanix.handla.databinding.ItemRecipeFilterBinding

class FilterItemAdapter : RecyclerView.Adapter<FilterItemAdapter.FilterItemViewHolder>() {
    /**
     * This list is public and mutable. After replacing or editing it, the adapter must be notified
     * before the rows redraw.
     */
    var filterItemList: MutableList<SearchRecipeFragment.FilterItem> = ArrayList()

    class FilterItemViewHolder(
        val viewBinding: ItemRecipeFilterBinding,
    ) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(item: SearchRecipeFragment.FilterItem) {
            viewBinding.title.apply {
                text = item.filter.displayName
                isChecked = item.isChecked
                setCompoundDrawablesWithIntrinsicBounds(item.checkMark, null, null, null)
            }

            // The row flips only when selection returns true, so the callback can veto a change.
            // This handler never writes item.isChecked, so a later rebind shows whatever that
            // field holds.
            viewBinding.root.setOnClickListener {
                val selected = !viewBinding.title.isChecked
                if (item.selection.invoke(item.filter, selected))
                    viewBinding.title.isChecked = selected
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FilterItemViewHolder {
        val binding =
            ItemRecipeFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterItemViewHolder(binding)
    }

    override fun getItemCount(): Int = filterItemList.size

    override fun onBindViewHolder(
        holder: FilterItemViewHolder,
        position: Int,
    ) {
        holder.bind(filterItemList[position])
    }
}
