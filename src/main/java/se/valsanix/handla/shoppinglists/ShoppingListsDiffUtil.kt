/*
 * Computes RecyclerView diff results for the mixed rows of the shopping lists screen: shopping
 * lists, holiday suggestions, smart reminder notices, the too-many-lists warning and the scanner
 * description item. Items of different kinds never match. The warning, the notice and the scanner
 * item each count as one stable row whose content never changes. Suggestions and lists are matched
 * by id and compared with equals.
 */
package se.valsanix.handla.shoppinglists

import androidx.recyclerview.widget.DiffUtil
import se.valsanix.handla.shoppinglists.adapter.ShoppingListsAdapter
import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestion
import se.valsanix.handla.shoppinglists.smartreminders.SmartReminderNotice
import se.valsanix.handla.shoppinglists.smartreminders.TooManyListsWarningPuff

object ShoppingListsDiffUtil {

    /**
     * DiffUtil.calculateDiff runs synchronously on the calling thread with move detection on.
     */
    fun calculateDiff(oldList: List<Any>, newList: List<Any>): DiffUtil.DiffResult {
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]

                return when {
                    oldItem is TooManyListsWarningPuff && newItem is TooManyListsWarningPuff -> true
                    oldItem is SmartReminderNotice && newItem is SmartReminderNotice -> true
                    // Example: a suggestion with the same id at old position 2 and new position 4
                    // is reported as a move rather than a removal plus an insertion.
                    oldItem is HolidaySuggestion && newItem is HolidaySuggestion -> oldItem.id == newItem.id
                    oldItem is ShoppingList && newItem is ShoppingList -> oldItem.listId == newItem.listId
                    oldItem is ShoppingListsAdapter.ScannerDescriptionItem && newItem is ShoppingListsAdapter.ScannerDescriptionItem -> {
                        true
                    }
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]

                return when {
                    oldItem is TooManyListsWarningPuff && newItem is TooManyListsWarningPuff -> true
                    oldItem is HolidaySuggestion && newItem is HolidaySuggestion -> oldItem == newItem
                    oldItem is SmartReminderNotice && newItem is SmartReminderNotice -> true
                    // A list with the same listId whose fields differ under equals is updated in
                    // place instead of being removed and inserted again.
                    oldItem is ShoppingList && newItem is ShoppingList -> oldItem == newItem
                    oldItem is ShoppingListsAdapter.ScannerDescriptionItem && newItem is ShoppingListsAdapter.ScannerDescriptionItem -> true
                    else -> false
                }
            }
        })
    }
}
