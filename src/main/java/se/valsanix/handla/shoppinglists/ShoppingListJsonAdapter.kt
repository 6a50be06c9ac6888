/*
 * Moshi adapter that converts between the domain ShoppingList and the flat ShoppingListJson and
 * ShoppingListItemJson shapes. fromJson parses string ids into UUIDs and turns the integer
 * sortingStore into a SortingStore. toJson does the reverse, writing UUIDs as strings and the
 * store as its id. All other list and item fields are copied across one by one in both directions.
 */
package se.valsanix.handla.shoppinglists

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.util.UUID

class ShoppingListJsonAdapter {
    /**
     * UUID.fromString throws IllegalArgumentException on a malformed listId or itemId, so one bad
     * id fails the whole list. sortingStore 0 becomes SortingStore.User, and 42 becomes
     * SortingStore.Store(42).
     */
    @FromJson
    fun fromJson(shoppingListJson: ShoppingListJson): ShoppingList = ShoppingList(
        listId = UUID.fromString(shoppingListJson.listId),
        remoteId = shoppingListJson.remoteId,
        title = shoppingListJson.title,
        commentText = shoppingListJson.commentText,
        sortingStore = if (shoppingListJson.sortingStore == 0) SortingStore.User else SortingStore.Store(shoppingListJson.sortingStore),
        latestChange = shoppingListJson.latestChange,
        items = shoppingListJson.items.map {
            ShoppingListItem(
                itemId = UUID.fromString(it.itemId),
                title = it.title,
                isChecked = it.isChecked,
                internalOrder = it.internalOrder,
                quantity = it.quantity,
                offerId = it.offerId,
                recipes = it.recipes,
                articleId = it.articleId,
                articleGroupId = it.articleGroupId,
                articleGroupIdExtended = it.articleGroupIdExtended,
                latestChange = it.latestChange,
                productEan = it.productEan
            )
        }
    )

    /**
     * sortingStore is written as SortingStore.id, so a round trip keeps the value only if User's
     * id is 0 and Store(n) has id n.
     */
    @ToJson
    fun toJson(shoppingList: ShoppingList): ShoppingListJson = ShoppingListJson(
        listId = shoppingList.listId.toString(),
        remoteId = shoppingList.remoteId,
        title = shoppingList.title,
        commentText = shoppingList.commentText,
        sortingStore = shoppingList.sortingStore.id,
        latestChange = shoppingList.latestChange,
        items = shoppingList.items.map {
            ShoppingListItemJson(
                itemId = it.itemId.toString(),
                title = it.title,
                isChecked = it.isChecked,
                internalOrder = it.internalOrder,
                quantity = it.quantity,
                offerId = it.offerId,
                recipes = it.recipes,
                articleId = it.articleId,
                articleGroupId = it.articleGroupId,
                articleGroupIdExtended = it.articleGroupIdExtended,
                latestChange = it.latestChange,
                productEan = it.productEan
            )
        }
    )
}
