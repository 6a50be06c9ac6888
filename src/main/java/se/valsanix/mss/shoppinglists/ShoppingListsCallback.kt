/*
 * Contract the host side implements: it supplies shopping lists as a flow, article groups, store
 * and offer data on request, and handles refresh and item-check actions.
 */
package se.valsanix.mss.shoppinglists

import kotlinx.coroutines.flow.Flow
import se.valsanix.mss.shoppinglists.models.ExternalArticleGroup
import se.valsanix.mss.shoppinglists.models.ExternalArticleGroupExtended
import se.valsanix.mss.shoppinglists.models.ExternalOfferData
import se.valsanix.mss.shoppinglists.models.ExternalShoppingList
import se.valsanix.mss.shoppinglists.models.ExternalStore

interface ShoppingListsCallback {
    fun shoppingListsFlow(): Flow<List<ExternalShoppingList>>

    suspend fun articleGroups() : List<ExternalArticleGroup>

    suspend fun articleGroupsExtended() : List<ExternalArticleGroupExtended>

    suspend fun store(storeId: Int): ExternalStore?

    suspend fun offers(offerIds: Set<String>, storeId: Int): Map<String, ExternalOfferData>

    /**
     * Each action reports its outcome as a Boolean.
     */
    suspend fun onRefreshShoppingLists(): Boolean

    suspend fun onRefreshShoppingList(shoppingListId: String): Boolean

    /**
     * Receives the list id, the item id, the new checked state and an updatedAt timestamp.
     */
    suspend fun onCheckShoppingListItem(shoppingListId: String, shoppingListItemId: String, isChecked: Boolean, updatedAt: Long): Boolean
}
