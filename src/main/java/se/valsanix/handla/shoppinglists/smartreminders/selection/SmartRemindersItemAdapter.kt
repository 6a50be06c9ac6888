/*
 * Shows smart reminder suggestions as rows in a RecyclerView, one data-bound row per ReminderItem.
 * Each row is bound to its item, the item's app-generated id and the selection view model, so taps
 * in the layout go straight to that view model.
 */
package se.valsanix.handla.shoppinglists.smartreminders.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.databinding.ItemSmartReminderRowBinding
import se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersSelectionViewModel.ReminderItem

class SmartRemindersItemAdapter(val listener: SmartRemindersSelectionViewModel) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * The backing list, read by position; callers change it directly and must notify the adapter
   * themselves.
   */
  var items = arrayListOf<ReminderItem>()

  inner class ItemViewHolder(
    val viewBinding: ItemSmartReminderRowBinding,
    val listener: SmartRemindersSelectionViewModel
  ) :

    RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(item: ReminderItem) = with(itemView) {
      viewBinding.id = item.appGeneratedId
      viewBinding.viewModel = listener
      viewBinding.rowItem = item
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

    val binding = ItemSmartReminderRowBinding
      .inflate(LayoutInflater.from(parent.context), parent, false)
    return ItemViewHolder(binding, listener)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    (holder as ItemViewHolder).bind(items[position])
  }

  override fun getItemCount(): Int = items.size

  /**
   * Only empties items; no notify call is made here, so the caller must refresh the view.
   */
  fun clear() = items.clear()
}
