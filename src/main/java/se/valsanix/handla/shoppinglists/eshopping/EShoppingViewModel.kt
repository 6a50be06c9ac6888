/*
 * Keeps the picker's state across configuration changes: one adapter made at init, a copy of the
 * lists that the adapter reads directly, and a select event. setData refreshes the rows. A row tap
 * reaches onItemClick, which publishes the chosen list to shoppingListSelectListener.
 */
package se.valsanix.handla.shoppinglists.eshopping

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.adapter.ShoppingListsAdapter
import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestion
import se.valsanix.handla.utils.SingleLiveEvent

class EShoppingViewModel : ViewModel() {
    /**
     * setData hands this list to the adapter by reference, so it and the adapter's list are one
     * object.
     */
    private val shoppingLists = mutableListOf<ShoppingList>()

    val adapter = MutableLiveData<EShopAdapter>()

    val shoppingListSelectListener = SingleLiveEvent<ShoppingList>()

    /**
     * Only onItemClick acts, and every other ClickListener callback does nothing.
     */
    init {
        adapter.value = EShopAdapter(
            callBack =
            object : ShoppingListsAdapter.ClickListener {
                override fun onShareClick(shoppingList: ShoppingList) {
                    // noop
                }

                override fun onMultiSelectClick(shoppingList: ShoppingList, isRestoringUiState: Boolean) {
                    // noop
                }

                override fun onEditClick(shoppingList: ShoppingList) {
                    // noop
                }

                override fun onDeleteClick(shoppingList: ShoppingList, position: Int) {
                    // noop
                }

                override fun onMoreMenuClick(shoppingList: ShoppingList, anchor: View, position: Int) {
                    // noop
                }

                override fun onStateChanged() {
                    // noop
                }

                override fun onReminderNoticeClick(position: Int) {
                    // noop
                }

                override fun onViewHolidaySuggestionsClicked(holidaySuggestion: HolidaySuggestion) {
                    // noop
                }

                override fun onDismissReminderNotice(position: Int) {
                    // noop
                }

                override fun onHolidaySuggestionsDismissed(
                    holidaySuggestion: HolidaySuggestion,
                    position: Int,
                ) {
                    // noop
                }

                override fun onItemClick(shoppingList: ShoppingList) {
                    // Setting value needs the main thread, and clicks arrive there.
                    shoppingListSelectListener.value = shoppingList
                }
            },
        )
    }

    /**
     * Copies the caller's items, so later changes to the caller's list don't reach the adapter.
     * For example, passing three lists makes getItemCount return 3 once notified.
     */
    fun setData(list: MutableList<ShoppingList>) {
        shoppingLists.clear()
        shoppingLists.addAll(list)
        adapter.value?.shoppingLists = shoppingLists
        adapter.value?.notifyDataSetChanged()
    }

    override fun onCleared() {
        super.onCleared()
        // Empties the list shared with the adapter. The list the caller passed to setData is left
        // as it was.
        adapter?.value?.shoppingLists?.clear()
    }
}
