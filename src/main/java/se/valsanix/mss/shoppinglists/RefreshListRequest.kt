/*
 * Asks the callback to refresh the one list with shoppingListId and returns its Boolean result.
 */
package se.valsanix.mss.shoppinglists

internal class RefreshListRequest(
    private val manager: ShoppingListsManager,
    private val shoppingListId: String
) {
    suspend operator fun invoke(): Boolean =
        manager.shoppingListsCallback.onRefreshShoppingList(shoppingListId)
}
