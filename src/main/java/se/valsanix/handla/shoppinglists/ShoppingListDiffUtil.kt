/*
 * Computes the list changes between two snapshots of a shopping-list screen for a RecyclerView
 * adapter. The screen mixes headers, alerts, article rows, recipes and action rows in one untyped
 * list. An anonymous DiffUtil.Callback first matches rows by identity for each row type, then
 * compares the fields that affect the display for the matched pairs. DiffUtil only calls
 * areContentsTheSame for pairs that areItemsTheSame accepted.
 */
package se.valsanix.handla.shoppinglists

import androidx.recyclerview.widget.DiffUtil
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.shoppinglists.adapter.AddArticleItem
import se.valsanix.handla.shoppinglists.adapter.FooterItemChecked
import se.valsanix.handla.shoppinglists.adapter.HeaderItem
import se.valsanix.handla.shoppinglists.adapter.HeaderItemChecked
import se.valsanix.handla.shoppinglists.adapter.HeaderItemRecipes
import se.valsanix.handla.shoppinglists.adapter.MaxAlertItem
import se.valsanix.handla.shoppinglists.adapter.RemoveCheckedItem
import se.valsanix.handla.shoppinglists.adapter.ShoppingListItemBasic
import se.valsanix.handla.shoppinglists.adapter.ShoppingListItemWithOffer

/**
 * Calculates the [DiffUtil.DiffResult] between two shopping list lists.
 */
object ShoppingListDiffUtil {
    /**
     * Runs synchronously on the calling thread, and the callback reads both lists by index
     * throughout, so neither list may change until this returns.
     */
    fun calculateDiff(
        current: List<Any>,
        updated: List<Any>
    ): DiffUtil.DiffResult {
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = current.size
            override fun getNewListSize() = updated.size
            // Rows of different types never match, so a row that changes type for the same itemId
            // (basic to offer) is treated as a removal plus an insertion rather than an update.
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                val oldItem = current[oldPos]
                val newItem = updated[newPos]
                return when {
                    // Alerts are identified by their text, so a new description counts as a
                    // different alert, not an edit.
                    oldItem is MaxAlertItem && newItem is MaxAlertItem ->
                        oldItem.description == newItem.description
                    oldItem is HeaderItem && newItem is HeaderItem ->
                        oldItem.title == newItem.title
                    oldItem is HeaderItemChecked && newItem is HeaderItemChecked ->
                        oldItem.title == newItem.title
                    oldItem is HeaderItemRecipes && newItem is HeaderItemRecipes ->
                        oldItem.title == newItem.title
                    oldItem is ShoppingListItemBasic && newItem is ShoppingListItemBasic ->
                        oldItem.viewData.item.itemId == newItem.viewData.item.itemId
                    oldItem is ShoppingListItemWithOffer && newItem is ShoppingListItemWithOffer ->
                        oldItem.viewData.item.itemId == newItem.viewData.item.itemId
                    oldItem is RecipeV2.Recipe && newItem is RecipeV2.Recipe ->
                        oldItem.id == newItem.id
                    // There is at most one such action row to match, so any two instances are
                    // treated as the same row with nothing to rebind.
                    oldItem is RemoveCheckedItem && newItem is RemoveCheckedItem -> true
                    oldItem is AddArticleItem && newItem is AddArticleItem -> oldItem.name == newItem.name
                    oldItem is FooterItemChecked && newItem is FooterItemChecked -> true
                    else -> false
                }
            }
            // Returning false here marks a matched row as changed so it is rebound. Example: old
            // [HeaderItem "A", basic item 5 unchecked] and new [HeaderItem "A", basic item 5
            // checked] yield one change at position 1.
            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                val oldItem = current[oldPos]
                val newItem = updated[newPos]
                return when {
                    oldItem is MaxAlertItem && newItem is MaxAlertItem -> oldItem == newItem
                    oldItem is HeaderItem && newItem is HeaderItem -> oldItem.title == newItem.title
                    // The checked header also redraws when its remove-checked control should
                    // appear or disappear, even if the title is unchanged.
                    oldItem is HeaderItemChecked && newItem is HeaderItemChecked ->
                        oldItem.title == newItem.title && oldItem.displayRemoveCheckedItems == newItem.displayRemoveCheckedItems
                    oldItem is HeaderItemRecipes && newItem is HeaderItemRecipes ->
                        oldItem.title == newItem.title
                    // Only these four fields are compared, so changing any other field of an item
                    // leaves the row without a rebind.
                    oldItem is ShoppingListItemBasic && newItem is ShoppingListItemBasic ->
                        oldItem.viewData.item.isChecked == newItem.viewData.item.isChecked &&
                            oldItem.viewData.item.title == newItem.viewData.item.title &&
                            oldItem.viewData.item.quantity == newItem.viewData.item.quantity &&
                            oldItem.viewData.item.recipes == newItem.viewData.item.recipes
                    oldItem is ShoppingListItemWithOffer && newItem is ShoppingListItemWithOffer ->
                        oldItem.viewData.item.isChecked == newItem.viewData.item.isChecked &&
                            oldItem.viewData.item.title == newItem.viewData.item.title &&
                            oldItem.viewData.item.quantity == newItem.viewData.item.quantity &&
                            oldItem.viewData.item.recipes == newItem.viewData.item.recipes
                    oldItem is RecipeV2.Recipe && newItem is RecipeV2.Recipe -> oldItem == newItem
                    oldItem is RemoveCheckedItem && newItem is RemoveCheckedItem -> true
                    oldItem is AddArticleItem && newItem is AddArticleItem -> oldItem == newItem
                    oldItem is FooterItemChecked && newItem is FooterItemChecked -> true
                    else -> false
                }
            }
        })
    }
}
