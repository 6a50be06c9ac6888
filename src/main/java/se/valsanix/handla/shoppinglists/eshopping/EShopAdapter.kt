/*
 * Shows shopping lists in a RecyclerView as data-bound rows and passes a row tap to the click
 * listener given at construction. The list is swapped in from outside, so whoever changes it must
 * also call a notify method.
 */
package se.valsanix.handla.shoppinglists.eshopping

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import se.valsanix.handla.databinding.ItemOnlineShoppingListBinding
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.adapter.ShoppingListsAdapter

class EShopAdapter(
    private val callBack: ShoppingListsAdapter.ClickListener
) : RecyclerView.Adapter<EShopAdapter.OnlineShoppingList>() {
    var shoppingLists: MutableList<ShoppingList> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnlineShoppingList {
        val binding = ItemOnlineShoppingListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )

        val callBack = this.callBack

        return OnlineShoppingList(viewBinding = binding, callBack = callBack)
    }

    override fun onBindViewHolder(holder: OnlineShoppingList, position: Int) {
        holder.bind(shoppingLists[position])
    }

    override fun getItemCount() = shoppingLists.size

    class OnlineShoppingList(
        val viewBinding: ItemOnlineShoppingListBinding,
        private val callBack: ShoppingListsAdapter.ClickListener
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(item: ShoppingList) {
            viewBinding.shoppingList = item
            // The listener is set again on each bind, so a recycled row reports the list it shows
            // now, not an earlier one.
            viewBinding.rootLayout.setOnClickListener { callBack.onItemClick(item) }
        }
    }
}
