/*
 * Keeps shopping lists as JSON files in one directory: one file per list, named by its UUID, and a
 * "<uuid>-changes" file per list that collects pending list and item edits for later sync. Each
 * mutator reads the list from disk and builds an updated copy and a Changes record. It merges that
 * record into the changes file, writes the list file, and then rereads the whole directory into a
 * BehaviorRelay that callers observe as a Flowable. All file reads and writes go through two
 * companion helpers that share one process-wide lock and log failures instead of throwing. A
 * second group of methods tracks push health in SharedPreferences and writes ".error" report files
 * next to the lists; it records last success, last attempt, first worker-error time and a
 * debounced retry counter.
 */
package se.valsanix.handla.shoppinglists.data.storage

import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxrelay2.BehaviorRelay
import com.newrelic.agent.android.logging.LogLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import retrofit2.HttpException
import se.valsanix.handla.network.shoppinglistlogging.NewRelicEventTrackerHolder
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.SortingStore
import se.valsanix.handla.shoppinglists.SyncProblemDiscovery
import se.valsanix.handla.shoppinglists.data.api.Api
import se.valsanix.handla.utils.Clock
import se.valsanix.handla.utils.vLog
import timber.log.Timber

/**
 * Every method does its file I/O on the calling thread, except the initial load, the retry counter
 * and the report writing in recordPushException, which launch on the injected scope.
 */
