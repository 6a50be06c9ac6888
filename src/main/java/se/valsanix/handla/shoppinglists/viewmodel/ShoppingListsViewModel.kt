/*
 * Keeps the shopping-list screen's state. The repository's lists flow into a BehaviorRelay, lists
 * the user has scheduled for deletion are filtered out, and the result is published through
 * LiveData. A soft delete only adds to scheduledForDelete and replays the relay's last value so
 * the filter runs again. The lists are later removed in the repository by deleteShoppingLists or
 * deleteShoppingList, or brought back by clearScheduledForDelete. A separate multi-select list
 * holds lists picked for bulk delete and publishes its size, and Rx subscriptions are collected so
 * onCleared can drop them. The remaining methods forward to repositories for sync, smart
 * reminders, holiday suggestions, offers, share text and list creation.
 */
package se.valsanix.handla.shoppinglists.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.newrelic.agent.android.logging.LogLevel
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import se.valsanix.handla.Result
import se.valsanix.handla.analytics.logCreateShoppingList
import se.valsanix.handla.analytics.logDeleteShoppingList
import se.valsanix.handla.analytics.logRenameShoppingList
import se.valsanix.handla.analytics.logRestoreShoppingList
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.network.shoppinglistlogging.NewRelicEventTrackerHolder
import se.valsanix.handla.shoppinglists.DefaultShoppingListTitle
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.SortingStore
import se.valsanix.handla.shoppinglists.TextSharingHelper
import se.valsanix.handla.shoppinglists.data.repository.CommonArticleRepository
import se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository
import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestion
import se.valsanix.handla.shoppinglists.models.ShoppingListSorted
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersApi.Api.SmartReminder
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersRepository
import se.valsanix.handla.stores.offers.OffersRepository
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel
import timber.log.Timber

