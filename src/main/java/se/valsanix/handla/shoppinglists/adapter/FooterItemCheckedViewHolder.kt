/*
 * View holder for the footer row that offers restoring checked items. Its click listener is set
 * once in init rather than per bind, and it passes the clicked view to the Callback given to the
 * constructor.
 */
package se.valsanix.handla.shoppinglists.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.databinding.ItemShoppingListRestoreCheckedItemsBinding

class FooterItemCheckedViewHolder(
    viewBinding: ItemShoppingListRestoreCheckedItemsBinding,
    private val callback: Callback
) : RecyclerView.ViewHolder(viewBinding.root) {

    init {
        viewBinding.restoreCheckedItems.setOnClickListener {
            callback.onRestoreCheckedItemsClick(it)
        }
    }

    interface Callback {
        fun onRestoreCheckedItemsClick(view: View)
    }
}
