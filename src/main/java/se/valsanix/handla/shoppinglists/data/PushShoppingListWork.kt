/*
 * Pushes the locally recorded changes of one shopping list to the server and writes the server's
 * answer back into local storage. The list is identified by an offline id passed in the input
 * data. doWork first reads the pending Changes from ShoppingListStorage and sends the list-level
 * change, which is either a create or a property update. On success it clears that change but
 * keeps the item changes, then sends one sync request built from the created, edited and deleted
 * rows. The list returned by that request is merged back into storage. After each successful step
 * tagSuccess records the push, and the Changes left in storage at the end decide whether the work
 * succeeds or is retried.
 */
package se.valsanix.handla.shoppinglists.data

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.runBlocking
import se.valsanix.handla.shoppinglists.Quantity
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.SortingStore
import se.valsanix.handla.shoppinglists.data.api.Api
import se.valsanix.handla.shoppinglists.data.api.ServerDateFormat
import se.valsanix.handla.shoppinglists.data.api.ShoppingListsApi
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListMerger
import se.valsanix.handla.shoppinglists.data.storage.ChangeType
import se.valsanix.handla.shoppinglists.data.storage.Changes
import se.valsanix.handla.shoppinglists.data.storage.ItemProperties
import se.valsanix.handla.shoppinglists.data.storage.ListProperties
import se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage
import java.util.UUID

/**
 * Worker that handles the changes of a shopping list
 */
class PushShoppingListWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val storage: ShoppingListStorage,
    private val api: ShoppingListsApi
) : Worker(context, workerParams) {

    companion object {
        /**
         * Key of the input data entry that holds the list's offline UUID as a string; doWork
         * parses it with UUID.fromString.
         */
        const val INPUT_OFFLINE_ID = "offline_id"
    }

    /**
     * Runs on the worker's background thread, so the runBlocking and blockingAwait calls below
     * block that thread until each network step has finished.
     */
    override fun doWork(): Result {
        val offlineId = UUID.fromString(inputData.getString(INPUT_OFFLINE_ID))

        // With no recorded changes there is nothing to push, so the work ends successfully at
        // once.
        val changes = storage.peekChanges(offlineId) ?: return Result.success()

        // A Deleted list change counts as handled without any network call here. None yields
        // false, so the list change is neither cleared nor tagged as a success.
        val success = when (val change = changes.listChange) {
            is ChangeType.New -> createList(offlineId)
            is ChangeType.Deleted -> true
            is ChangeType.Edited<*> -> updateList(offlineId, change)
            is ChangeType.None -> false
        }

        if (success) {
            // Replaces only the list-level change with None and keeps the item changes, so the
            // item sync below still sees the same item map.
            storage.instantSave(
                Changes(
                    offlineId = offlineId,
                    listChange = ChangeType.None,
                    itemChange = changes.itemChange
                )
            )
            runBlocking {
                tagSuccess()
            }
        }

        // The list is read after the list-level step; without a local list there are no items to
        // map into rows.
        val list = storage.shoppingList(offlineId)

        // The list does not exist locally, clear the changes.
        if (list == null) {
            storage.deleteChanges(offlineId)
            runBlocking {
                tagSuccess()
            }
            return Result.success()
        }

        // Push the item changes on the IO dispatcher.
        runBlocking {
            // Adding Dispatchers.IO to the runBlocking scope makes the launched item push run on
            // IO threads, while runBlocking still waits for that child coroutine before it
            // returns.
            val remoteCoroutineScope = this + Dispatchers.IO
            if (changes.itemChange.isNotEmpty()) {
                remoteCoroutineScope.launch {
                    // The callback gets true only after both the sync request and the local merge
                    // have finished without an exception.
                    updateListItems(changes, list, { isSuccess ->
                        if (!isSuccess) {
                            Result.retry()
                        } else {
                            launch {
                                tagSuccess()
                            }
                        }
                    })
                }
            }
        }

        // Changes are read again because updateListItems may have cleared, rewritten or deleted
        // them. A stored record with a None list change and no item changes is deleted and the
        // work succeeds. A null record is tagged and succeeds. Any change still pending leads to a
        // retry.
        val afterChanges = storage.peekChanges(offlineId)
        return if (afterChanges != null && afterChanges.listChange is ChangeType.None && afterChanges.itemChange.isEmpty()) {
            storage.deleteChanges(offlineId)
            Result.success()
        } else if (afterChanges == null || (afterChanges.listChange is ChangeType.None && afterChanges.itemChange.isEmpty())) {
            runBlocking {
                tagSuccess()
            }
            Result.success()
        } else {
            Result.retry()
        }
    }

    /**
     * Marks a successful push: it stores the last-success time and clears the stored worker error
     * and the attempted-push date.
     */
    internal suspend fun tagSuccess() {
        storage.storeLastSuccessfulPush()
        storage.clearWorkerError()
        storage.clearAttemptedPushDate()
    }

    /**
     * Maps the server list into the local model inside a Completable, so the work runs only when
     * the Completable is subscribed. The remote title and each row's productName must be non-null,
     * because the !! throws otherwise. A sortingStore of null or 0 becomes SortingStore.User, and
     * any other number becomes SortingStore.Store with that number.
     */
    private fun updateLocalListWithRemote(
        remoteList: Api.ShoppingListExtended,
        changesAlreadyMerged: Changes
    ): Completable = Completable.fromCallable {
        val list = ShoppingList(
            listId = UUID.fromString(remoteList.offlineId),
            remoteId = remoteList.id,
            title = remoteList.title!!,
            commentText = remoteList.commentText ?: "",
            sortingStore = if (remoteList.sortingStore != null && remoteList.sortingStore != 0) SortingStore.Store(remoteList.sortingStore) else SortingStore.User,
            latestChange = ServerDateFormat.from(remoteList.latestChange),
            items = remoteList.rows.map { row ->
                ShoppingListItem(
                    itemId = UUID.fromString(row.offlineId),
                    title = row.productName!!,
                    isChecked = row.isStrikedOver,
                    internalOrder = row.internalOrder,
                    quantity = Quantity.from(quantity = row.quantity, unit = row.unit),
                    offerId = row.offerId?.toLongOrNull(),
                    recipes = row.recipes?.takeIf { it.isNotEmpty() }?.map {
                        se.valsanix.handla.shoppinglists.RecipeInfo(
                            it.id,
                            it.quantity,
                            it.unit
                        )
                    }
                        ?: emptyList(),
                    articleId = row.sourceId,
                    articleGroupId = row.articleGroupId,
                    articleGroupIdExtended = row.articleGroupIdExtended,
                    latestChange = ServerDateFormat.from(row.latestChange),
                    productEan = row.productEan
                )
            }
        )

        // With no pending changes the remote list overwrites the local one. Otherwise
        // ShoppingListMerger combines the local list, the pending changes and the remote list, and
        // the merged changes are saved, or deleted when the merger returns null. When changes
        // exist but the list is missing locally, nothing is saved.
        val localList = storage.shoppingList(list.listId)
        val changes = storage.peekChanges(list.listId)
        if (changes == null) {
            storage.instantSave(list, shouldDispatch = true)
        } else {
            if (localList != null) {
                val (updatedList, updatedChanges) = ShoppingListMerger.merge(
                    localList,
                    changes,
                    list
                )
                storage.instantSave(updatedList, shouldDispatch = true)
                if (updatedChanges != null) {
                    storage.instantSave(updatedChanges)
                } else {
                    storage.instantDeleteChanges(list.listId)
                }
            }
        }
        true
    }

    /**
     * Builds one SyncBody from the item change map. Deleted keys become id strings, Edited entries
     * become partial rows, and New entries become full rows. Items no longer in the list are
     * dropped by filterNotNull. Any exception is recorded together with the body, and the callback
     * is then given false.
     */
    internal fun updateListItems(
        changes: Changes,
        list: ShoppingList,
        successCallback: (Boolean) -> Unit
    ) {
        var body: Api.SyncBody? = null
        try {
            // All four list properties are null, so this request only changes rows.
            val propertiesToUpdate =
                Api.SyncBody.ChangedShoppingListProperties(null, null, null, null)
            val rowsToDelete = changes.itemChange
                .filter { it.value is ChangeType.Deleted }
                .keys
                .map { it.toString() }
            val rowsToUpdate = changes.itemChange
                .filter { it.value is ChangeType.Edited<*> }
                .map {
                    mapToUpdatedRow(list, it.key, (it.value as ChangeType.Edited<*>))
                }
                .filterNotNull()
            val rowsToCreate =
                changes.itemChange.filter { it.value is ChangeType.New }.map { mapToNewItem(list, it.key) }
                    .filterNotNull()
            body = Api.SyncBody(propertiesToUpdate, rowsToCreate, rowsToUpdate, rowsToDelete)
            api.syncShoppingList(changes.offlineId.toString(), body).doOnSuccess { remoteList ->
                val hasNewChanges = storage.peekChanges(changes.offlineId)?.itemChange != changes.itemChange
                if (hasNewChanges) {
                    // Keeps only entries whose key was not in the sent batch or whose change
                    // differs from the one sent for that key.
                    val itemChanges =
                        storage.peekChanges(changes.offlineId)?.itemChange?.filter { (key, value) ->
                            changes.itemChange[key] != value //Keep if diffrent.
                        }
                    // Example: the batch sent was {A: New} and storage now holds {A: New, B:
                    // Edited}. The filter keeps only B, and that record is saved with the list
                    // change unchanged.
                    if (itemChanges != null && itemChanges.isNotEmpty()) {
                        storage.peekChanges(changes.offlineId)
                            ?.let { storage.instantSave(it.copy(itemChange = itemChanges)) }
                    }
                } else {
                    // With no new edits, the sent item changes are cleared. If the list change is
                    // also None, the whole Changes record is deleted. A null record compares
                    // unequal to None, but the safe call then saves nothing.
                    val currentChanges = storage.peekChanges(changes.offlineId)
                    if (currentChanges?.listChange != ChangeType.None) {
                        currentChanges
                            ?.let { storage.instantSave(it.copy(itemChange = mapOf())) }
                    } else {
                        storage.deleteChanges(changes.offlineId)
                    }
                }
            }.flatMapCompletable { remoteList ->
                updateLocalListWithRemote(
                    remoteList,
                    changes
                )
            }.blockingAwait()
            successCallback(true)
        } catch (e: Exception) {
            storage.recordPushException("updateListItem", list.listId, body as Any, e)
            successCallback(false)
        }
    }

    /**
     * Builds a partial row. Each field is filled only when its property is in the Edited set and
     * is null otherwise, while latestChange, offlineId and productEan are always sent. A flagged
     * Quantity on an item without a quantity sends 0f, and a flagged Unit sends "". The function
     * returns null when the item is not in the list.
     */
    private fun mapToUpdatedRow(
        shoppingList: ShoppingList,
        itemId: UUID,
        change: ChangeType.Edited<*>
    ): Api.SyncBody.Row? {
        val item = shoppingList.items.firstOrNull { it.itemId == itemId } ?: return null

        return Api.SyncBody.Row(
            internalOrder = if (change.properties.contains(ItemProperties.InternalOrder)) item.internalOrder else null,
            productName = if (change.properties.contains(ItemProperties.ProductName)) item.title else null,
            isStrikedOver = if (change.properties.contains(ItemProperties.IsStrikedOver)) item.isChecked else null,
            quantity = if (change.properties.contains(ItemProperties.Quantity)) item.quantity?.quantity
                ?: 0f else null,
            sourceId = if (change.properties.contains(ItemProperties.ArticleId)) item.articleId else null,
            articleGroupId = if (change.properties.contains(ItemProperties.ArticleGroupId)) item.articleGroupId?.toIntOrNull() else null,
            articleGroupIdExtended = if (change.properties.contains(ItemProperties.ArticleGroupIdExtended)) item.articleGroupIdExtended?.toIntOrNull() else null,
            recipes = if (change.properties.contains(ItemProperties.Recipes)) item.recipes else null,
            offerId = if (change.properties.contains(ItemProperties.OfferId)) item.offerId?.toString() else null,
            unit = if (change.properties.contains(ItemProperties.Unit)) item.quantity?.unit ?: "" else null,
            latestChange = ServerDateFormat.to(item.latestChange),
            offlineId = item.itemId.toString(),
            productEan = item.productEan
        )
    }

    /**
     * Builds a full row from every field of the local item. Quantity and unit stay null when the
     * item has no quantity, and a non-numeric article group id becomes null.
     */
    private fun mapToNewItem(shoppingList: ShoppingList, itemId: UUID): Api.SyncBody.Row? {
        val item = shoppingList.items.firstOrNull { it.itemId == itemId } ?: return null

        return Api.SyncBody.Row(
            internalOrder = item.internalOrder,
            productName = item.title,
            isStrikedOver = item.isChecked,
            quantity = item.quantity?.quantity,
            sourceId = item.articleId,
            articleGroupId = item.articleGroupId?.toIntOrNull(),
            articleGroupIdExtended = item.articleGroupIdExtended?.toIntOrNull(),
            recipes = item.recipes,
            offerId = item.offerId?.toString(),
            unit = item.quantity?.unit,
            latestChange = ServerDateFormat.to(item.latestChange),
            offlineId = item.itemId.toString(),
            productEan = item.productEan
        )
    }

    /**
     * Sends only the list properties flagged in the Edited change, with commentText always null
     * and all row lists empty. It returns false when the list is missing locally or when the
     * request throws, and the exception is recorded together with the properties.
     */
    private fun updateList(
        shoppingListOfflineId: UUID,
        changes: ChangeType.Edited<*>
    ): Boolean {
        val list = storage.shoppingList(shoppingListOfflineId) ?: return false
        var changedProps: Api.SyncBody.ChangedShoppingListProperties? = null
        try {
            changedProps = Api.SyncBody.ChangedShoppingListProperties(
                sortingStore = if (changes.properties.contains(ListProperties.SortingStore)) list.sortingStore.id else null,
                title = if (changes.properties.contains(ListProperties.Title)) list.title else null,
                commentText = null,
                latestChange = ServerDateFormat.to(list.latestChange)
            )
            api.syncShoppingList(
                shoppingListOfflineId.toString(),
                Api.SyncBody(changedProps, emptyList(), emptyList(), emptyList())
            ).ignoreElement().blockingAwait()
            return true
        } catch (e: Exception) {
            storage.recordPushException("updateList", shoppingListOfflineId, changedProps as Any, e)
            return false
        }
    }

    /**
     * Creates the list on the server with its title, comment, sorting store and no rows; the items
     * follow in doWork's item sync. It returns true even when the list is missing locally, so the
     * New change is then cleared without a request.
     */
    private fun createList(shoppingListOfflineId: UUID): Boolean {
        var body: Api.CreateBody? = null
        try {
            val list = storage.shoppingList(shoppingListOfflineId)
            if (list != null) {
                body = Api.CreateBody(
                    offlineId = list.listId.toString(),
                    title = list.title,
                    commentText = list.commentText,
                    sortingStore = list.sortingStore.id,
                    rows = listOf(),
                    latestChange = ServerDateFormat.to(list.latestChange)
                )
                api.createShoppingList(body).ignoreElement().blockingAwait()
            }
            return true
        } catch (e: Exception) {
            storage.recordPushException("createList", shoppingListOfflineId, body as Any, e)
            return false
        }
    }
}
