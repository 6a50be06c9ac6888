package se.valsanix.mss.ui.cart

import kotlinx.coroutines.delay

// based on the shopping list id, refresh the specific list
// or all lists (the swipe-to-refresh action of CartScreenViewModel)
internal suspend fun refreshCartAndClearPending(shoppingListId: String?, model: CartScreenViewModel) {
    if (shoppingListId == null) {
        model.shoppingListsManager.refreshListsAsync().await()
    } else {
        model.shoppingListsManager.refreshListAsync(shoppingListId).await()
    }

    delay(400L)

    // Reached only after the awaited refresh and the 400 ms delay; if the refresh throws,
    // refreshPending is left unchanged.
    model.isRefreshPending = false
}
