/*
 * Serializable sealed result that holds either shopping lists with an optional store, or a
 * separate no-data case.
 */
package se.valsanix.mss.shoppinglists.models

import kotlinx.serialization.Serializable

@Serializable
sealed class ShoppingListData {
    @Serializable
    data class Data(
        val shoppingLists: List<ShoppingList>,
        val store: ShoppingListStore?
    ) : ShoppingListData()

    @Serializable
    object NoData : ShoppingListData()
}
