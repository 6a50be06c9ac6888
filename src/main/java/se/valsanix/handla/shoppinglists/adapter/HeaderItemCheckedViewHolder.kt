/*
 * View holder for the header of the checked-items section. The constructor wires everything that
 * lasts across binds. The remove button forwards clicks to Callback. A Compose toggle shows
 * isChecked, or false until the LiveData has a value, and on click it asks Callback to re-sort and
 * logs the state. The count label follows checkedItemsCount. bind itself sets only the title and
 * the remove button's visibility.
 */
package se.valsanix.handla.shoppinglists.adapter

import android.view.View
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.analytics.logAlphabeticalOrderShoppingList
import se.valsanix.handla.databinding.ItemShoppingListHeaderCheckedBinding
import se.valsanix.handla.extensions.setGone
import se.valsanix.handla.extensions.setVisible
import se.valsanix.handla.shoppinglists.ShoppingListToggle

class HeaderItemCheckedViewHolder(
  private val viewBinding: ItemShoppingListHeaderCheckedBinding,
  private val callback: Callback,
  checkedItemsCount: LiveData<Int>,
  val lifecycleOwner: LifecycleOwner,
  val isChecked: LiveData<Boolean>,
) : RecyclerView.ViewHolder(viewBinding.root) {

  init {
    viewBinding.removeCheckedItems.setOnClickListener {
      callback.onRemoveCheckedItemsClick(it)
    }

    // The onClick lambda reads state.value when the click happens, after onSortPurchasedProducts
    // has been called.
    viewBinding.sortingToggle.setContent {
      val state = isChecked.observeAsState(false)
      ShoppingListToggle(
        sortByLatest = state.value,
        onClick = {
          callback.onSortPurchasedProducts()
          logAlphabeticalOrderShoppingList(state.value)
        }
      )
    }

    // This observer is tied to lifecycleOwner and registered while the holder's view is attached,
    // not per bind. A count of 3 shows as "(3 st)".
    checkedItemsCount.observeWhileAttached(viewBinding.root, lifecycleOwner) { count ->
      viewBinding.countLabel.text = "($count st)"
    }

  }

  fun bind(item: HeaderItemChecked) {
    viewBinding.labelTitle.text = item.title

    // Visibility is set in both branches on every bind, so a recycled holder never keeps the
    // previous row's setting.
    if (item.displayRemoveCheckedItems) {
      viewBinding.removeCheckedItems.setVisible()
    } else {
      viewBinding.removeCheckedItems.setGone()
    }
  }

  /**
   * Implemented by whoever builds the holder. Both methods run on the UI thread from click
   * handlers.
   */
  interface Callback {
    fun onRemoveCheckedItemsClick(view: View)
    fun onSortPurchasedProducts()
  }
}
