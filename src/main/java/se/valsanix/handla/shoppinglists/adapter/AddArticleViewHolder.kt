/*
 * Binds an AddArticleItem to a search-row view, showing the formatted quantity followed by the
 * capitalised name. Clicks are reported by adapter position.
 */
package se.valsanix.handla.shoppinglists.adapter

import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import se.valsanix.handla.databinding.ItemArticleSearchBinding
import se.valsanix.handla.utils.Formatters.getFormattedQuantityAndUnit

class AddArticleViewHolder(private val viewBinding: ItemArticleSearchBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(item: AddArticleItem, callback: Callback) {
        val formattedQuantity = getFormattedQuantityAndUnit(item.quantity)
        // The first row is shown with the name in quotes unless it is a common article.
        viewBinding.title.text = if (bindingAdapterPosition == 0 && !item.isCommonArticle) {
            "$formattedQuantity \"${item.name.replaceFirstChar { it.titlecase(Locale.ROOT) }}\""
        } else {
            "$formattedQuantity ${item.name.replaceFirstChar { it.titlecase(Locale.ROOT) }}"
        }

        viewBinding.root.setOnClickListener {
            // The position is read at click time, not bind time. NO_POSITION appears when the row
            // is being removed or is pending layout, and such clicks are dropped.
            bindingAdapterPosition.takeIf {
                it != RecyclerView.NO_POSITION
            }?.let {
                callback.onArticleClick(it)
            }
        }
    }

    interface Callback {
        fun onArticleClick(position: Int)
    }
}
