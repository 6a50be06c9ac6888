/*
 * Pulls every shopping list from the server in a background WorkManager job and reconciles it with
 * stored lists and their pending local changes. doSync converts the response into ShoppingList
 * models. It then saves new and unchanged server lists, drops local lists the server no longer
 * has, and three-way merges lists that have pending changes. Any exception ends the run with a
 * retry.
 */
package se.valsanix.handla.shoppinglists.data

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.newrelic.agent.android.logging.LogLevel

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import io.reactivex.Observable

import java.util.UUID

import se.valsanix.handla.network.shoppinglistlogging.NewRelicEventTrackerHolder
import se.valsanix.handla.shoppinglists.Quantity
import se.valsanix.handla.shoppinglists.RecipeInfo
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.SortingStore
import se.valsanix.handla.shoppinglists.data.api.ServerDateFormat
import se.valsanix.handla.shoppinglists.data.api.ShoppingListsApi
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListMerger
import se.valsanix.handla.shoppinglists.data.storage.ChangeType
import se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage

import timber.log.Timber

internal class PullShoppingListsWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val storage: ShoppingListStorage,
    private val api: ShoppingListsApi
) : Worker(context, workerParams) {

    /**
     * Outcomes go to the NewRelic tracker only when the holder returns one; otherwise nothing is
     * logged.
     */
    override fun doWork(): Result {
        try {
            doSync()
        } catch (e: Exception) {
            Timber.w(e, "Failed to sync local lists with remote lists!")

            NewRelicEventTrackerHolder.get()?.logShoppingListPullFail(LogLevel.INFO, e)

            // Any exception reruns the whole pull later, including a malformed offlineId that
            // makes UUID.fromString throw.
            return Result.retry()
        }
        NewRelicEventTrackerHolder.get()?.logShoppingListPullSuccess(LogLevel.INFO)
        return Result.success()
    }

    private fun doSync() {
        var itemsChanged = false

        // Fetching and conversion run synchronously through blockingGet, which is acceptable
        // because doWork runs off the main thread.
        val remote = api.shoppingLists().flatMapObservable { Observable.fromIterable(it.shoppingLists) }
            .map {
                // A missing title or comment becomes an empty string, and an offerId that is not a
                // number, such as "abc", becomes null rather than failing.
                ShoppingList(
                    UUID.fromString(it.offlineId),
                    it.id,
                    it.title ?: "",
                    it.commentText ?: "",
                    when (it.sortingStore) {
                        // A missing or zero store id means user sorting, so 0 gives
                        // SortingStore.User while 12 gives SortingStore.Store(12).
                        null, 0 -> SortingStore.User
                        else -> SortingStore.Store(it.sortingStore)
                    },
                    ServerDateFormat.from(it.latestChange),
                    it.rows.map { row ->
                        ShoppingListItem(
                            UUID.fromString(row.offlineId),
                            row.productName ?: "",
                            row.isStrikedOver,
                            row.internalOrder,
                            Quantity.from(row.quantity, row.unit),
                            row.offerId?.toLongOrNull(),
                            if (row.recipes.isNullOrEmpty()) emptyList() else row.recipes.map { RecipeInfo(it.id, it.quantity, it.unit) },
                            row.sourceId,
                            row.articleGroupId,
                            row.articleGroupIdExtended,
                            ServerDateFormat.from(row.latestChange),
                            row.productEan
                        )
                    }
                )
            }.toList().blockingGet()

        val local = storage.shoppingLists()

        // New lists we have on the server
        remote.filterNot { local.any { r -> r.listId == it.listId } }.forEach {
            // _unless_ we have a change that deletes the list
            if (storage.peekChanges(it.listId)?.listChange !is ChangeType.Deleted) {
                // Passing shouldDispatch = false defers notification, and a single dispatch
                // happens at the end if anything changed.
                storage.instantSave(it, shouldDispatch = false)
                itemsChanged = true
            }
        }

        // Pending changes are read after new lists are saved; each entry's offlineId names the
        // list it belongs to.
        val peek = storage.peekChanges()

        // Overwrite with server lists that have no pending local changes
        remote.filterNot { peek.any { m -> m.offlineId == it.listId } }.forEach {
            // These lists take the server version wholesale, so a list that is new from the server
            // may be saved here a second time.
            storage.instantSave(it, shouldDispatch = false)
            itemsChanged = true
        }

        // Delete locally if not on remote
        local.filterNot { remote.any { r -> r.listId == it.listId } }.forEach { l ->
            val c = peek.firstOrNull { it.offlineId == l.listId }
            // A pending New change means the list was created locally and not yet pushed, so it
            // survives its absence on the server.
            if (c?.listChange !is ChangeType.New) {
                storage.dropList(l.listId)
            }
        }

        // Attempt three-way merge of local, pending changes and remote
        peek.forEach { m ->
            val r = remote.firstOrNull { it.listId == m.offlineId } ?: return@forEach
            // Merging needs both sides, so a pending change whose list is missing locally or
            // remotely is left as it is.
            val l = local.firstOrNull { it.listId == m.offlineId } ?: return@forEach

            val merged = ShoppingListMerger.merge(l, m, r)
            storage.instantSave(merged.first, shouldDispatch = false)
            // The merge returns a pair; a non-null second value is stored too, while a null one
            // means the pending changes for the list are cleared.
            when {
                merged.second != null -> {
                    storage.instantSave(merged.second!!)
                }
                else -> {
                    storage.instantDeleteChanges(r.listId)
                }
            }
            itemsChanged = true
        }

        // Only dispatch if we changed anything
        if (itemsChanged) {
            storage.dispatchToShoppingList()
        }
    }
}
