/*
 * Binds an add-favourites row, forwarding taps on its article root view to the callback's
 * onFavouriteClick.
 */
package se.valsanix.handla.shoppinglists.adapter

import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.databinding.ItemFavouritesAddBinding

class AddFavouritesViewHolder(private val viewBinding: ItemFavouritesAddBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(item: ShoppingListAddItemAdapter.Callback) {
        // Binding again replaces the previous listener, so a recycled holder calls only the newest
        // callback.
        viewBinding.articleRoot.setOnClickListener { item.onFavouriteClick() }
    }
}