class ShoppingListFileStorage(
    @Named("AppPreferences") private val appPrefs: SharedPreferences,
    internal val directory: File,
    private val clock: Clock,
    private val scope: CoroutineScope,
    moshi: Moshi
) : ShoppingListStorage {
    private val changesAdapter: JsonAdapter<Changes> by lazy { moshi.adapter(Changes::class.java) }
    private val shoppingListAdapter: JsonAdapter<ShoppingList> by lazy { moshi.adapter(ShoppingList::class.java) }

    /**
     * These three adapters are used only by recordPushException, to turn a failed request body
     * into JSON for the error report.
     */
    @SyncProblemDiscovery
    private val createBodyAdapter: JsonAdapter<Api.CreateBody> by lazy {
        moshi.adapter(Api.CreateBody::class.java)
    }

    private val syncBodyAdapter: JsonAdapter<Api.SyncBody> by lazy {
        moshi.adapter(Api.SyncBody::class.java)
    }

    private val updateBodyAdapter: JsonAdapter<Api.SyncBody.ChangedShoppingListProperties> by lazy {
        moshi.adapter(Api.SyncBody.ChangedShoppingListProperties::class.java)
    }

    /**
     * Holds the latest full snapshot of all lists as read from disk; BehaviorRelay replays it to
     * each new subscriber and never emits an error or completion.
     */
    private val relay = BehaviorRelay.create<List<ShoppingList>>()

    /**
     * The pending delayed increment of the retry counter; it is replaced on each call, so a burst
     * of calls collapses into one increment.
     */
    private var incrementJob: Job? = null

    /**
     * The first snapshot is loaded asynchronously on the scope, so a subscriber that arrives
     * before the load finishes receives nothing until then.
     */
    init {
        scope.launch {
            dispatchShoppingListsToRelay()
        }
    }

    /**
     * LATEST keeps only the newest snapshot when the consumer is slow, and distinctUntilChanged
     * drops a snapshot equal to the previous one. An example is the dispatch after deleteLists is
     * called only with ids that aren't on disk.
     */
    override fun shoppingListsObservable(): Flowable<List<ShoppingList>> =
        relay.toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()

    /**
     * Stored in the List's toString form, e.g. "[a, b]", which is exactly the shape getIdsToDelete
     * parses back; the map is an identity copy.
     */
    override fun saveIdsToDelete(listOfOfflineIds: List<String>) {
        writeFile(File(directory, BATCH_DELETE_FILE), listOfOfflineIds.map { it }.toString())
    }

    /**
     * Trace: "[a, b]" loses its brackets, splits into "a" and " b", and trims to [a, b]. "[]"
     * becomes a single empty string that the filter removes, giving an empty list. A missing or
     * unreadable file is reported to Crashlytics and also yields an empty list.
     */
    override fun getIdsToDelete(): List<String> = try {
        File(directory, BATCH_DELETE_FILE).source()
            .buffer().use {
                it.readUtf8()
                    .removePrefix("[")
                    .removeSuffix("]")
                    .split(",")
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
            }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(Exception("Error reading file of shopping list ids: $e"))
        Timber.e("Error reading id file")
        emptyList()
    }

    /**
     * Returns null both for a missing file and for one that readFile cannot parse.
     */
    override fun shoppingList(listId: UUID): ShoppingList? {
        val shoppingListFile = File(directory, listId.shoppingListFileName())
        return if (shoppingListFile.exists()) {
            readFile(shoppingListFile, shoppingListAdapter)
        } else {
            null
        }
    }

    /**
     * Only files whose whole name is a UUID count as lists, so "-changes", ".error" and
     * batchdelete files in the same directory are skipped. The result is sorted newest
     * latestChange first. A null from listFiles, as for a missing or unreadable directory, gives
     * an empty list.
     */
    override fun shoppingLists(): List<ShoppingList> {
        return directory.listFiles()?.filter {
            Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}", RegexOption.IGNORE_CASE)
                .matches(it.name)
        }?.mapNotNull { file ->
            try {
                readFile(file, shoppingListAdapter)
            } catch (e: Exception) {
                Timber.e(e, "$TAG Error reading shopping list file. Delete the File.")
                try {
                    file.delete()
                } catch (e1: Exception) {
                    Timber.e(e1, "$TAG Error deleting invalid shopping list file.")
                }
                null
            }
        }?.sortedByDescending { it.latestChange }
            ?.also { vLog { Timber.v("$TAG Return shopping lists: ${it.size}") } }
            ?: emptyList()
    }

    /**
     * Uses the same name filter as shoppingLists, so each matching file name is a bare UUID that
     * parses directly.
     */
    override fun shoppingListIds(): List<UUID> {
        return (
            directory.listFiles()?.filter {
                Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}", RegexOption.IGNORE_CASE)
                    .matches(it.name)
            }?.map {
                UUID.fromString(it.name)
            } ?: emptyList()
            )
    }

    /**
     * Only files named "<uuid>-changes" are read. Empty ones are deleted by readChanges and
     * unparsable ones give null, and both are dropped from the result.
     */
    override fun peekChanges(): List<Changes> {
        return directory.listFiles()?.filter {
            Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}-changes", RegexOption.IGNORE_CASE)
                .matches(it.name)
        }?.mapNotNull { file ->
            readChanges(file)
        }?.also { vLog { Timber.v("$TAG Return changes: $it") } }
            ?: emptyList()
    }

    /**
     * Scans and parses every changes file to find one list's entry; returns null if none exists.
     */
    override fun peekChanges(listId: UUID): Changes? = peekChanges().firstOrNull { it.offlineId == listId }

    /**
     * Removes only the changes file; the list file and the relay are left untouched.
     */
    override fun deleteChanges(listId: UUID) {
        val changes = peekChanges().find { it.offlineId == listId }
        if (changes == null) {
            Timber.w("$TAG Called deleteChanges with Changes that doesn't exist")
            return
        }
        vLog { Timber.v("$TAG Delete from disk: $changes") }
        deleteFromDisk(changes)
    }

    /**
     * The title that is checked and stored is the one DuplicateNameChecker returns for the current
     * lists, not necessarily wantedTitle. A blank result returns null and writes nothing. The New
     * change record is written first, then the list file, and the relay is fed after both.
     */
    override fun createList(wantedTitle: String): ShoppingList? {
        val title = DuplicateNameChecker.checkForDuplicates(
            shoppingLists(),
            wantedTitle
        )

        if (title.isBlank()) {
            Timber.w("$TAG Called createList with blank title")
            return null
        }

        // The new list's latestChange comes from the injected clock, so it sorts first in
        // shoppingLists until another list is touched.
        val shoppingList = ShoppingList.createWith(title)
            .copy(latestChange = clock.currentTimeMillis())

        val changes = Changes(
            offlineId = shoppingList.listId,
            listChange = ChangeType.New,
            itemChange = emptyMap()
        )

        vLog { Timber.v("$TAG Write to disk: $changes") }
        writeToDisk(changes)
        vLog { Timber.v("$TAG Write to disk: $shoppingList") }
        writeToDiskAndDispatchResults(shoppingList)

        return shoppingList
    }

    /**
     * Deletes every list found on disk and leaves a Deleted change record for each one.
     */
    override fun deleteAllLists() {
        deleteLists(shoppingListIds())
    }

    /**
     * The per-list deletes skip dispatching, so subscribers get one snapshot after the whole batch
     * instead of one per list.
     */
    override fun deleteLists(listIds: List<UUID>) {
        listIds.forEach {
            deleteList(it)
        }
        dispatchShoppingListsToRelay()
    }

    /**
     * deleteFromDisk removes the existing changes file first. The Deleted record written
     * afterwards is therefore merged with the null that readChanges returns for a missing file,
     * and any pending New or Edited changes for that list are dropped.
     */
    private fun deleteList(listId: UUID) {
        val shoppingList = shoppingList(listId)

        if (shoppingList == null) {
            Timber.w("$TAG Called deleteList with listId($listId) that doesn't exist")
            return
        }

        vLog { Timber.v("$TAG Delete from disk: $listId") }
        deleteFromDisk(listId, dispatchChange = false)

        val changes = Changes(
            offlineId = shoppingList.listId,
            listChange = ChangeType.Deleted,
            itemChange = emptyMap()
        )

        vLog { Timber.v("$TAG Write to disk: $changes") }
        writeToDisk(changes)
    }

    /**
     * Removes the list and changes files and dispatches, without recording a Deleted change;
     * deleteLists is the path that leaves such a record.
     */
    override fun dropList(listId: UUID) {
        shoppingList(listId) ?: run {
            Timber.w("$TAG Called deleteList with listId($listId) that doesn't exist")
            return
        }
        vLog { Timber.v("$TAG Delete from disk: $listId") }
        deleteFromDisk(listId, dispatchChange = true)
    }

    /**
     * Changes only latestChange on the list, and records it as Edited(LatestChange).
     */
    override fun updateLatestChange(listId: UUID) {
        val shoppingList = shoppingList(listId)

        if (shoppingList == null) {
            Timber.w("$TAG Called updateListTitle with listId($listId) that doesn't exist")
            return
        }

        val updatedList = shoppingList.copy(
            latestChange = clock.currentTimeMillis()
        )

        val changes = Changes(
            offlineId = shoppingList.listId,
            listChange = ChangeType.Edited(setOf(ListProperties.LatestChange)),
            itemChange = emptyMap()
        )

        vLog { Timber.v("$TAG Write to disk: $changes") }
        writeToDisk(changes)
        vLog { Timber.v("$TAG Write to disk: $updatedList") }
        writeToDiskAndDispatchResults(updatedList)
    }

    /**
     * A blank title is rejected after the existence check. Unlike createList, no duplicate check
     * runs here, so the title is stored as given.
     */
    override fun updateListTitle(listId: UUID, updatedTitle: String) {
        val shoppingList = shoppingList(listId)

        if (shoppingList == null) {
            Timber.w("$TAG Called updateListTitle with listId($listId) that doesn't exist")
            return
        }

        if (updatedTitle.isBlank()) {
            Timber.w("$TAG Called updateListTitle with blank title")
            return
        }

        val updatedList = shoppingList.copy(
            title = updatedTitle,
            latestChange = clock.currentTimeMillis()
        )

        val changes = Changes(
            offlineId = shoppingList.listId,
            listChange = ChangeType.Edited(setOf(ListProperties.Title)),
            itemChange = emptyMap()
        )

        vLog { Timber.v("$TAG Write to disk: $changes") }
        writeToDisk(changes)
        vLog { Timber.v("$TAG Write to disk: $updatedList") }
        writeToDiskAndDispatchResults(updatedList)
    }

    /**
     * The store is saved as given, with an Edited(SortingStore) record and a new list
     * latestChange.
     */
    override fun updateListSortingStore(listId: UUID, updatedSortingStore: SortingStore) {
        val shoppingList = shoppingList(listId)

        if (shoppingList == null) {
            Timber.w("$TAG Called updateListSortingStore with listId($listId) that doesn't exist")
            return
        }

        val updatedList = shoppingList.copy(
            sortingStore = updatedSortingStore,
            latestChange = clock.currentTimeMillis()
        )

        val changes = Changes(
            offlineId = shoppingList.listId,
            listChange = ChangeType.Edited(setOf(ListProperties.SortingStore)),
            itemChange = emptyMap()
        )

        vLog { Timber.v("$TAG Write to disk: $changes") }
        writeToDisk(changes)
        vLog { Timber.v("$TAG Write to disk: ${updatedList.listId}") }
        writeToDiskAndDispatchResults(updatedList)
    }

    /**
     * New items are appended after the existing ones, each stamped with its own clock reading.
     * itemChange is keyed by itemId, so two input items with the same id produce a single New
     * entry, while both are appended to the list.
     */
    override fun createItems(listId: UUID, items: List<ShoppingListItem>) {
        val shoppingList = shoppingList(listId)

        if (shoppingList == null) {
            Timber.w("$TAG Called createItems with offlineId($listId) that doesn't exist")
            return
        }

        if (items.isEmpty()) {
            Timber.w("$TAG Called createItems with no items")
            return
        }

        val itemsToAdd = shoppingList.items +
            items.map { newItem ->
                newItem.copy(latestChange = clock.currentTimeMillis())
            }

        val updatedList = shoppingList.copy(
            latestChange = clock.currentTimeMillis(),
            items = itemsToAdd
        )

        val changes = Changes(
            offlineId = updatedList.listId,
            listChange = ChangeType.None,
            itemChange = items.associate { it.itemId to ChangeType.New }
        )

        vLog { Timber.v("$TAG Write to disk: $changes") }
        writeToDisk(changes)
        vLog { Timber.v("$TAG Write to disk: $updatedList.listId") }
        writeToDiskAndDispatchResults(updatedList)
    }

    /**
     * Splits the current items into survivors and Deleted entries; ids in itemIdsToDelete that
     * aren't in the list are ignored.
     */
    override fun deleteItems(listId: UUID, itemIdsToDelete: List<UUID>) {
        val shoppingList = shoppingList(listId)

        if (shoppingList == null) {
            Timber.w("$TAG Called deleteItems with listId($listId) that doesn't exist")
            return
        }

        val itemChanges = mutableMapOf<UUID, ChangeType>()
        val updatedItems = mutableListOf<ShoppingListItem>()
        shoppingList.items.forEach {
            if (itemIdsToDelete.contains(it.itemId)) {
                itemChanges[it.itemId] = ChangeType.Deleted
            } else {
                updatedItems.add(it)
            }
        }

        val updatedList = shoppingList.copy(
            latestChange = clock.currentTimeMillis(),
            items = updatedItems
        )

        // Equal sizes mean no id matched, so nothing is written and nothing is dispatched. E.g. a
        // list of 4 items with a delete of [x], where x is absent, gives 4 == 4 and returns.
        if (shoppingList.items.size == updatedList.items.size) {
            Timber.w("$TAG Called deleteItem with item not present in the shopping list")
            return
        }

        val changes = Changes(
            offlineId = updatedList.listId,
            listChange = ChangeType.None,
            itemChange = itemChanges
        )

        vLog { Timber.v("$TAG Write to disk: $changes") }
        writeToDisk(changes)
        vLog { Timber.v("$TAG Write to disk: $updatedList.listId") }
        writeToDiskAndDispatchResults(updatedList)
    }

    /**
     * Delegates to updateItems with a one-element list.
     */
    override fun updateItem(listId: UUID, updatedItem: ShoppingListItem) {
        vLog { Timber.v("$TAG Call updateItems") }
        updateItems(listId, listOf(updatedItem))
    }

    /**
     * Matches each incoming item to the stored one by itemId and records which properties differ.
     * Unknown ids and items equal to the stored copy are skipped with a warning.
     */
    override fun updateItems(listId: UUID, updatedItems: List<ShoppingListItem>) {
        Timber.w("$TAG updateItems()")
        val shoppingList = shoppingList(listId)

        if (shoppingList == null) {
            Timber.w("Called updateItems with listId($listId) that doesn't exist")
            return
        }

        vLog { Timber.v("$TAG Current list: ${shoppingList.listId} updatedItems: $updatedItems") }

        // Keyed by itemId and kept in insertion order. A later duplicate id replaces an earlier
        // one, and each is compared against the stored item, not against the earlier input.
        val itemsToStore = mutableMapOf<UUID, Pair<ShoppingListItem, Set<ItemProperties>>>()

        vLog { Timber.v("$TAG itemsToStore: $itemsToStore") }
        updatedItems.forEach { updatedItem ->
            val currentItem = shoppingList.items.firstOrNull { it.itemId == updatedItem.itemId }

            if (currentItem == null) {
                Timber.w("Called updateItem with item not present in the shopping list")
            } else if (updatedItem == currentItem) {
                Timber.w("Called updateItem with item equal to existing")
            } else {
                // Each field that differs adds its property; isChecked maps to IsStrikedOver.
                val changedProperties = buildSet {
                    if (currentItem.title != updatedItem.title) {
                        add(ItemProperties.ProductName)
                    }
                    /** [Quantity] and [Unit] are always marked as changed together */
                    if (currentItem.quantity != updatedItem.quantity) {
                        add(ItemProperties.Quantity)
                        add(ItemProperties.Unit)
                    }
                    if (currentItem.articleId != updatedItem.articleId) {
                        add(ItemProperties.ArticleId)
                    }
                    if (currentItem.offerId != updatedItem.offerId) {
                        add(ItemProperties.OfferId)
                    }
                    if (currentItem.recipes != updatedItem.recipes) {
                        add(ItemProperties.Recipes)
                    }
                    if (currentItem.isChecked != updatedItem.isChecked) {
                        add(ItemProperties.IsStrikedOver)
                    }
                    if (currentItem.internalOrder != updatedItem.internalOrder) {
                        add(ItemProperties.InternalOrder)
                    }
                    if (currentItem.articleGroupId != updatedItem.articleGroupId) {
                        add(ItemProperties.ArticleGroupId)
                    }
                    if (currentItem.articleGroupIdExtended != updatedItem.articleGroupIdExtended) {
                        add(ItemProperties.ArticleGroupIdExtended)
                    }
                }.toSet()

                /**
                 * Don't update the `latestChange` for the item if only order `internalOrder` has changed.
                 */
                val latestChange =
                    if (changedProperties.size == 1 && changedProperties.contains(ItemProperties.InternalOrder)) {
                        // E.g. changing only internalOrder from 3 to 5 gives {InternalOrder} and
                        // keeps the old stamp. Changing internalOrder and isChecked gives two
                        // properties and a fresh clock reading.
                        currentItem.latestChange
                    } else {
                        clock.currentTimeMillis()
                    }

                // The stored item carries the chosen stamp, and its property set becomes its
                // Edited change below.
                itemsToStore[updatedItem.itemId] = Pair(
                    updatedItem.copy(latestChange = latestChange),
                    changedProperties
                )
            }
        }

        // Reached when every input id was unknown or unchanged; nothing is written.
        if (itemsToStore.isEmpty()) {
            Timber.w("$TAG Called updateItems and ended up with nothing to update")
            return
        }

        // Unchanged items keep their relative order, and the updated ones are appended after them
        // in input order, so an edited item moves to the end of the items list.
        val list = shoppingList.items.filter {
            itemsToStore[it.itemId] == null
        }.plus(itemsToStore.values.map { it.first })

        val updatedList = shoppingList.copy(
            latestChange = clock.currentTimeMillis(),
            items = list
        )

        // Each updated item gets Edited with exactly its own differing properties, while the
        // list-level change stays None.
        val changes = Changes(
            offlineId = updatedList.listId,
            listChange = ChangeType.None,
            itemChange = itemsToStore.values.associate { it ->
                val (item, changes) = it
                item.itemId to ChangeType.Edited(changes)
            }
        )

        vLog { Timber.v("$TAG Write to disk: $changes") }
        writeToDisk(changes)
        vLog { Timber.v("$TAG Write to disk: $updatedList.listId") }
        writeToDiskAndDispatchResults(updatedList)
    }

    /**
     * Forces a fresh snapshot from disk, for use after instantSave writes made without
     * dispatching.
     */
    override fun dispatchToShoppingList() {
        dispatchShoppingListsToRelay()
    }

    /**
     * Overwrites the list file and records no change; the relay is fed only when shouldDispatch is
     * true.
     */
    override fun instantSave(shoppingList: ShoppingList, shouldDispatch: Boolean) {
        vLog { Timber.v("$TAG list: ${shoppingList.listId}") }
        if (shouldDispatch) {
            writeToDiskAndDispatchResults(shoppingList)
        } else {
            writeToDisk(shoppingList)
        }
    }

    /**
     * Overwrites the changes file with the given record, instead of merging it into the existing
     * one as the private writeToDisk does.
     */
    override fun instantSave(changes: Changes) {
        vLog { Timber.v("$TAG changes: $changes") }
        File(directory, changes.offlineId.shoppingListChangesFileName()).let { file ->
            val json = changesAdapter.toJson(changes)
            writeFile(file, json)
        }
    }

    /**
     * Deletes the list and changes files and dispatches, with no Deleted record.
     */
    override fun instantDelete(listId: UUID) {
        vLog { Timber.v("$TAG listId: $listId") }
        deleteFromDisk(listId, dispatchChange = true)
    }

    /**
     * Same effect as deleteChanges, but does nothing without a warning when the list has no
     * changes file.
     */
    override fun instantDeleteChanges(listId: UUID) {
        vLog { Timber.v("$TAG listId: $listId") }
        peekChanges().find {
            it.offlineId == listId
        }?.let {
            deleteFromDisk(it)
        }
    }

    private fun writeToDisk(shoppingList: ShoppingList) {
        vLog { Timber.v("$TAG shoppingList: ${shoppingList.listId}") }
        File(directory, shoppingList.listId.shoppingListFileName()).let { file ->
            val json = shoppingListAdapter.toJson(shoppingList)
            writeFile(file, json)
        }
    }

    /**
     * The snapshot is reread from disk after the write, so it reflects the file just written along
     * with every other list.
     */
    private fun writeToDiskAndDispatchResults(shoppingList: ShoppingList) {
        writeToDisk(shoppingList)
        dispatchShoppingListsToRelay()
    }

    /**
     * Read, merge, write: existing pending changes for the list are combined with the new record
     * through Changes' plus operator, so several edits made before a sync build up in one file.
     */
    private fun writeToDisk(changes: Changes) {
        vLog { Timber.v("$TAG changes: $changes") }
        File(directory, changes.offlineId.shoppingListChangesFileName()).let { file ->
            val currentChanges = readChanges(file)
            vLog { Timber.v("$TAG currentChanges: $currentChanges") }
            val changesToWrite = changes + currentChanges
            vLog { Timber.v("$TAG changesToWrite: $changesToWrite") }
            val json =
                changesAdapter.toJson(changesToWrite)
            writeFile(file, json)
        }
    }

    /**
     * Deletes the changes file, then the list file; missing files are skipped.
     */
    private fun deleteFromDisk(offlineId: UUID, dispatchChange: Boolean) {
        vLog { Timber.v("$TAG offlineId: $offlineId") }
        File(directory, offlineId.shoppingListChangesFileName()).let {
            if (it.exists()) {
                it.delete()
            }
        }
        File(directory, offlineId.shoppingListFileName()).let {
            if (it.exists()) {
                it.delete()
            }
        }
        if (dispatchChange) {
            dispatchShoppingListsToRelay()
        }
    }

    /**
     * Reads and parses every list file on each call, so its cost grows with the number of lists.
     */
    private fun dispatchShoppingListsToRelay() {
        relay.accept(shoppingLists())
    }

    /**
     * Removes only the changes file and never dispatches, since the list contents are unaffected.
     */
    private fun deleteFromDisk(changes: Changes) {
        vLog { Timber.v("changes: $changes") }
        File(directory, changes.offlineId.shoppingListChangesFileName()).let {
            if (it.exists()) {
                it.delete()
            }
        }
    }

    /**
     * File.length() is 0 both for an empty file and for one that doesn't exist. A missing changes
     * file therefore also lands here: the delete does nothing and null is returned.
     */
    private fun readChanges(file: File): Changes? {
        return if (file.length() == 0L) {
            file.delete()
            Timber.d("$TAG Deleted empty file")
            null
        } else {
            readFile(file, changesAdapter)
        }
    }

    /**
     * Timestamps in this group are wall-clock milliseconds from System. They are stored with
     * apply(), which updates memory at once and writes to disk asynchronously.
     */
    @SyncProblemDiscovery
    override suspend fun storeLastSuccessfulPush() {
        appPrefs.edit().putLong("last_successful_push", System.currentTimeMillis()).apply()
    }

    @SyncProblemDiscovery
    override suspend fun getLastSuccessfulPush(): Long {
        // Returns 0 when no success has been stored.
        return appPrefs.getLong("last_successful_push", 0L)
    }

    /**
     * Each attempt also schedules a debounced increment of the retry counter.
     */
    @SyncProblemDiscovery
    override suspend fun storeAttemptedPushDate() {
        incrementRetryCounter()
        appPrefs.edit().putLong("last_attempted_push", System.currentTimeMillis())
            .apply()
    }

    @SyncProblemDiscovery
    override suspend fun getAttemptedPushDate(): Long {
        return appPrefs.getLong("last_attempted_push", 0L)
    }

    @SyncProblemDiscovery
    override suspend fun clearAttemptedPushDate() {
        appPrefs.edit().remove("last_attempted_push").apply()
    }

    /**
     * Keeps the time of the first worker error, with -1 marking the key as absent. Once the key is
     * set, later calls leave it unchanged but still schedule a retry increment; only
     * clearWorkerError removes it.
     */
    @SyncProblemDiscovery
    internal fun flagWorkerError() {
        incrementRetryCounter()
        if (appPrefs.getLong("worker_error", -1L) != -1L) {
            return
        }
        appPrefs.edit().putLong("worker_error", System.currentTimeMillis())
            .apply()
    }

    /**
     * HTTP 401 responses return before anything is counted or written. Any other failure is logged
     * at once, and in the background it flags a worker error and writes a report file.
     */
    @SyncProblemDiscovery
    override fun recordPushException(
        updateType: String,
        shoppingListId: UUID,
        body: Any,
        exception: Exception?
    ) {
        if (exception is HttpException) {
            if (exception.code() == 401) {
                return
            }
        }
        // The message's hashCode names the report, so repeated failures with the same message for
        // one list overwrite one file. A null exception or null message hashes to 0. E.g. two
        // "timeout" failures for list L leave a single "..._<hash>.error" file.
        val exceptionHashCode = exception?.message.hashCode().toString()
        Timber.e(
            "SHOPPING_LISTS recordPushException(): in: TYPE: $updateType, ID: $shoppingListId: $exception"
        )

        // The error report is written on the IO dispatcher
        scope.launch {
            withContext(Dispatchers.IO) {
                flagWorkerError()

                // Local-time stamp for the report, formatted in the device's default locale.
                val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    .format(Date(System.currentTimeMillis()))
                try {
                    if (body != null) {
                        val file = File(
                            directory,
                            "${shoppingListId.shoppingListFileName()}_$exceptionHashCode.error"
                        )
                        // Known request body types are serialised with their Moshi adapters; any
                        // other type falls back to toString().
                        val jsonSyncBody =
                            when (body) {
                                is Api.SyncBody -> syncBodyAdapter.toJson(body)
                                is Api.CreateBody -> createBodyAdapter.toJson(body)
                                is Api.SyncBody.ChangedShoppingListProperties -> updateBodyAdapter.toJson(body)
                                else -> body.toString()
                            }

                        // Report layout: type, offlineId and local date, then a blank line, the
                        // exception and the body.
                        val errorString = StringBuffer()
                            .append("Error Report ($updateType)\n")
                            .append("offlineId: $shoppingListId\n")
                            .append("Date, device local: $now\n")
                            .append("\n")
                            .append("Error: $exception\n")
                            .append("\nBody:\n")
                            .append("$jsonSyncBody\n")
                            .append("\n")
                            .toString()

                        writeFile(file, errorString)
                    } else {
                        run {
                            val error = "Unable to push shopping list NULL body"
                            Timber.w(
                                exception,
                                "Failed to create list $shoppingListId with body null"
                            )
                            NewRelicEventTrackerHolder.get()
                                ?.logShoppingListSyncProblem(
                                    LogLevel.INFO,
                                    mapOf(
                                        "shoppingListId" to shoppingListId.toString(),
                                        "pushException" to exception.toString(),
                                        "error" to "$error."
                                    )
                                )
                            val exception = ShoppingListSyncProblemException(error)
                            FirebaseCrashlytics.getInstance().recordException(exception)
                        }
                    }
                } catch (e: Exception) {
                    // Serialisation failures land here, since writeFile logs its own errors and
                    // doesn't throw. The failure goes to New Relic when a tracker is registered,
                    // and to Crashlytics.
                    Timber.w(exception, "Error writing error report")
                    val error =
                        "Error creating shopping list push error file: $e"

                    NewRelicEventTrackerHolder.get()?.logShoppingListSyncProblem(
                        LogLevel.INFO,
                        mapOf(
                            "shoppingListId" to shoppingListId.toString(),
                            "pushException" to exception.toString(),
                            "error" to error
                        )
                    )
                    val exception = ShoppingListSyncProblemException(error)
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }
    }

    @SyncProblemDiscovery
    override suspend fun getWorkerErrorFiles(): List<File> {
        // Error reports are recognised only by the ".error" suffix on a regular file.
        return directory.listFiles()?.filter { it.isFile && it.path.endsWith(".error") }
            ?: emptyList()
    }

    /**
     * Deletes the report files but leaves the worker-error preferences in place; clearWorkerError
     * resets both.
     */
    override suspend fun clearErrorFiles() {
        try {
            directory.listFiles()?.filter { it.isFile && it.path.endsWith(".error") }
                ?.forEach { it.delete() }
        } catch (e: Exception) {
            Timber.e(e, "SHOPPING_LISTS clearErrorFiles() error")
        }
    }

    /**
     * Returns 0 when no worker error is flagged.
     */
    @SyncProblemDiscovery
    override suspend fun getWorkerErrorStartTime(): Long =
        appPrefs.getLong("worker_error", 0L)

    @SyncProblemDiscovery
    override suspend fun getWorkerErrorRetries(): Int = appPrefs.getInt("worker_error_retries", 0)

    /**
     * Resets the error start time and the retry count, then deletes the report files. A failed
     * file delete is only logged and doesn't undo the preference reset.
     */
    @SyncProblemDiscovery
    override suspend fun clearWorkerError() {
        appPrefs.edit().run {
            remove("worker_error")
            remove("worker_error_retries")
            apply()
        }
        try {
            getWorkerErrorFiles().forEach {
                it.delete()
            }
        } catch (e: Exception) {
            Timber.e(e, "Error deleting error files")
        }
    }

    @SyncProblemDiscovery
    override suspend fun hasWorkerRetries(): Boolean = appPrefs.getInt("worker_error_retries", 0) > 0

    /**
     * Debounced: each call cancels the pending increment and schedules a new one 5 s later, so
     * calls less than 5 s apart raise the counter once. E.g. storeAttemptedPushDate at t=0 and
     * flagWorkerError at t=2 s add 1 at t=7 s. The synchronized block guards the swap of
     * incrementJob.
     */
    @SyncProblemDiscovery
    private fun incrementRetryCounter() {
        synchronized(this) {
            incrementJob?.cancel()
            incrementJob = scope.launch {
                delay(TimeUnit.SECONDS.toMillis(5))
                val retryCounter = appPrefs.getInt("worker_error_retries", 0)
                appPrefs.edit().putInt("worker_error_retries", retryCounter.inc()).apply()
            }
        }
    }

    companion object {
        private const val TAG = "STORAGE_"

        private const val BATCH_DELETE_FILE = "batchdelete"

        /**
         * One lock shared by every instance in the process, so no read or write made by this class
         * overlaps another.
         */
        private val LOCK = Any()

        /**
         * Returns null for a missing file, for JSON the adapter maps to null, and for any read or
         * parse exception. That exception is logged wrapped in ShoppingListFileReadException
         * rather than thrown.
         */
        private fun <T> readFile(file: File, adapter: JsonAdapter<T>): T? {
            return try {
                if (file.exists()) {
                    synchronized(LOCK) {
                        file.bufferedReader().use { reader ->
                            val json = reader.readText()
                            adapter.fromJson(json)
                        }
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                Timber.e(ShoppingListFileReadException(e))
                null
            }
        }

        /**
         * Replaces the whole file content. Failures are only logged, so callers continue as though
         * the write succeeded.
         */
        internal fun writeFile(file: File, data: String) {
            try {
                synchronized(LOCK) {
                    file.bufferedWriter().use { writer ->
                        writer.write(data)
                    }
                }
            } catch (e: Exception) {
                Timber.e(ShoppingListFileWriteException(e))
            }
        }
    }
}
