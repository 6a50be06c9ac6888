/*
 * Implements InactiveListsCallBack through the view model: removing all stale lists, reactivating
 * one list, and deleting one list. Deletions are soft first, so lists are put on the view model's
 * schedule and a snackbar with an undo action appears. The view model deletes them for real only
 * when the snackbar is dismissed; undo takes them off the schedule and refreshes the list relay.
 * Analytics log each deletion and each restore.
 */
package se.valsanix.handla.shoppinglists.settings

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.valsanix.handla.analytics.logDeleteShoppingList
import se.valsanix.handla.analytics.logRestoreShoppingList
import se.valsanix.handla.shoppinglists.InactiveListsCallBack
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.data.api.ServerDateFormat
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel

class ShoppingListSettingsCallBack(
    private val viewModel: ShoppingListsViewModel,
    private val coroutineScope: CoroutineScope,
    private val inactiveLimit: Int,
    private val scaffoldState: ScaffoldState
) : InactiveListsCallBack {

    override fun deleteInactiveLists() {
        // A list is stale when its day difference from latestChange reaches inactiveLimit; with a
        // limit of 30, a list at exactly 30 days is included. Nothing is soft-deleted while the
        // live data holds no value.
        viewModel.shoppingListsLiveData().value?.let { shoppingLists: List<ShoppingList> ->
            val inactiveShoppingLists = shoppingLists.filter { shoppingList ->
                ServerDateFormat.calculateDaysDifference(shoppingList.latestChange) >= inactiveLimit
            }
            viewModel.softDeleteLists(inactiveShoppingLists)
        }

        viewModel.getShoppingListsScheduledForDeletion().forEach { shoppingList ->
            logDeleteShoppingList(shoppingList.listId)
        }

        coroutineScope.launch {
            when (
                scaffoldState.snackbarHostState
                    .showSnackbar(
                        message = "Inköpslistor har tagits bort",
                        actionLabel = "Ångra",
                        duration = SnackbarDuration.Short
                    )
            ) {
                // Dismissed covers timeout and swipe, so the deletion becomes permanent unless
                // undo was tapped.
                SnackbarResult.Dismissed -> {
                    viewModel.deleteShoppingLists()
                }
                SnackbarResult.ActionPerformed -> {
                    viewModel.getShoppingListsScheduledForDeletion().forEach { shoppingList ->
                        logRestoreShoppingList(shoppingList.listId)
                    }
                    // Undo empties the whole schedule, not only the lists that were just filtered.
                    viewModel.clearScheduledForDelete()
                    viewModel.refreshShoppingListRelay()
                }
            }
        }
    }

    override fun refreshClick(shoppingList: ShoppingList) {
        viewModel.updateLatestChange(
            offlineId = shoppingList.listId
        )
        // The relay refresh waits for the snackbar to close, because showSnackbar suspends until
        // then.
        coroutineScope.launch {
            scaffoldState.snackbarHostState
                .showSnackbar(message = "Inköpslistan är aktiv igen", duration = SnackbarDuration.Short)
            viewModel.refreshShoppingListRelay()
        }
    }

    override fun deleteClick(shoppingList: ShoppingList) {
        viewModel.softDeleteList(shoppingList)
        // The deletion is logged at once, so an undo later records a matching restore.
        logDeleteShoppingList(shoppingList.listId)
        coroutineScope.launch {
            when (
                scaffoldState.snackbarHostState
                    .showSnackbar(
                        message = "${shoppingList.title} tagits bort",
                        actionLabel = "Ångra",
                        duration = SnackbarDuration.Short
                    )
            ) {
                SnackbarResult.Dismissed -> {
                    viewModel.deleteShoppingList()
                }
                SnackbarResult.ActionPerformed -> {
                    // Only this list leaves the schedule, unlike the bulk undo, which clears all
                    // of it.
                    viewModel.scheduledForDelete.remove(shoppingList)
                    viewModel.refreshShoppingListRelay()
                    logRestoreShoppingList(shoppingList.listId)
                }
            }
        }
    }
}
