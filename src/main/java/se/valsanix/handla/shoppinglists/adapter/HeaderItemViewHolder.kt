package se.valsanix.handla.shoppinglists.adapter

import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.databinding.ItemShoppingListHeaderBinding

class HeaderItemViewHolder(private val viewBinding: ItemShoppingListHeaderBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    fun bind(item: HeaderItem) {
        viewBinding.labelTitle.text = item.title
        // When backgroundColor is null, the root keeps whatever background it already had.
        item.backgroundColor?.let { backgroundColor ->
            viewBinding.root.setBackgroundColor(backgroundColor)
        }
    }
}
