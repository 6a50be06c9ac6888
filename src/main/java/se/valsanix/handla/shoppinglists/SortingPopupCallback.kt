package se.valsanix.handla.shoppinglists

import se.valsanix.handla.analytics.logSortShoppingList
import se.valsanix.handla.shoppinglists.models.ShoppingListSorted

/**
 * Implements the shopping list sorting menu callback
 */
internal class SortingPopupCallback(private val fragment: ShoppingListDetailsFragment) :
  ShoppingListChangeSortingMenu.Callback {
  /**
   * Called when the user selects the store they wish to sort by
   */
  override fun onClick(store: ShoppingListSorted.SortingStore) {
    // The store is updated even when no list is loaded. Only the analytics event below depends on
    // the list.
    fragment.shoppingListDetailViewModel.updateSortingStore(SortingStore.from(store.storeId))
    // These labels are sent as analytics values exactly as written.
    fragment.shoppingListDetailViewModel.currentShoppingList?.let { shoppingList ->
      val selectedOption: String =
        when (store) {
          is ShoppingListSorted.SortingStore.None -> "egen stortering"
          is ShoppingListSorted.SortingStore.Nearby -> "närmaste butik"
          else -> "vald butik"
        }
      logSortShoppingList(
        shoppinglistId = shoppingList.listId,
        sorting = selectedOption,
      )
    }
  }

  /**
   * Clean up resources used for the menu
   */
  override fun onDismiss() {
    // If no popup subscription is held, nothing is disposed.
    fragment.popupMenuDisposable?.dispose()
  }
}
