/*
 * Reconciles a locally edited shopping list with a fresh copy from the server. The remote list is
 * the base, and a local value replaces it only where the local Changes mark that property or item
 * as changed and the two sides still differ. The public merge handles the list's own fields and
 * hands the items to the private overload, which applies local additions, deletions and property
 * edits to the remote items and then renumbers their internalOrder by position. Both return the
 * merged data together with the changes still needing to be sent, so the result can be stored and
 * uploaded again.
 */
package se.valsanix.handla.shoppinglists.data.repository

import java.util.UUID
import se.valsanix.handla.shoppinglists.Quantity
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.data.storage.ChangeType
import se.valsanix.handla.shoppinglists.data.storage.Changes
import se.valsanix.handla.shoppinglists.data.storage.ItemProperties
import se.valsanix.handla.shoppinglists.data.storage.ListProperties

object ShoppingListMerger {

    /**
     * Returns the merged list and the list-level and item-level changes that remain pending, or
     * null for the changes when nothing local differs from the server. remoteId and commentText
     * always come from the remote list, and latestChange is the later of the two timestamps.
     */
    fun merge(localList: ShoppingList, localChanges: Changes, remoteList: ShoppingList): Pair<ShoppingList, Changes?> {
        // Throws IllegalArgumentException for lists with different ids, since the local changes
        // would then describe another list.
        require(localList.listId == remoteList.listId) { "Lists must have the same id" }

        val listId = remoteList.listId
        val remoteId = remoteList.remoteId
        var hasTitleChanged = false
        var title = remoteList.title
        var hasSortingStoreChanged = false
        var sortingStore = remoteList.sortingStore
        val commentText = remoteList.commentText

        // Only an Edited list change can put local values into the merged list; New, Deleted and
        // None leave the remote title and sortingStore in place.
        when (val listChange = localChanges.listChange) {
            is ChangeType.None -> {}
            is ChangeType.New -> {}
            is ChangeType.Edited<*> -> {
                // Example: local title "Fika", remote title "Mat" and Title in the edited set
                // gives merged title "Fika" with Title still pending. If both titles are equal the
                // server already agrees and nothing is recorded.
                if (listChange.properties.contains(ListProperties.Title) && (localList.title != remoteList.title)) {
                    hasTitleChanged = true
                    title = localList.title
                }
                if (listChange.properties.contains(ListProperties.SortingStore) && (localList.sortingStore != remoteList.sortingStore)) {
                    hasSortingStoreChanged = true
                    sortingStore = localList.sortingStore
                }
            }
            is ChangeType.Deleted -> {}
        }

        // Items go through the private overload, which returns the merged items and the per-item
        // changes keyed by itemId.
        val (items, itemChanges) = merge(localList.items, localChanges.itemChange, remoteList.items)

        val mergedList = ShoppingList(
            listId = listId,
            remoteId = remoteId,
            title = title,
            commentText = commentText,
            sortingStore = sortingStore,
            latestChange = maxOf(localList.latestChange, remoteList.latestChange),
            items = items
        )

        val mergedChanges = run {
            // Only properties whose local value actually won are collected here; takeIf turns an
            // empty set into null so it can be tested below.
            val listChange = buildSet {
                if (hasTitleChanged) add(ListProperties.Title)
                if (hasSortingStoreChanged) add(ListProperties.SortingStore)
            }.takeIf { it.isNotEmpty() }

            if (listChange != null || itemChanges.isNotEmpty()) {
                // offlineId is the listId, and a list with no winning property gets
                // ChangeType.None while still carrying its item changes.
                Changes(
                    offlineId = listId,
                    listChange = listChange?.let { ChangeType.Edited(listChange) } ?: ChangeType.None,
                    itemChange = itemChanges,
                )
            } else {
                null
            }
        }

        return Pair(mergedList, mergedChanges)
    }