class ShoppingListsViewModel @Inject constructor(
    private val shoppingListRepository: ShoppingListRepository,
    private val smartRemindersRepository: SmartRemindersRepository,
    private val defaultShoppingListTitle: DefaultShoppingListTitle,
    private val commonArticlesRepository: CommonArticleRepository,
    private val storeRepository: StoresRepository,
    private val offersRepository: OffersRepository,
    private val favouritesRepository: FavouritesRepository,
    private val textSharingHelper: TextSharingHelper,
    configStorage: ConfigStorage,
) : IcaDevSettingsViewModel(configStorage) {

    /**
     * Subscription to the repository's lists. Null means it is not yet subscribed, so
     * loadShoppingLists subscribes only once; onCleared disposes it and sets it back to null.
     */
    private var repoDisposable: Disposable? = null
    /**
     * The sync-status LiveData currently observed, kept so the loading observer can be detached
     * before it is replaced or when the view model is cleared.
     */
    private var shoppingListSyncLiveData: LiveData<Boolean>? = null
    /**
     * Subscription to shoppingListsRelay, guarded by null in the same way as repoDisposable.
     */
    private var shoppingListsRelayDisposable: Disposable? = null
    /**
     * When true, clearMultiSelect keeps the current selection and only republishes its size;
     * deleteMultipleShoppingLists sets it to false so its own clear really empties the selection.
     */
    var shouldRestoreMultiSelected = false

    /**
     * Lists picked in multi-select mode; membership is decided by listId, not by object equality.
     */
    private val multiSelectDeleteList = mutableListOf<ShoppingList>()

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Store id to flag, replaced as a whole on each storeMapActive emission; until the first
     * emission it is empty.
     */
    private var activeStoreMaps = mapOf<Int, Boolean>()

    private val shoppingListsLiveData = MutableLiveData<List<ShoppingList>>()
    private val _holidaySuggestionsLiveData: MutableLiveData<List<HolidaySuggestion>> = MutableLiveData()
    val smartRemindersLiveData: MutableLiveData<List<SmartReminder>> = MutableLiveData()
    val holidaySuggestionsLiveData: LiveData<List<HolidaySuggestion>> = _holidaySuggestionsLiveData

    /**
     * Starts at 0 so observers get a count before anything is selected.
     */
    private val _numberOfMultiSelects: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        value = 0
    }
    /**
     * Because of distinctUntilChanged, setting the same count twice reaches observers only once.
     */
    val numberOfMultiSelects: LiveData<Int> = _numberOfMultiSelects.distinctUntilChanged()

    /**
     * Copies each sync-status value into the loading flag and detaches itself on the first false,
     * so the spinner stops and later status changes are ignored. It depends on
     * shoppingListSyncLiveData being assigned before observeForever is called, as syncShoppingList
     * does.
     */
    private val syncShoppingListsLoadingObserver = object : Observer<Boolean> {
        override fun onChanged(isLoading: Boolean) {
            _isLoadingShoppingList.value = isLoading
            if (!isLoading) {
                shoppingListSyncLiveData!!.removeObserver(this)
            }
        }
    }

    /**
     * Holds the latest list from the repository so refreshShoppingListRelay can replay it; before
     * the first emission its value is null.
     */
    private val shoppingListsRelay: BehaviorRelay<List<ShoppingList>> = BehaviorRelay.create()

    /**
     * Listens to the active store maps for the view model's whole lifetime; on error it only logs,
     * and activeStoreMaps keeps its last value.
     */
    init {
        storeRepository.storeMapActive()
            .subscribe({
                activeStoreMaps = it
            }, {
                Timber.e(it, "Failed getting store map")
            })
            .also {
                compositeDisposable += it
            }
    }

    fun shoppingListsLiveData(): LiveData<List<ShoppingList>> = shoppingListsLiveData
    /**
     * Starts false; the sync observer and deleteMultipleShoppingLists change it.
     */
    private val _isLoadingShoppingList = MutableLiveData<Boolean>().apply {
        value = false
    }
    /**
     * Lists soft-deleted but not yet removed. Each relay emission rebuilds this list without the
     * entries the repository no longer returns.
     */
    var scheduledForDelete: MutableList<ShoppingList> = mutableListOf()

    /**
     * Runs in viewModelScope. A result that is not Success is ignored and the LiveData keeps its
     * previous value. validFrom and validTo are parsed by LocalDate.parse, so they must be
     * ISO-8601 dates, and a bad value throws inside the coroutine.
     */
    fun getHolidaySuggestions() {
        viewModelScope.launch {
            val suggestions = commonArticlesRepository.getApiSuggestions()
            if (suggestions is Result.Success) {
                val list = suggestions.value.map { model ->
                        HolidaySuggestion(
                            model.id,
                            model.title,
                            model.preamble,
                            model.imageUrl,
                            model.showFeedback,
                            LocalDate.parse(model.validFrom)..LocalDate.parse(model.validTo)
                        )
                    }
                _holidaySuggestionsLiveData.postValue(list)
            }
        }
    }

    fun isLoadingList(): LiveData<Boolean> = _isLoadingShoppingList

    /**
     * The below methods are used to check if the user has opted in for Smart Reminders.
     * They are also used to report the data to the UI.
     */
     fun hasOptedIn(): Boolean = smartRemindersRepository.hasOptedIn()

    fun toggleOptIn(isOptIn: Boolean) {
        smartRemindersRepository.toggleOptIn(isOptIn)
    }

    /**
     * Empty reminder lists are dropped and non-empty ones are delayed one second. Rx delay without
     * a scheduler emits on the computation scheduler, which is why the result is sent with
     * postValue. Each call adds another subscription.
     */
    fun subscribeToSmartReminders() {
        smartRemindersRepository.reminders
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                it.isNotEmpty()
            }
            .delay(1L, TimeUnit.SECONDS)
            .subscribe({ list ->
                reportSmartReminderDataToUI(list)
            }, {
                Timber.e(it, "Error fetching smart reminders.")
            })
            .also(compositeDisposable::add)
    }

    fun setLastUserReadDate() {
        smartRemindersRepository.setLastUserReadDate()
    }

    fun resetLastUserReadDate() {
        smartRemindersRepository.resetLastUserReadDate()
    }

    private fun reportSmartReminderDataToUI(list: List<SmartReminder>) {
        smartRemindersLiveData.postValue(list)
    }

    /**
     * This method is used to check if the user has already seen the smart reminders.
     * if lastUserReadDate is the same as the lastSyncDate, we do not show the notice, but if they are different, we show the notice and the user can read the new reminders.
     */
    fun isItTimeToShowSmartReminderNotice(): Boolean = smartRemindersRepository.lastSyncDate.compareTo(smartRemindersRepository.getLastUserReadDate()) != 0


    /**
     * Safe to call repeatedly: each of the two subscriptions is made only while its disposable is
     * null.
     */
    fun loadShoppingLists() {
        if (repoDisposable == null) {
            repoDisposable = shoppingListRepository
                .shoppingLists
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list -> shoppingListsRelay.accept(list) },
                    { Timber.e(it, "Failed to fetch shopping lists") }
                )
        }

        if(shoppingListsRelayDisposable == null) {
            shoppingListsRelayDisposable = shoppingListsRelay
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    // When the list sent from the repository arrives - we filter out the deleted ones (if they were not restored)
                    // Lastly we post the filtered value forward to UI
                    val listIdList = list.map { shoppingList -> shoppingList.listId }
                    // Worked example: scheduledForDelete holds A and B, and the repository emits
                    // [A, C] because B is already gone. scheduledForDelete becomes [A] and the
                    // LiveData receives [C].
                    scheduledForDelete = scheduledForDelete.filter { shoppingList ->
                        listIdList.contains(shoppingList.listId)
                    }.toMutableList()
                    val deletedIdList = scheduledForDelete.map { it.listId }
                    // Set with value rather than postValue because observeOn has moved this onto
                    // the main thread.
                    shoppingListsLiveData.value = list.filterNot { shoppingList ->
                        val res = deletedIdList.contains(shoppingList.listId)
                        res
                    }
                }, {
                    Timber.e(it, "Failed to fetch shopping lists")
                })
        }

    }

    fun addRowsSkipDuplicates(selectedItems: List<ShoppingListItem>, listId: UUID): Single<List<ShoppingListItem>> {
        return shoppingListRepository.addItemsSkipDuplicates(listId, selectedItems)
    }


    /**
     * Hides the lists at once without touching the repository; deletion happens only when
     * deleteShoppingLists is called.
     */
    fun softDeleteLists(lists: List<ShoppingList>) {
        scheduledForDelete.addAll(lists)
        refreshShoppingListRelay()

    }

    fun softDeleteList(item: ShoppingList) {
        scheduledForDelete.add(item)
        refreshShoppingListRelay()

    }

    /**
     * Requires the relay to hold a value, that is, the repository has emitted at least once after
     * loadShoppingLists; otherwise the !! throws.
     */
    fun refreshShoppingListRelay() {
        //Send the same list again, once this happens - The list sent from repository will be filtered accordingly to what has been scheduled for deletion.
        shoppingListsRelay.accept(shoppingListsRelay.value!!)
    }

    /**
     * Detaches the observer from any earlier sync LiveData first, so only the newest sync drives
     * the loading flag.
     */
    fun syncShoppingList() {
        if (shoppingListSyncLiveData != null) {
            shoppingListSyncLiveData!!.removeObserver(syncShoppingListsLoadingObserver)
        }
        // The sync status drives the loading indicator until the sync is done
        shoppingListSyncLiveData = shoppingListRepository.shoppingListSyncStatus(null)
        shoppingListSyncLiveData!!.observeForever(syncShoppingListsLoadingObserver)
        shoppingListRepository.syncShoppingLists(true)

        favouritesRepository.syncFavourites(false)
    }

    fun defaultShoppingListTitle() = defaultShoppingListTitle.get()


    /**
     * Returns null for a store id absent from the map, which is distinct from false.
     */
    fun hasStoreMap(storeId: Int): Boolean? {
        return activeStoreMaps[storeId]
    }

    /**
     * Only unchecked items that carry an offerId count. For example, items unchecked/offer 7,
     * checked/offer 9 and unchecked/no offer give [7]. If none are left, no store lookup is made;
     * otherwise blockingFirst blocks the calling thread until the favorite stores emit.
     */
    fun offersInShoppingList(shoppingList: ShoppingList): Single<List<OfferModels.StoreOffer>> {
        val offerIds = shoppingList.items
            .filter { it.isChecked.not() && it.offerId != null }
            .map { it.offerId!! }

        return if (offerIds.isEmpty()) {
            Single.just(emptyList())
        } else {
            val storeIds = storeRepository.loadFavoriteStores().blockingFirst().map { it.id }
            offersRepository.offersRemote(offerIds, storeIds)
        }
    }

    fun textForSharing(shoppingList: ShoppingList, offers: Map<Long, OfferModels.StoreOffer>): Single<Pair<String, String>> {
        val listData = ShoppingListSorted.ShoppingListData(shoppingList, null, null)

        // A user-defined sorting shares items in the list's internal order; any other sorting
        // shares them in the store's shopping-round order.
        return if (shoppingList.sortingStore is SortingStore.User) {
            textSharingHelper.textForShareInternal(
                shoppingList.title,
                storeRepository.sortByInternalOrder(listData),
                offers
            )
        } else {
            textSharingHelper.textForShareStore(
                shoppingList.title,
                storeRepository.sortByShoppingRound(listData),
                offers
            )
        }
    }

    private fun internalCreateNew(title: String): Maybe<ShoppingList> = shoppingListRepository.createList(title)

    /**
     * Creates 100 lists after 500 ms on its own MainScope, which is not tied to this view model's
     * lifecycle.
     */
    fun createNumberOfShoppingLists() {
        val scope = MainScope() + CoroutineName("ShoppingListsViewModelScope")

        scope.launch {
            delay(500)
            shoppingListRepository.createLists(100)
        }
    }

    /**
     * The tracker event is logged only when the holder returns a tracker. The callback runs only
     * when the Maybe emits a list; completion without a value and errors never call it.
     */
    fun createNew(
        title: String = defaultShoppingListTitle(),
        callback: (ShoppingList) -> Unit
    ) {
        NewRelicEventTrackerHolder.get()?.logShoppingListCreate(LogLevel.INFO, title)

        internalCreateNew(title).subscribe(
            {
                logCreateShoppingList(it.listId)
                Timber.d("Create new shopping list!")
                callback.invoke(it)
            },
            {
                Timber.e(it, "Error creating new shopping list.")
            }
        ).also {
            compositeDisposable += it
        }
    }

    fun updateLatestChange(offlineId: UUID) {
        shoppingListRepository.updateLatestChange(offlineId)
            .subscribe(
                { Timber.d("Shopping list updated.") },
                { Timber.e(it, "Error when updating shopping list.") }
            )
            .also { compositeDisposable += it }
    }

    /**
     * The rename analytics event is logged before the repository call, whatever its outcome.
     */
    fun updateListTitle(offlineId: UUID, updatedTitle: String, oldTitle: String) {
        logRenameShoppingList(offlineId)

        shoppingListRepository.updateListTitle(offlineId, updatedTitle)
            .subscribe(
                { Timber.d("Shopping list updated.") },
                { Timber.e(it, "Error when updating shopping list.") }
            )
            .also { compositeDisposable += it }
    }

    fun getShoppingListsScheduledForDeletion() = scheduledForDelete

    /**
     * Removes every scheduled list in the repository but leaves scheduledForDelete untouched; the
     * next relay emission prunes them once the repository stops returning them. Analytics events
     * are logged right away, whatever the result.
     */
    fun deleteShoppingLists() {
        val listIds: List<UUID> = scheduledForDelete.map{ shoppingList -> shoppingList.listId}

        shoppingListRepository.deleteLists(listIds)
            .subscribe(
                { Timber.d("ShoppingLists  deleted") },
                { Timber.e(it, "Error deleting shopping list.") }
            )
            .also { compositeDisposable += it }

        for (id in listIds) {
            logDeleteShoppingList(id)
        }
    }

    /**
     * Deletes only the first scheduled list; with nothing scheduled it does nothing.
     */
    fun deleteShoppingList() {
        val shoppingList = scheduledForDelete.firstOrNull() ?: return
        deleteShoppingList(shoppingList.listId)
    }

    fun deleteShoppingList(listId: UUID) {
        shoppingListRepository
            .deleteLists(listOf(listId))
            .subscribe(
                {
                    Timber.d("ShoppingList $listId} deleted")
                    logDeleteShoppingList(listId)
                },
                {
                    Timber.e(it, "Error deleting shopping list.")
                }
            )
    }

    /**
     * Disposables are set back to null so a later loadShoppingLists call would subscribe again.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        repoDisposable?.dispose()
        shoppingListsRelayDisposable?.dispose()
        repoDisposable = null
        shoppingListsRelayDisposable = null
        if (shoppingListSyncLiveData != null) {
            shoppingListSyncLiveData!!.removeObserver(syncShoppingListsLoadingObserver)
        }
        smartRemindersLiveData.value = listOf()
    }

    /**
     * Logs a restore for each scheduled list and forgets them. The visible list shows them again
     * only on the next relay emission, such as one from refreshShoppingListRelay.
     */
    fun clearScheduledForDelete() {
        val listIds: List<UUID> = scheduledForDelete.map{ shoppingList -> shoppingList.listId}
        for (id in listIds) {
            logRestoreShoppingList(id)
        }
        scheduledForDelete.clear()
    }

    // Multi select functionality
    fun toggleMultiSelectDelete(shoppingList: ShoppingList) {
        // Matching by listId lets a fresh copy of a selected list deselect it.
        val index = findOnListId(multiSelectDeleteList, shoppingList)
        if (index >= 0) {
            multiSelectDeleteList.removeAt(index)
        } else {
            multiSelectDeleteList.add(shoppingList)
        }
        _numberOfMultiSelects.value = multiSelectDeleteList.count()
    }

    private fun findOnListId(list: List<ShoppingList>, shoppingListToBeMarked: ShoppingList): Int {
        return list.indexOfFirst { shoppingList -> shoppingList.listId == shoppingListToBeMarked.listId }
    }

    /**
     * When a restore is pending the selection is kept, but the count is still republished.
     */
    fun clearMultiSelect() {
        if (!shouldRestoreMultiSelected) {
            multiSelectDeleteList.clear()
        }
        _numberOfMultiSelects.value = multiSelectDeleteList.count()
    }

    fun multiSelectAll() {
        multiSelectDeleteList.clear()
        // Selects exactly what is visible, which already excludes lists scheduled for deletion.
        multiSelectDeleteList.addAll(shoppingListsLiveData().value ?: listOf())
        _numberOfMultiSelects.value = multiSelectDeleteList.count()
    }

    /**
     * Returns the number of selected lists at once, before the deletion finishes. doFinally resets
     * the loading flag and clears the selection on success and on error alike.
     */
    fun deleteMultipleShoppingLists(): Int {
        _isLoadingShoppingList.value = true

        val shoppingListsIds = multiSelectDeleteList.map { item -> item.listId }
        val number = shoppingListsIds.count()
        shouldRestoreMultiSelected = false

        shoppingListRepository
            .deleteLists(shoppingListsIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                _isLoadingShoppingList.value = false
                clearMultiSelect()
            }
            .subscribe(
                {
                    shoppingListsIds.forEach { id ->
                        logDeleteShoppingList(id)
                    }
                },
                {
                    Timber.e(it, "MULTISELECT_ Error deleting shopping list.")
                }
            )
            .also {
                compositeDisposable += it
            }
        return number
    }

    fun getMultiSelected(): List<Any> = multiSelectDeleteList
    fun notifyRestoredMultiSelect() {
        // Setting -1 first makes observers receive the count again even when it has not changed,
        // since the public LiveData skips repeated values; observers see -1 followed by the count.
        _numberOfMultiSelects.value = -1
        _numberOfMultiSelects.value = multiSelectDeleteList.count()
    }
    fun isAllMultiSelected(): Boolean {
        // For example, 3 visible and 3 selected gives true; with nothing visible and nothing
        // selected it is also true.
        return multiSelectDeleteList.count() == (shoppingListsLiveData().value?.count() ?: 0)
    }

    /**
     * Success needs no action here; only errors are logged.
     */
    fun deleteAllShoppingLists() {
        shoppingListRepository.deleteAllList()
            .subscribe({
            }, { error ->
                Timber.e("SETTINGS_ error deleted all shopping lists: $error")
            }).also { compositeDisposable += it }
    }
}
