package se.valsanix.handla.shoppinglists.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.databinding.ItemMaxLimitBinding

class MaxAlertViewHolder(
    private val viewBinding: ItemMaxLimitBinding,
    private val callback: Callback,
    private val totalItemsCount: LiveData<Int>,
    val lifecycleOwner: LifecycleOwner,
    private val maxLimit: Int
) :
    RecyclerView.ViewHolder(viewBinding.root) {
    /**
     * The observer is registered while the holder's view is attached, not per bind, so the title
     * keeps updating across rebinds.
     */
    init {
        viewBinding.maxAction.setOnClickListener { callback.onRemoveCheckedItemsClick(it!!) }
        // Above the limit the title shows the actual count, otherwise a "limit reached" message
        totalItemsCount.observeWhileAttached(viewBinding.root, lifecycleOwner) { totalItemsCount ->
            if (totalItemsCount > maxLimit) {
                // With limit 500, a count of 512 gives "512 varor (max 500 varor)". A count of
                // exactly 500 takes the else branch.
                viewBinding.maxTitle.text = "$totalItemsCount varor (max $maxLimit varor)"
            } else {
                viewBinding.maxTitle.text = "Gräns nådd för antal varor (max $maxLimit)"
            }
        }
    }

    interface Callback {
        fun onRemoveCheckedItemsClick(view: View)
    }

    fun bind(item: MaxAlertItem) {
        viewBinding.maxDescription.text = item.description
        // GONE, so the action takes no space when nothing is checked.
        viewBinding.maxAction.visibility = if (item.hasCheckedItems) View.VISIBLE else View.GONE
    }

    companion object {
        private const val MAX_ITEMS_LIMIT = 500
    }
}
