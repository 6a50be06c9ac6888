/*
 * Sits between callers and ShoppingListStorage. Each change to a list or item is written through
 * storage and then calls syncShoppingLists, which reads the pending changes and queues WorkManager
 * jobs to push edits, push list deletions and pull lists. Most Rx mutations run on the injected
 * single-thread scheduler, and addItemsSuspend runs on Dispatchers.IO. shoppingList(id) emits one
 * list and also caches that list's id and its items sorted by internalOrder. moveItem depends on
 * that cache, so shoppingList must first have emitted for the same id. shoppingListSyncStatus
 * merges WorkManager work-info streams into a debounced "running" flag.
 */
package se.valsanix.handla.shoppinglists.data.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.newrelic.agent.android.logging.LogLevel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import se.valsanix.handla.appconfiguration.FeatureStorage
import se.valsanix.handla.network.shoppinglistlogging.NewRelicEventTrackerHolder
import se.valsanix.handla.shoppinglists.MoveItem
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.ShoppingListItemChangeRequest
import se.valsanix.handla.shoppinglists.SortingStore
import se.valsanix.handla.shoppinglists.SyncProblemReporter
import se.valsanix.handla.shoppinglists.data.PullShoppingListsWork
import se.valsanix.handla.shoppinglists.data.PushShoppingListDeleteWork
import se.valsanix.handla.shoppinglists.data.PushShoppingListWork
import se.valsanix.handla.shoppinglists.data.repository.sorting.EdgeMover
import se.valsanix.handla.shoppinglists.data.repository.sorting.FromIndex
import se.valsanix.handla.shoppinglists.data.repository.sorting.InternalOrderFinder
import se.valsanix.handla.shoppinglists.data.repository.sorting.MoveDirection
import se.valsanix.handla.shoppinglists.data.repository.sorting.ToIndex
import se.valsanix.handla.shoppinglists.data.repository.sorting.UpDownMover
import se.valsanix.handla.shoppinglists.data.repository.sorting.Utils
import se.valsanix.handla.shoppinglists.data.storage.ChangeType
import se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage
import se.valsanix.handla.utils.vLog
import timber.log.Timber

/**
 * The default scheduler wraps one new single-thread executor, so every Completable, Maybe or
 * Single body that uses subscribeOn(scheduler) runs one at a time on that thread, in the order
 * they are subscribed. Work done before the returned Rx object (tracker logging,
 * addItemsSkipDuplicates' lookup) runs on the caller's thread instead.
 */
