/*
 * Exposes manager.process as a callable object and passes the external lists through unchanged.
 */
package se.valsanix.mss.shoppinglists

import se.valsanix.mss.shoppinglists.models.ExternalShoppingList

internal class ProcessExternalLists(
    private val manager: ShoppingListsManager
) {
    suspend operator fun invoke(externalLists: List<ExternalShoppingList>) {
        manager.process(externalLists)
    }
}
