/*
 * Binds a recipes section header by copying the item's title into the label; nothing else is set
 * per bind.
 */
package se.valsanix.handla.shoppinglists.adapter

import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.databinding.ItemShoppingListHeaderRecipesBinding

class HeaderItemRecipesViewHolder(
  private val viewBinding: ItemShoppingListHeaderRecipesBinding
) : RecyclerView.ViewHolder(viewBinding.root) {
  fun bind(item: HeaderItemRecipes) {
    viewBinding.labelTitle.text = item.title
  }
}