    /**
     * Merges item lists on top of the remote items and returns them with the per-item changes
     * still pending. When the two lists compare equal, the local items come back with no changes.
     */
    private fun merge(
        localItems: List<ShoppingListItem>,
        localChanges: Map<UUID, ChangeType>,
        remoteItems: List<ShoppingListItem>,
    ): Pair<List<ShoppingListItem>, Map<UUID, ChangeType>> {
        if (localItems == remoteItems) {
            return Pair(localItems, emptyMap())
        }
        val itemChanges = mutableMapOf<UUID, ChangeType>()
        // Sorting by internalOrder puts the remote items in their stored order, so the renumbering
        // at the end keeps that order.
        val mergedItems = remoteItems.toMutableList().apply {
            if (size > 1) sortBy { it.internalOrder }
        }
        val newItems = mutableListOf<ShoppingListItem>()
        localChanges.forEach { change ->
            when (change.value) {
                is ChangeType.New -> {
                    // A locally new item is kept only when the server lacks its id; if the server
                    // already has it, no change is recorded. first throws NoSuchElementException
                    // when localItems has no item with that id.
                    if (mergedItems.indexOfFirst { it.itemId == change.key } == -1) {
                        newItems.add(localItems.first { it.itemId == change.key }).also { itemChanges[change.key] = ChangeType.New }
                    }
                }

                is ChangeType.Deleted -> {
                    // A local deletion removes the item only if the server still has it, and
                    // records Deleted only then.
                    mergedItems.find { it.itemId == change.key }?.run {
                        mergedItems.remove(this)
                        itemChanges[change.key] = ChangeType.Deleted
                    }
                }

                is ChangeType.Edited<*> -> {
                    // If the server no longer has the item, return@forEach moves on to the next
                    // change and the local edit is dropped.
                    val localItem = localItems.first { it.itemId == change.key }
                    val remoteItem = remoteItems.find { it.itemId == change.key } ?: return@forEach
                    ((change.value as ChangeType.Edited<*>).properties as Set<ItemProperties>).forEach { property ->
                        when (property) {
                            // Each property branch copies the local value into the merged item
                            // only when local and remote differ, then combines that property with
                            // any change already recorded for the item using ChangeType's plus
                            // operator.
                            ItemProperties.Recipes -> {
                                if (localItem.recipes != remoteItem.recipes) {
                                    val idx = mergedItems.indexOfFirst { it.itemId == change.key }
                                    // The copy starts from the item in mergedItems, not from
                                    // remoteItem, so values set by earlier properties in this loop
                                    // are kept.
                                    val mergedItem = mergedItems.first { it.itemId == change.key }.copy(recipes = localItem.recipes)
                                    mergedItems[idx] = mergedItem
                                    itemChanges[change.key] = ChangeType.Edited(setOf(ItemProperties.Recipes)) + itemChanges[change.key]
                                }
                            }
                            ItemProperties.ProductName -> {
                                if (localItem.title != remoteItem.title) {
                                    val idx = mergedItems.indexOfFirst { it.itemId == change.key }
                                    val mergedItem = mergedItems.first { it.itemId == change.key }.copy(title = localItem.title)
                                    mergedItems[idx] = mergedItem
                                    itemChanges[change.key] = ChangeType.Edited(setOf(ItemProperties.ProductName)) + itemChanges[change.key]
                                }
                            }
                            ItemProperties.Unit -> {
                                // Unit and Quantity both rebuild the whole quantity from the local
                                // amount and unit, so either property brings the complete local
                                // quantity across.
                                if (localItem.quantity?.unit != remoteItem.quantity?.unit) {
                                    val idx = mergedItems.indexOfFirst { it.itemId == change.key }
                                    val mergedItem = mergedItems.first { it.itemId == change.key }.copy(
                                        quantity = Quantity.from(localItem.quantity?.quantity, localItem.quantity?.unit)
                                    )
                                    mergedItems[idx] = mergedItem
                                    itemChanges[change.key] = ChangeType.Edited(setOf(ItemProperties.Unit)) + itemChanges[change.key]
                                }
                            }
                            ItemProperties.Quantity -> {
                                if (localItem.quantity?.quantity != remoteItem.quantity?.quantity) {
                                    val idx = mergedItems.indexOfFirst { it.itemId == change.key }
                                    val mergedItem = mergedItems.first { it.itemId == change.key }.copy(
                                        quantity = Quantity.from(localItem.quantity?.quantity, localItem.quantity?.unit)
                                    )
                                    mergedItems[idx] = mergedItem
                                    itemChanges[change.key] = ChangeType.Edited(setOf(ItemProperties.Quantity)) + itemChanges[change.key]
                                }
                            }
                            ItemProperties.IsStrikedOver ->  {
                                if (localItem.isChecked != remoteItem.isChecked) {
                                    val idx = mergedItems.indexOfFirst { it.itemId == change.key }
                                    val mergedItem = mergedItems.first { it.itemId == change.key }.copy(isChecked = localItem.isChecked)
                                    mergedItems[idx] = mergedItem
                                    itemChanges[change.key] = ChangeType.Edited(setOf(ItemProperties.IsStrikedOver)) + itemChanges[change.key]
                                }
                            }
                            ItemProperties.OfferId ->  {
                                if (localItem.offerId != remoteItem.offerId) {
                                    val idx = mergedItems.indexOfFirst { it.itemId == change.key }
                                    val mergedItem = mergedItems.first { it.itemId == change.key }.copy(offerId = localItem.offerId)
                                    mergedItems[idx] = mergedItem
                                    itemChanges[change.key] = ChangeType.Edited(setOf(ItemProperties.OfferId)) + itemChanges[change.key]
                                }
                            }
                            ItemProperties.InternalOrder ->  {
                                // The local order copied here is replaced again by the renumbering
                                // below, which sets internalOrder from the position in the list.
                                if (localItem.internalOrder != remoteItem.internalOrder) {
                                    val idx = mergedItems.indexOfFirst { it.itemId == change.key }
                                    val mergedItem = mergedItems.first { it.itemId == change.key }.copy(internalOrder = localItem.internalOrder)
                                    mergedItems[idx] = mergedItem
                                    itemChanges[change.key] = ChangeType.Edited(setOf(ItemProperties.InternalOrder)) + itemChanges[change.key]
                                }
                            }
                            ItemProperties.ArticleId ->  {
                                if (localItem.articleId != remoteItem.articleId) {
                                    val idx = mergedItems.indexOfFirst { it.itemId == change.key }
                                    val mergedItem = mergedItems.first { it.itemId == change.key }.copy(articleId = localItem.articleId)
                                    mergedItems[idx] = mergedItem
                                    itemChanges[change.key] = ChangeType.Edited(setOf(ItemProperties.ArticleId)) + itemChanges[change.key]
                                }
                            }
                            ItemProperties.ArticleGroupId ->  {
                                if (localItem.articleGroupId != remoteItem.articleGroupId) {
                                    val idx = mergedItems.indexOfFirst { it.itemId == change.key }
                                    val mergedItem = mergedItems.first { it.itemId == change.key }.copy(articleGroupId = localItem.articleGroupId)
                                    mergedItems[idx] = mergedItem
                                    itemChanges[change.key] = ChangeType.Edited(setOf(ItemProperties.ArticleGroupId)) + itemChanges[change.key]
                                }
                            }
                            ItemProperties.ArticleGroupIdExtended ->  {
                                if (localItem.articleGroupIdExtended != remoteItem.articleGroupIdExtended) {
                                    val idx = mergedItems.indexOfFirst { it.itemId == change.key }
                                    val mergedItem = mergedItems.first { it.itemId == change.key }.copy(articleGroupIdExtended = localItem.articleGroupIdExtended)
                                    mergedItems[idx] = mergedItem
                                    itemChanges[change.key] = ChangeType.Edited(setOf(ItemProperties.ArticleGroupIdExtended)) + itemChanges[change.key]
                                }
                            }
                        }
                    }
                }
                // A None entry has nothing to merge.
                ChangeType.None -> { /* Do nothing */ }
            }
        }
        // distinctBy keeps the first item for each itemId, so an item is inserted once.
        val newItemsDistinct = newItems.distinctBy { it.itemId }
        // Sorting in descending order and then inserting each item at index 0 leaves the new items
        // at the top in ascending order. Example: orders 5 and 2 become [5, 2]; 5 goes in first
        // and 2 is placed before it, giving [2, 5, …].
        val newItemsSorted = newItemsDistinct.sortedByDescending { it.internalOrder }
        newItemsSorted.forEach { item ->
            mergedItems.add(0, item)
        }
        // Positions are renumbered from 1 because order is incremented before use. Example: remote
        // A(1) and B(2) with one new item N on top gives N=1, A=2 and B=3, and A and B get an
        // InternalOrder change. N gets none because it has no remote copy and already has New.
        var order = 0
        val mergedItemsModified = mergedItems.map { item ->
            order++
            val remoteItem = remoteItems.find { it.itemId == item.itemId }
            if (remoteItem != null) {
                if (remoteItem.internalOrder != order) {
                    itemChanges[item.itemId] = ChangeType.Edited(setOf(ItemProperties.InternalOrder)) + itemChanges[item.itemId]
                }
            }
            item.copy(internalOrder = order)
        }
        // toMap returns a copy, so the map handed out is separate from the working map.
        return Pair(mergedItemsModified, itemChanges.toMap())
    }
}