class ShoppingListRepository @Inject constructor(
    private val context: Context,
    private val storage: ShoppingListStorage,
    private var featureStorage: FeatureStorage,
    private val syncProblemReporter: SyncProblemReporter,
    private val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
) {
    companion object {
        private const val TAG = "SHOPPING_LIST"
        /**
         * Serves both as the unique-work name for standalone pulls and as the tag on every pull
         * request. shoppingListSyncStatus observes pulls by this tag, which also catches the pull
         * chained after deletions.
         */
        private const val PULL_SHOPPING_LISTS_WORK = "PullShoppingListsWork"
        /**
         * Unique-work name shared by push batches and the delete-then-pull chain. Because both use
         * APPEND_OR_REPLACE, later submissions queue behind earlier ones instead of running
         * alongside them.
         */
        private const val SYNC_SHOPPING_LISTS_WORK = "SyncShoppingListsWork"
    }

    val shoppingLists: Flowable<List<ShoppingList>> = storage.shoppingListsObservable().subscribeOn(Schedulers.io())

    // Sorted items of the list last loaded by shoppingList(), used by moveItem()
    private val activeShoppingList = arrayListOf<ShoppingListItem>()
    /**
     * moveItem compares against this id, so shoppingList() must have emitted before the first
     * moveItem call. Reading an uninitialized lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activeShoppingListId: UUID

    /**
     * Flattens every storage emission of all lists and keeps the list whose id matches, so each
     * storage update that includes this list re-emits it. The doOnNext cache refresh only happens
     * while someone is subscribed. If no list matches, nothing is emitted and the cache keeps its
     * previous content.
     */
    fun shoppingList(id: UUID): Flowable<ShoppingList> {
        return storage.shoppingListsObservable().flatMapIterable { lists -> lists }
            .filter {
                it.listId == id
            }.doOnNext {
                activeShoppingListId = it.listId
                activeShoppingList.clear()
                // Sorting ascending by internalOrder makes the cache indices follow internalOrder.
                // The move helpers index into this cache and receive it as their working list.
                val sortedList = Utils.detectError(it.items.sortedBy { item -> item.internalOrder }, "shoppingList()")
                activeShoppingList.addAll(sortedList)
                vLog { Timber.v("$TAG Reloaded shopping list. Size: ${activeShoppingList.size}, id: ${it.listId}") }
            }
    }

    /**
     * Debug helper. With numberOfLists = 3 it creates three lists whose titles end in " 0", " 1"
     * and " 2", and adds the same generated item set to each. Any list for which createList
     * returns null gets no items. A single sync runs after the loop rather than one per list.
     */
    fun createLists(numberOfLists: Int) {
        val items = generateDebugItems()
        for (i in 0 until numberOfLists) {
            storage.createList("Handla " + i)?.let {
                storage.createItems(it.listId, items)
            }
        }
        syncShoppingLists()
    }

    /**
     * Builds one item per map entry, passing the entry's title, its key and its second string
     * twice to createWith. HashMap iteration order is not insertion order, so the order of the
     * returned items is unspecified.
     */
    private fun generateDebugItems(): ArrayList<ShoppingListItem> {
        val items = arrayListOf<ShoppingListItem>()
        val articleGroupIds: HashMap<Int, Pair<String, String>> = HashMap<Int, Pair<String, String>>().apply {
            put(1005089, Pair("Senap stark", "9"))
            put(11488, Pair("Senap", "9"))
            put(10496, Pair("Frösenap", "9"))

            put(1006746, Pair("Laktosfri mjölk", "10"))
            put(11795, Pair("Vispgrädde", "10"))

            put(10404, Pair("Duva", "6"))

            put(51139, Pair("Gröna linser", "9"))

            put(1002559, Pair("Kanelbullar frysta", "5"))

            put(55192, Pair("Gul lök", "4"))
        }

        for (articleGroupId in articleGroupIds.entries) {
            items.add(ShoppingListItem.createWith(articleGroupId.value.first, articleGroupId.key, articleGroupId.value.second, articleGroupId.value.second))
        }
        return items
    }

    /**
     * Runs entirely on the caller's thread despite its name; nothing here suspends or switches
     * threads. The feature flag call and the sync still happen when storage returns null, and the
     * null is passed back to the caller.
     */
    fun createListSuspend(title: String): ShoppingList? {
        val shoppingList = storage.createList(title)
        featureStorage.setUserTriggeredForLimit()
        Timber.d("$TAG Created list: $shoppingList")
        syncShoppingLists()
        return shoppingList
    }

    /**
     * If storage returns null, RxJava's Maybe.fromCallable completes empty instead of emitting.
     * The feature flag and sync side effects have still run by then.
     */
    fun createList(title: String): Maybe<ShoppingList> =
        Maybe.fromCallable<ShoppingList> {
            val shoppingList = storage.createList(title)
            featureStorage.setUserTriggeredForLimit()
            Timber.d("$TAG Created list: $shoppingList")
            syncShoppingLists()
            shoppingList
        }.subscribeOn(scheduler)

    /**
     * Completable.fromCallable discards the returned true; only completion or an exception thrown
     * by storage reaches the subscriber. Nothing happens until subscription.
     */
    fun deleteAllList(): Completable =
        Completable.fromCallable {
            storage.deleteAllLists()
            syncShoppingLists()
            true
        }.subscribeOn(scheduler)

    fun deleteLists(listIds: List<UUID>): Completable {
        // An empty id list returns at once, with no logging, no storage call and no sync.
        if (listIds.isEmpty()) {
            return Completable.complete()
        }
        // Logging happens when this method is called, before and regardless of subscription. It is
        // skipped when the holder returns null.
        NewRelicEventTrackerHolder.get()?.apply {
            logShoppingListsDelete(
                logLevel = LogLevel.INFO,
                listIds = listIds
            )
        }
        return Completable.fromCallable {
            storage.deleteLists(listIds)
            syncShoppingLists()
            true
        }.subscribeOn(scheduler)
    }

    /**
     * This method and the two list updates below each change one list attribute in storage, then
     * sync. Each runs only when subscribed, on the serial scheduler.
     */
    fun updateLatestChange(listId: UUID): Completable =
        Completable.fromCallable {
            vLog { Timber.v("$TAG Update list latestChange - id: $listId") }
            storage.updateLatestChange(listId)
            syncShoppingLists()
            true
        }.subscribeOn(scheduler)

    fun updateListTitle(listId: UUID, updatedTitle: String): Completable =
        Completable.fromCallable {
            vLog { Timber.v("$TAG Update list title - id: $listId title: $updatedTitle") }
            storage.updateListTitle(listId, updatedTitle)
            syncShoppingLists()
            true
        }.subscribeOn(scheduler)

    fun updateListSortingStore(listId: UUID, updatedSortingStore: SortingStore): Completable =
        Completable.fromCallable {
            vLog { Timber.v("$TAG Update list SortingStore - id: $listId title: $updatedSortingStore") }
            storage.updateListSortingStore(listId, updatedSortingStore)
            syncShoppingLists()
            true
        }.subscribeOn(scheduler)

    /**
     * Adds items to the given list, unless they already exist.
     * Note: this may not be using the UI thread
     */
    fun addItemsSkipDuplicates(listId: UUID, items: List<ShoppingListItem>): Single<List<ShoppingListItem>> {
        val existing = storage.shoppingList(listId) ?: return addItems(listId, items)
        val toAdd = ArrayList<ShoppingListItem>(items.size)
        items.forEach { item ->
            if (!itemExists(item, existing.items)) {
                toAdd.add(item)
            } else {
                Timber.d("$TAG, skipped duplicate " + item.title)
            }
        }
        return addItems(listId, toAdd)
    }

    /**
     * An incoming item counts as present if any stored item has an equal articleId and an equal
     * productEan, or an identical title. Kotlin's == treats two nulls as equal, so items with both
     * fields null on each side match.
     */
    private fun itemExists(wantToFind: ShoppingListItem, existing: List<ShoppingListItem>): Boolean {
        for (item in existing) {
            // Match by articleId and productEan
            if ((item.articleId == wantToFind.articleId && item.productEan == wantToFind.productEan)) {
                return true
            }
            // Match by title
            if (item.title.compareTo(wantToFind.title) == 0) {
                return true
            }
        }

        return false
    }

    @WorkerThread
    suspend fun addItemsSuspend(listId: UUID, items: List<ShoppingListItem>): List<ShoppingListItem> {
        if (items.isNotEmpty()) {
            NewRelicEventTrackerHolder.get()?.apply {
                logShoppingListAddItems(
                    logLevel = LogLevel.INFO,
                    listId = listId,
                    itemNames = items.map {
                        it.title
                    },
                    itemIds = items.map {
                        it.itemId
                    },
                    articleGroupIds = items.map {
                        it.articleGroupId.toString()
                    },
                    articleGroupIdsExtended = items.map {
                        it.articleGroupIdExtended.toString()
                    }
                )
            }
        }
        return withContext(Dispatchers.IO) {
            val list = storage.shoppingList(listId) ?: return@withContext items

            vLog { Timber.v("$TAG Current list: $list") }
            // New items are numbered below this value by pre-decrement. If it returns 10 and three
            // items survive filtering, they get internalOrder 9, 8 and 7, so they sort before
            // every existing item.
            var lowestInternalOrder = InternalOrderFinder.getLowestInternalOrder(list.items)

            // Drops an incoming item only when its non-null offerId already appears on a stored
            // item. Items without an offerId are always kept, and two incoming items with the same
            // offerId both survive.
            val filteredItems = items.filter {
                if (it.offerId != null) {
                    val offerIds = list.items.mapNotNull { listItem -> listItem.offerId }
                    if (offerIds.contains(it.offerId)) {
                        return@filter false
                    }
                }

                true
            }

            val newItems = filteredItems.map {
                lowestInternalOrder--
                it.copy(internalOrder = lowestInternalOrder)
            }
            vLog { Timber.v("$TAG Create items - newItems: $newItems, listId: $listId") }

            storage.createItems(listId, newItems)
            syncShoppingLists()
            // Returns the original input, including items removed by the offer filter, not the
            // renumbered copies that were stored.
            items
        }
    }

    /**
     * Note: this may not be using the UI thread
     */
    fun addItems(listId: UUID, items: List<ShoppingListItem>): Single<List<ShoppingListItem>> {
        if (items.isNotEmpty()) {
            NewRelicEventTrackerHolder.get()?.apply {
                logShoppingListAddItems(
                    logLevel = LogLevel.INFO,
                    listId = listId,
                    itemNames = items.map {
                        it.title
                    },
                    itemIds = items.map {
                        it.itemId
                    },
                    articleGroupIds = items.map {
                        it.articleGroupId.toString()
                    },
                    articleGroupIdsExtended = items.map {
                        it.articleGroupIdExtended.toString()
                    }
                )
            }
        }
        return Single.fromCallable {
            val list = storage.shoppingList(listId) ?: return@fromCallable items

            vLog { Timber.v("$TAG Current list: $list") }
            // Same numbering as addItemsSuspend. For example, a value of 0 with two new items
            // gives -1 and -2.
            var lowestInternalOrder = InternalOrderFinder.getLowestInternalOrder(list.items)
            val filteredItems = items.filter {
                if (it.offerId != null) {
                    val offerIds = list.items.mapNotNull { listItem -> listItem.offerId }
                    if (offerIds.contains(it.offerId)) {
                        return@filter false
                    }
                }

                true
            }
            val newItems = filteredItems.map {
                lowestInternalOrder--
                it.copy(internalOrder = lowestInternalOrder)
            }
            vLog { Timber.v("$TAG Create items - newItems: $newItems, listId: $listId") }

            storage.createItems(listId, newItems)
            syncShoppingLists()
            // The Single emits the caller's items, not the stored copies with their new
            // internalOrder.
            items
        }.subscribeOn(scheduler)
    }

    /**
     * Each field is taken from the request only when its matching changed flag is set. A flagged
     * title or isChecked that is null makes !! throw, and the Completable then errors. If the list
     * or item is not found, nothing is stored and no sync runs, but the Completable still
     * completes.
     */
    fun updateItem(listId: UUID, changeRequest: ShoppingListItemChangeRequest): Completable {
        return Completable.fromCallable {
            val list = storage.shoppingList(listId)
            val item = list?.items?.firstOrNull { it.itemId == changeRequest.itemId }
            vLog { Timber.v("$TAG Current item: $item") }
            item?.let {
                val updatedItem = it.copy(
                    title = if (changeRequest.titleChanged) changeRequest.title!! else it.title,
                    isChecked = if (changeRequest.isCheckedChanged) changeRequest.isChecked!! else it.isChecked,
                    quantity = if (changeRequest.quantityChanged) changeRequest.quantity else it.quantity,
                    recipes = if (changeRequest.recipesChanged) changeRequest.recipes else it.recipes,
                    articleGroupId = if (changeRequest.articleGroupIdChanged) changeRequest.articleGroupId else it.articleGroupId,
                    articleGroupIdExtended = if (changeRequest.articleGroupIdExtendedChanged) changeRequest.articleGroupIdExtended else it.articleGroupIdExtended
                )

                vLog { Timber.v("Store updated item: $updatedItem") }
                storage.updateItem(listId, updatedItem)
                syncShoppingLists()
            }
            true
        }.subscribeOn(scheduler)
    }

    fun updateItems(listId: UUID, changeRequests: List<ShoppingListItemChangeRequest>): Completable {
        return Completable.fromCallable {
            // The list is read again from storage for every request. The single sync after the
            // loop runs even when no request matched an item or the request list is empty.
            changeRequests.forEach { changeRequest ->
                val list = storage.shoppingList(listId)
                val item = list?.items?.firstOrNull { it.itemId == changeRequest.itemId }
                vLog { Timber.v("$TAG Current item: $item") }
                item?.let {
                    val updatedItem = it.copy(
                        title = if (changeRequest.titleChanged) changeRequest.title!! else it.title,
                        isChecked = if (changeRequest.isCheckedChanged) changeRequest.isChecked!! else it.isChecked,
                        quantity = if (changeRequest.quantityChanged) changeRequest.quantity else it.quantity,
                        recipes = if (changeRequest.recipesChanged) changeRequest.recipes else it.recipes,
                        articleGroupId = if (changeRequest.articleGroupIdChanged) changeRequest.articleGroupId else it.articleGroupId,
                        articleGroupIdExtended = if (changeRequest.articleGroupIdExtendedChanged) changeRequest.articleGroupIdExtended else it.articleGroupIdExtended
                    )

                    vLog { Timber.v("Store updated item: $updatedItem") }
                    storage.updateItem(listId, updatedItem)
                }
            }
            syncShoppingLists()
            true
        }.subscribeOn(scheduler)
    }

    /**
     * Unlike deleteLists, there is no empty check, so logging, the storage call and the sync all
     * happen even for an empty id list. Logging is eager at call time.
     */
    fun deleteItems(listId: UUID, itemIds: List<UUID>): Completable {
        NewRelicEventTrackerHolder.get()?.apply {
            logShoppingListRemoveItems(
                logLevel = LogLevel.INFO,
                listId = listId,
                itemIds = itemIds
            )
        }
        return Completable.fromCallable {
            vLog { Timber.v("$TAG Delete items - listId: $listId itemsIds: $itemIds") }
            storage.deleteItems(listId, itemIds)
            syncShoppingLists()
            true
        }.subscribeOn(scheduler)
    }

    /**
     * Runs synchronously on the caller's thread against the cached sorted items. If listId is not
     * the cached id, the move is dropped and a one-shot reload is started, so the caller must
     * repeat the move afterwards. A Before move goes to the top edge, and an After move anchored
     * on the last cached item goes to the bottom edge.
     */
    fun moveItem(listId: UUID, moveItem: MoveItem) {
        if (listId != activeShoppingListId) {
            shoppingList(listId).take(1).subscribe()
            Timber.w("$TAG moveItem() listIds not equal - reloading")
            return
        }

        if (moveItem is MoveItem.Before) {
            EdgeMover.handleMoveToEdgeOfList(storage, moveItem, activeShoppingList, activeShoppingListId, EdgeMover.Edge.TOP)
        } else {
            // Any MoveItem that is not Before is cast to After. last() throws
            // NoSuchElementException if the cache is empty.
            if ((moveItem as MoveItem.After).anchorItemId == activeShoppingList.last().itemId) {
                EdgeMover.handleMoveToEdgeOfList(storage, moveItem, activeShoppingList, activeShoppingListId, EdgeMover.Edge.BOTTOM)
            } else {
                val directionState: Triple<MoveDirection.Direction, FromIndex, ToIndex> =
                    MoveDirection.getMoveDirection(moveItem, activeShoppingList)
                val fromIndex = directionState.second.fromIndex
                val toIndex = directionState.third.toIndex
                // Equal indices, or a NONE direction below, return before the reload and sync, so
                // no-op moves trigger no work.
                if (fromIndex == toIndex) {
                    return
                }

                when (directionState.first) {
                    MoveDirection.Direction.UP -> {
                        UpDownMover.handleMoveUp(storage, fromIndex, toIndex, activeShoppingList, activeShoppingListId, moveItem)
                    }
                    MoveDirection.Direction.DOWN -> {
                        UpDownMover.handleMoveDown(storage, fromIndex, toIndex, activeShoppingList, activeShoppingListId, moveItem)
                    }
                    MoveDirection.Direction.NONE -> return
                }
            }
        }

        // A one-shot subscription refreshes the cache from storage so the next move indexes the
        // new order. The subscription is fire-and-forget and is not disposed here.
        shoppingList(activeShoppingListId).take(1).subscribe()

        syncShoppingLists()
    }

    /**
     * With a listId, it watches work tagged with that id together with all pull-tagged work.
     * Without one, it watches the SYNC_SHOPPING_LISTS_WORK unique chain. Each source callback
     * stores its latest snapshot in the captured variables, so every recomputation sees the newest
     * snapshot of every source. Each call creates its own Handler, so debouncing is per returned
     * LiveData.
     */
    fun shoppingListSyncStatus(listId: UUID?): LiveData<Boolean> {
        val result = MediatorLiveData<Boolean>()

        var listWorkInfos: List<WorkInfo>? = null
        var pullWorkInfos: List<WorkInfo>? = null
        var syncWorkInfos: List<WorkInfo>? = null

        val handler = Handler(Looper.getMainLooper())

        if (listId != null) {
            val shoppingListSyncStatusWorkInfo = WorkManager.getInstance(context).getWorkInfosByTagLiveData(listId.toString())
            result.addSource(shoppingListSyncStatusWorkInfo) {
                listWorkInfos = it
                updateSyncStatus(listWorkInfos, pullWorkInfos, syncWorkInfos, handler, result)
            }

            val pullShoppingListsSyncStatusWorkInfos = WorkManager.getInstance(context)
                .getWorkInfosByTagLiveData(PULL_SHOPPING_LISTS_WORK)
            result.addSource(pullShoppingListsSyncStatusWorkInfos) {
                pullWorkInfos = it
                updateSyncStatus(listWorkInfos, pullWorkInfos, syncWorkInfos, handler, result)
            }
        } else {
            val syncHomeStatusWorkInfos = WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData(SYNC_SHOPPING_LISTS_WORK)
            result.addSource(syncHomeStatusWorkInfos) {
                syncWorkInfos = it
                updateSyncStatus(listWorkInfos, pullWorkInfos, syncWorkInfos, handler, result)
            }
        }

        return result
    }

    /**
     * Debounces updates. Every call cancels this handler's pending post and schedules a new one
     * 250 ms later, so a burst of updates within 250 ms produces one value from the last snapshot.
     * Posting to the main looper allows setting value directly.
     */
    private fun updateSyncStatus(
        listWorkInfos: List<WorkInfo>?,
        pullWorkInfos: List<WorkInfo>?,
        syncWorkInfos: List<WorkInfo>?,
        handler: Handler,
        data: MediatorLiveData<Boolean>
    ) {
        val workInfoList = ArrayList<WorkInfo>()
        listWorkInfos?.let { workInfoList.addAll(it) }
        pullWorkInfos?.let { workInfoList.addAll(it) }
        syncWorkInfos?.let { workInfoList.addAll(it) }

        handler.removeCallbacksAndMessages(null)

        handler.postDelayed({
            // True only when some work is RUNNING. ENQUEUED work, such as a push waiting out its
            // 5-second delay or waiting for a network, reports false.
            data.value = workInfoList.any { it.state == WorkInfo.State.RUNNING }
        }, 250)
    }

    /**
     * Pending changes are peeked twice, once to build push requests and once to find deleted
     * lists. The delete chain is enqueued before the push batch, and the push batch before the
     * optional pull. syncProblemReporter.check() runs last, every time.
     */
    fun syncShoppingLists(pull: Boolean = false) {
        val pushShoppingListOneTimeWorkRequests: List<OneTimeWorkRequest> = storage.peekChanges()
            .filter {
                // A change with no item changes and a list change of None is skipped. A Deleted
                // list is skipped whatever its item changes. Every other change becomes one push
                // request, tagged and keyed by its offlineId.
                !((it.itemChange.isEmpty() && it.listChange == ChangeType.None) ||
                        it.listChange == ChangeType.Deleted) // We do not push changes for deleted lists
            }
            .map { cds ->
                OneTimeWorkRequestBuilder<PushShoppingListWork>()
                    .setConstraints(
                        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                    )
                    .setInputData(
                        Data.Builder().putString(PushShoppingListWork.INPUT_OFFLINE_ID, cds.offlineId.toString()).build()
                    )
                    .addTag(cds.offlineId.toString())
                    .setInitialDelay(5, TimeUnit.SECONDS)
                    .build()
            }

        val changes = storage.peekChanges()
        val idsOfListsToDelete: List<String> = changes
            .filter {
                it.listChange == ChangeType.Deleted
            }.map {
                it.offlineId.toString()
            }
        if (idsOfListsToDelete.isNotEmpty()) {
            // The ids are handed to storage before enqueuing because the delete worker takes no
            // input data of its own.
            storage.saveIdsToDelete(idsOfListsToDelete)
            Timber.d("$TAG syncShoppingLists() We have stuff to delete - calling worker")

            val pushDeleteShoppingListRequest = OneTimeWorkRequestBuilder<PushShoppingListDeleteWork>()
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .addTag("DELETE_LIST")
                .setInitialDelay(5, TimeUnit.SECONDS)
                .build()

            // With then(), the pull starts only after the delete work succeeds. The pull carries
            // the pull tag, so list-specific status observers see it.
            WorkManager.getInstance(context)
                .beginUniqueWork(SYNC_SHOPPING_LISTS_WORK, ExistingWorkPolicy.APPEND_OR_REPLACE, pushDeleteShoppingListRequest)
                .then(buildPullLists())
                .enqueue()
        }

        val pullShoppingListOneTimeWorkRequest = if (pull) {
            buildPullLists()
        } else {
            null
        }

        if (pushShoppingListOneTimeWorkRequests.isNotEmpty()) {
            Timber.d("$TAG syncShoppingLists() We have stuff to push - creating worker")
            // runBlocking holds the calling thread until the attempt date is stored. This only
            // happens when there is something to push, and always before enqueueing.
            runBlocking { storage.storeAttemptedPushDate() }
            // All push requests are appended as one batch to the shared unique chain.
            // APPEND_OR_REPLACE starts a fresh chain if the existing one has failed or been
            // cancelled.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    SYNC_SHOPPING_LISTS_WORK,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    pushShoppingListOneTimeWorkRequests
                )
        }

        if (pullShoppingListOneTimeWorkRequest != null) {
            Timber.i("$TAG syncShoppingLists() pullShoppingListOneTimeWorkRequest is not empty, enqueueing PullsShoppingListsWork! (Just fetching lists)")
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    PULL_SHOPPING_LISTS_WORK,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    pullShoppingListOneTimeWorkRequest
                )
        }

        syncProblemReporter.check()
    }

    /**
     * Pull requests only need a connected network and, unlike pushes and deletes, have no initial
     * delay.
     */
    private fun buildPullLists(): OneTimeWorkRequest {
        return OneTimeWorkRequestBuilder<PullShoppingListsWork>()
            .addTag(PULL_SHOPPING_LISTS_WORK)
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            )
            .build()
    }

    fun isShoppingListAiLookupEnabled(): Boolean = featureStorage.isShoppingListAiLookupEnabled()
}
