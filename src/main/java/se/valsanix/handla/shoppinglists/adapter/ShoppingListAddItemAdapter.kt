/*
 * Lists article search results with a single row type: getItemViewType maps AddArticleItem to
 * item_article_search, and any other element throws. Holders report clicks by position back
 * through this adapter. The adapter looks the article up in items and hands it to the Callback
 * given at construction.
 */
package se.valsanix.handla.shoppinglists.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import se.valsanix.handla.R
import se.valsanix.handla.databinding.ItemArticleSearchBinding

class ShoppingListAddItemAdapter(
    private val addItemCallback: Callback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AddArticleViewHolder.Callback {

    interface Callback {
        fun onArticleClick(item: AddArticleItem)
    }

    /**
     * Replacing items notifies nothing, so the caller must refresh the view.
     */
    var items: List<Any> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_article_search -> {
                val viewBinding = ItemArticleSearchBinding.inflate(inflater, parent, false)
                AddArticleViewHolder(viewBinding)
            }
            else -> {
                throw NotImplementedError("Type is not implemented")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddArticleViewHolder -> {
                (items[position] as? AddArticleItem)?.let { article -> holder.bind(article, this) }
            }
        }
    }

    override fun getItemViewType(position: Int) = when (items[position]) {
        is AddArticleItem -> R.layout.item_article_search
        else -> throw NotImplementedError("Type is not implemented")
    }

    override fun getItemCount(): Int =
        items.size

    /**
     * The position indexes items as the list is now, so it must be in range for the current list;
     * a non-article element there is ignored.
     */
    override fun onArticleClick(position: Int) {
        (items[position] as? AddArticleItem)?.let(addItemCallback::onArticleClick)
    }
}
