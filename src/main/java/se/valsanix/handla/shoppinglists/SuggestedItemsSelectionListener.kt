/*
 * Continues the smart reminders flow after the item selection sheet closes. It opens the
 * favourites sheet so the user can pick a shopping list, then adds the selected items to that
 * list, skipping duplicates. On success it logs analytics, shows a snackbar that links to the list
 * and removes the reminder notice at the position given at construction. The subscription is kept
 * in the fragment's disposables, and results are handled on the main thread because they touch
 * views.
 */
package se.valsanix.handla.shoppinglists

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logAddReminderItemToShoppingList
import se.valsanix.handla.analytics.logSmartRemindersAddToShoppingList
import se.valsanix.handla.extensions.showPositiveSnackBar
import se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersItemSelectionSheet
import timber.log.Timber

internal class SuggestedItemsSelectionListener(
    private val shoppingListsFragment: ShoppingListsFragment,
    private val smartReminderNoticePosition: Int,
) : SmartRemindersItemSelectionSheet.OnDialogDismissListener {

    override fun onDismiss(totalInSet: Int, selectedItems: List<ShoppingListItem>) {
        ShoppingListFavouritesSheetFragment.newInstance().apply {
            // The favourites sheet goes into the fragment's child fragment manager, so it belongs
            // to the shopping lists fragment itself.
            show(shoppingListsFragment.childFragmentManager, ShoppingListFavouritesSheetFragment.TAG)
            setDialogDismissListener(object : ShoppingListFavouritesSheetFragment.OnDialogDismissListener {
                override fun onDismiss(shoppingList: ShoppingList) {
                    shoppingListsFragment.disposables += shoppingListsFragment.shoppingListViewModel.addRowsSkipDuplicates(
                        selectedItems,
                        shoppingList.listId,
                    ).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // Logs one summary event with totalInSet and the selected count,
                                // then one event per item. For example, 5 suggested and 2 selected
                                // gives one summary event and two item events.
                                logSmartRemindersAddToShoppingList(shoppingList.listId, totalInSet, selectedItems.size)
                                selectedItems.forEach {
                                    logAddReminderItemToShoppingList(shoppingList.listId, it.title, it.itemId)
                                }
                                showSuccessSnackBar(shoppingList)
                                shoppingListsFragment.removeSmartReminderNotice(smartReminderNoticePosition)
                            },
                            {
                                // On failure only the error is logged: no snackbar appears and the
                                // notice stays.
                                Timber.e(it, "Error adding suggest smart reminder items to shopping list")
                            },
                        )
                }
            })
        }
    }

    /**
     * Stores the snackbar on the fragment. Its action opens the list's details with the list's
     * sorting store and needs the host activity to be a MainActivity.
     */
    private fun showSuccessSnackBar(shoppingList: ShoppingList) {
        shoppingListsFragment.snackBar = shoppingListsFragment.binding.snackBarCoordinator.showPositiveSnackBar(
            shoppingListsFragment.binding.root.context,
            shoppingListsFragment.getString(R.string.smart_reminders_add_items_snackbar_message),
            shoppingListsFragment.getString(R.string.smart_reminders_add_items_snackbar_action),
            onClickListener = {
                val fragment = ShoppingListDetailsFragment.newInstance(
                    shoppingList.listId,
                    shoppingList.sortingStore,
                    null,
                )
                (shoppingListsFragment.activity as MainActivity).navigateTo(fragment, ShoppingListDetailsFragment.TAG)
            },
        )
    }
}
