/*
 * Feeds a RecyclerView of store-map search results from a list that mixes two kinds of item.
 * SearchResultArticle entries are shown as clickable article rows, and String entries are shown as
 * a no-results row. getItemViewType picks a layout resource ID from each item's runtime type.
 * onCreateViewHolder inflates the matching holder for that ID, and onBindViewHolder casts the item
 * back according to the holder it receives.
 */
package se.valsanix.handla.stores.storemap

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import se.valsanix.handla.R
import se.valsanix.handla.databinding.ItemArticleMapBinding
import se.valsanix.handla.databinding.ItemEmptySearchBinding

class ArticleSearchAdapter(val clickListener: StoreMapActivity.OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only SearchResultArticle or String items; an item of any other type makes
     * getItemViewType throw.
     */
    var articleSearchList: List<Any> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // The view type is a layout resource ID, so each branch here must match an ID that
        // getItemViewType returns.
        return when (viewType) {
            R.layout.item_article_map -> {
                val binding = ItemArticleMapBinding.inflate(inflater, parent, false)
                ArticleSearchViewHolder(binding, clickListener)
            }
            R.layout.item_empty_search -> EmptySearchViewHolder(ItemEmptySearchBinding.inflate(inflater, parent, false))
            else -> throw NotImplementedError("Type is not implemented")
        }
    }

    override fun getItemCount(): Int = articleSearchList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The casts hold because getItemViewType and onCreateViewHolder pair each item type with
        // exactly this holder type.
        when (holder) {
            is ArticleSearchViewHolder -> holder.bind(articleSearchList[position] as StoreMapActivity.SearchResultArticle)
            is EmptySearchViewHolder -> holder.bind(articleSearchList[position] as String)
        }
    }

    override fun getItemViewType(position: Int): Int {

        return when (articleSearchList[position]) {
            is StoreMapActivity.SearchResultArticle -> R.layout.item_article_map
            is String -> R.layout.item_empty_search
            else -> throw NotImplementedError("Type is not implemented")
        }
    }

    class ArticleSearchViewHolder(
            val viewBinding: ItemArticleMapBinding,
            val clickListener: StoreMapActivity.OnItemClickListener
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(item: StoreMapActivity.SearchResultArticle) {

            viewBinding.article = item

            // The listener is set again on every bind, so a recycled row reports the article it
            // currently shows.
            viewBinding.root.setOnClickListener { clickListener.onItemClick(item) }
        }
    }

    class EmptySearchViewHolder(val viewBinding: ItemEmptySearchBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(item: String) {
            // The String item is the search query, passed as the format argument of the no-results
            // message; for example, a query of milk is inserted into that text.
            viewBinding.emptyHeader.text = viewBinding.root.context.getString(R.string.search_gave_no_results, item)
        }
    }
}
