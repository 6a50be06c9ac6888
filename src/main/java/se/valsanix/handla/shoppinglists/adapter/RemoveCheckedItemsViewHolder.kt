/*
 * Row with two buttons, remove checked items and restore checked items; the restore button sits
 * inside an included layout. Both listeners are set once at construction and pass the clicked view
 * to Callback, so the holder has no bind method.
 */
package se.valsanix.handla.shoppinglists.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import se.valsanix.handla.databinding.ItemShoppingListRemoveCheckedItemsBinding

class RemoveCheckedItemsViewHolder(
    viewBinding: ItemShoppingListRemoveCheckedItemsBinding,
    private val callback: Callback
) : RecyclerView.ViewHolder(viewBinding.root) {
    init {
        viewBinding.removeCheckedItems.setOnClickListener(callback::onRemoveCheckedItemsClick)
        viewBinding.restoreCheckedItems.restoreCheckedItems.setOnClickListener(callback::onRestoreCheckedItemsClick)
    }

    interface Callback {
        fun onRemoveCheckedItemsClick(view: View)
        fun onRestoreCheckedItemsClick(view: View)
    }
}
