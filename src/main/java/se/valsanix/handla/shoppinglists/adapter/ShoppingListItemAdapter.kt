/*
 * Shows shopping lists under title headers in one RecyclerView, and the class of each element in
 * shoppingLists chooses its row. A TitleHeaderItem gets a header, and a ShoppingList gets a
 * tappable row that passes the list to listener. View types are layout ids, which
 * onCreateViewHolder reads back to pick the holder.
 */
package se.valsanix.handla.shoppinglists.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import se.valsanix.handla.R
import se.valsanix.handla.databinding.ItemNewShoppingListBinding
import se.valsanix.handla.databinding.ItemTitleHeaderBinding
import se.valsanix.handla.shoppinglists.ShoppingList

class ShoppingListItemAdapter(val listener: (ShoppingList) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list notifies nothing, so the caller must refresh.
     */
    var shoppingLists: List<Any> = arrayListOf()

    class ShoppingListNewItemViewHolder(val viewBinding: ItemNewShoppingListBinding, val listener: (ShoppingList) -> Unit): RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(item: ShoppingList) {
            viewBinding.shoppingList = item
            // The more menu is hidden on every bind, so rows in this list never show it.
            viewBinding.moreMenu.isVisible = false
            // The click listener is replaced on each bind, so a recycled row reports its current
            // list.
            viewBinding.rootLayout.setOnClickListener { listener(item) }
        }
    }

    class TitleHeaderViewHolder(val viewBinding: ItemTitleHeaderBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(item: TitleHeaderItem) {
            viewBinding.labelTitle.text = item.text
        }
    }

    override fun getItemViewType(position: Int) = when (shoppingLists[position]) {
        is TitleHeaderItem -> R.layout.item_title_header
        is ShoppingList -> R.layout.item_new_shopping_list
        else -> throw NotImplementedError("Type is not implemented")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_new_shopping_list -> {
                val viewBinding = ItemNewShoppingListBinding.inflate(inflater, parent, false)
                ShoppingListNewItemViewHolder(viewBinding, listener)
            }
            R.layout.item_title_header -> {
                val viewBinding = ItemTitleHeaderBinding.inflate(inflater, parent, false)
                TitleHeaderViewHolder(viewBinding)
            }
            else -> {
                throw NotImplementedError("Type is not implemented")
            }
        }
    }

    /**
     * These are hard casts that hold only because getItemViewType chose the holder from the same
     * element; changing the list without notifying can make them throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = shoppingLists[position]
        when (holder) {
            is TitleHeaderViewHolder -> {
                holder.bind(item as TitleHeaderItem)
            }
            is ShoppingListNewItemViewHolder -> {
                holder.bind(item as ShoppingList)
            }
        }
    }

    override fun getItemCount(): Int = shoppingLists.size
}
