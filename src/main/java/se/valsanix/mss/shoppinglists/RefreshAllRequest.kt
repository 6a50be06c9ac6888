/*
 * Asks the callback to refresh all shopping lists and returns its Boolean result.
 */
package se.valsanix.mss.shoppinglists

internal class RefreshAllRequest(
    private val manager: ShoppingListsManager
) {
    suspend operator fun invoke(): Boolean =
        manager.shoppingListsCallback.onRefreshShoppingLists()
}
