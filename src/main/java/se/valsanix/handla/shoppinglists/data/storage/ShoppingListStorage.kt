/*
 * Declares storage for shopping lists: a list stream and snapshot reads, edits to lists and their
 * items, pending change sets that can be peeked and deleted, and string ids queued for deletion.
 * It also has suspend calls that record and read push times and worker error state.
 */
package se.valsanix.handla.shoppinglists.data.storage

import io.reactivex.Flowable
import java.io.File
import java.util.UUID
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.SortingStore
import se.valsanix.handla.shoppinglists.SyncProblemDiscovery

interface ShoppingListStorage {

    fun shoppingListsObservable(): Flowable<List<ShoppingList>>

    fun shoppingLists(): List<ShoppingList>

    fun shoppingList(listId: UUID): ShoppingList?

    fun instantSave(shoppingList: ShoppingList,shouldDispatch: Boolean)

    fun shoppingListIds(): List<UUID>

    fun updateListTitle(listId: UUID, updatedTitle: String)

    fun updateListSortingStore(listId: UUID, updatedSortingStore: SortingStore)

    fun updateItem(listId: UUID, updatedItem: ShoppingListItem)

    /**
     * This overload of instantSave takes a Changes set instead of a whole list and a dispatch
     * flag.
     */
    fun instantSave(changes: Changes)

    fun updateItems(listId: UUID, updatedItems: List<ShoppingListItem>)

    fun updateLatestChange(listId: UUID)

    fun dropList(listId: UUID)

    fun createItems(listId: UUID, items: List<ShoppingListItem>)

    fun deleteItems(listId: UUID, itemIdsToDelete: List<UUID>)

    /**
     * The result is nullable, so callers must handle a null result.
     */
    fun createList(wantedTitle: String): ShoppingList?

    fun deleteLists(listIds: List<UUID>)

    fun deleteAllLists()

    /**
     * exception is nullable, so a push problem can be recorded without an exception.
     */
    fun recordPushException(
        updateType: String,
        shoppingListId: UUID,
        body: Any,
        exception: Exception?
    )

    fun dispatchToShoppingList()

    fun instantDelete(listId: UUID)

    /**
     * These ids are strings, unlike the UUIDs used elsewhere in this interface.
     */
    fun getIdsToDelete(): List<String>

    fun saveIdsToDelete(listOfOfflineIds: List<String>)

    /**
     * The per-list form returns a nullable Changes, while the overload with no argument returns a
     * list.
     */
    fun peekChanges(listId: UUID): Changes?

    fun deleteChanges(listId: UUID)

    fun peekChanges(): List<Changes>

    fun instantDeleteChanges(listId: UUID)

    /**
     * This member and the ones after it are suspend functions, so they must be called from a
     * coroutine.
     */
    suspend fun hasWorkerRetries(): Boolean

    suspend fun storeAttemptedPushDate()

    suspend fun getAttemptedPushDate(): Long

    @SyncProblemDiscovery
    suspend fun storeLastSuccessfulPush()

    suspend fun getLastSuccessfulPush(): Long

    suspend fun clearAttemptedPushDate()

    suspend fun clearWorkerError()

    suspend fun getWorkerErrorFiles(): List<File>

    suspend fun getWorkerErrorRetries(): Int

    suspend fun getWorkerErrorStartTime(): Long

    suspend fun clearErrorFiles()
}
