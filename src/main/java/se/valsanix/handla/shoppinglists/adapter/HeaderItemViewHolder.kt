/*
 * Binds a header row's title and background. The layout's background state is captured once at
 * construction, so a recycled holder that was earlier given a solid color can get a fresh copy of
 * the original drawable back.
 */
package se.valsanix.handla.shoppinglists.adapter

import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.databinding.ItemShoppingListHeaderBinding

class HeaderItemViewHolder(private val viewBinding: ItemShoppingListHeaderBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    private val defaultBackground = viewBinding.root.background?.constantState

    fun bind(item: HeaderItem) {
        viewBinding.labelTitle.text = item.title
        // When backgroundColor is null, the root gets back the background from its layout.
        item.backgroundColor?.let { backgroundColor ->
            viewBinding.root.setBackgroundColor(backgroundColor)
        } ?: run {
            viewBinding.root.background = defaultBackground?.newDrawable()
        }
    }
}
