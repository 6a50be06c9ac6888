/*
 * Serves store data from a local database, bundled asset files, remote APIs and a per-store disk
 * and memory map cache. Store lists come from the DAO, and the API is used to sync or to fill a
 * miss: fetchStore inserts a remotely fetched store and then reads it back. Favorite store IDs are
 * kept through StoreIdsUseCase, and each edit changes that list first, then the HTTP cache and the
 * server calls, which swallow their own errors. Store maps resolve from memory, then disk, then
 * network; a map is preloaded when its store becomes a favorite and dropped when it stops being
 * one. Shopping list sorting groups items by article group titles in the order of the sorting
 * store's shopping round, while search state and filter sections live in fields and a
 * BehaviorSubject.
 */
package se.valsanix.handla.stores.repos

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okio.buffer
import okio.sink
import okio.source
import se.valsanix.handla.IcaError
import se.valsanix.handla.Result
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.articles.ArticlesRepository
import se.valsanix.handla.cache.invalidate
import se.valsanix.handla.flatMapNonNull
import se.valsanix.handla.network.shoppinglistlogging.LogEventType
import se.valsanix.handla.network.shoppinglistlogging.NewRelicEventTrackerHolder
import se.valsanix.handla.shoppinglists.models.ShoppingListSorted
import se.valsanix.handla.stores.findstores.FilterSectionUi
import se.valsanix.handla.stores.findstores.FilterUi
import se.valsanix.handla.stores.findstores.toFilterSectionUi
import se.valsanix.handla.stores.models.Api
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.Filters
import se.valsanix.handla.stores.models.ShoppingRoundType
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.models.StoresApi
import se.valsanix.handla.stores.models.UserStoresApi
import se.valsanix.handla.stores.models.servicesAsList
import se.valsanix.handla.stores.openinghours.CachedOpeningHour
import se.valsanix.handla.stores.openinghours.OpeningHoursDao
import se.valsanix.handla.stores.openinghours.toCachedOpeningHours
import se.valsanix.handla.stores.storemap.StoreMapApi
import se.valsanix.handla.stores.storemap.config.StoreConfig
import se.valsanix.handla.stores.storemap.map.StoreMap
import se.valsanix.handla.stores.storemap.scene.Floor
import se.valsanix.handla.stores.storemap.scene.convertToFloor
import se.valsanix.handla.stores.usecases.StoreIdsUseCase
import se.valsanix.handla.stores.work.SyncStoresWork
import se.valsanix.handla.stores.work.SyncUserStoresWork
import se.valsanix.handla.utils.containsDuplicate
import se.valsanix.handla.wrapToResult
import timber.log.Timber

/**
 * Keeps in-memory state next to the injected sources: the last search term and filters, the loaded
 * filter sections and the decoded floor maps. Every caller of the same instance sees the updates
 * the others make.
 */
class StoresRepository
@Inject
constructor(
    private val context: Context,
    private val storesApi: StoresApi,
    private val userStoresApi: UserStoresApi,
    private val storesMapApi: StoreMapApi,
    private val storesDao: DB.StoreDao,
    private val openingHoursDao: OpeningHoursDao,
    private val moshi: Moshi,
    val articlesRepository: ArticlesRepository,
    @Named("AppPreferences") var appPrefs: SharedPreferences,
    private val storeIdsUseCase: StoreIdsUseCase,
    @param:Named("StoresDataDir") private val storesDir: File,
    private val httpCache: Cache,
) {
    // Pairs a map with its config so both are written to, and read back from, one JSON file per
    // store; rebuilding floors from disk needs both parts.
    data class StoreMapComposite(
        val storeMap: StoreMap,
        val storeConfig: StoreConfig,
    )

    // Built on first use and then reused for every map save and load.
    private val storeMapCompositeAdapter: JsonAdapter<StoreMapComposite> by lazy {
        moshi.adapter(StoreMapComposite::class.java)
    }

    // Decoded floors per store ID. An entry is only served while that store's file on disk is
    // fresh, and storeMapCleanup removes the entry together with the file. A concurrent map is
    // used because loads can write it from background threads, such as the io scheduler used by
    // preloads.
    private val storeMapsCache = ConcurrentHashMap<Int, List<Floor>>()

    // Readable by any caller; only searchStores and clearCurrentSearchTerm change it.
    var currentSearchTerm = ""
        private set

    // Last loaded filter sections. Empty means nothing has loaded yet, which preLoadStoreFilters
    // checks before going to the API or the assets.
    private var filtersMemCache = listOf<FilterSectionUi>()
    // Filter groups from the last searchStores call, copied into a new list; clearSelectedFilters
    // resets it.
    var currentlySelectedFilters: List<List<String>> = mutableListOf()
        private set

    // Starts with the empty cache list. A BehaviorSubject replays its latest value, so a
    // subscriber that arrives before filters load gets an empty list first and then each later
    // load.
    private val _filters = BehaviorSubject.createDefault(filtersMemCache)
    val storeFilters get() = _filters

    // Defaults to true when the preference was never written, so checked items are split out
    // unless the preference holds false.
    fun shouldPlaceMarkedItemLast() = appPrefs.getBoolean(AccountRepository.KEY_MARKED_SHOPPINGLIST_ITEMS, true)

    // Seeds the database from the bundled stores.json only when the store table is empty;
    // otherwise it only logs the count. The work runs on the io scheduler and the call returns at
    // once, so a caller cannot wait for the seed to finish, and errors reach only the error
    // callback.
    fun installStores() {
        Flowable.fromCallable {
            val dbCount = storesDao.count()
            if (dbCount == 0) {
                context.assets.open("stores.json").source().buffer().use {
                    moshi.adapter(Api.Stores::class.java).fromJson(it)
                }?.let {
                    storesDao.setStoresList(it.stores)
                    it
                }
            } else {
                Timber.d("STORES_ we already have $dbCount stores in database.")
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                System.err.println("STORES_ error loading stores from file!: $it")
            }
            .subscribe()
    }

    // Tries the remote store list first and writes it to the DAO. Any failure of the fetch or of
    // the write switches to the local seed. The fallback's own errors are logged and completed, so
    // the returned Completable does not fail for a local problem. Because installStores subscribes
    // by itself, the fallback completes once the seed is scheduled, not once it has finished.
    fun syncStores(): Completable {
        val localCompletable =
            Completable.fromAction { installStores() }
                .doOnError {
                    Timber.e(it, "STORES_ error reading stores.json")
                }
                .onErrorComplete()

        val remoteCompletable =
            storesApi.fetchStores()
                .map { it.stores }
                .doOnSuccess {
                    storesDao.setStoresList(it)
                    Timber.i("STORES_ stores fetched successfully!")
                }
                .ignoreElement()

        return remoteCompletable.onErrorResumeNext { localCompletable }
    }

    fun fetchUserStores(): Single<Api.UserStores> {
        return userStoresApi.userStores()
    }

    // Succeeds with true when the server lists at least one favorite store. An IOException from
    // the call becomes a network failure; other exceptions are not caught here and reach the
    // caller.
    suspend fun hasFavoriteStores(): Result<Boolean, IcaError> {
        return withContext(Dispatchers.IO) {
            val remoteUserStores =
                try {
                    userStoresApi.fetchRemoteUserStores().wrapToResult()
                } catch (error: IOException) {
                    Result.Failure(IcaError.Network(error))
                }
            when (val userStores = remoteUserStores.flatMapNonNull()) {
                is Result.Success -> Result.Success(userStores.value.favoriteStores.isNotEmpty())
                is Result.Failure -> userStores
            }
        }
    }

    // doAfterSuccess runs after the success reaches ignoreElement, so completion is signaled
    // downstream before the insert runs.
    fun syncStore(id: Int): Completable {
        return storesApi.fetchStore(id)
            .doAfterSuccess { storesDao.insert(it) }
            .ignoreElement()
    }

    // The DAO returns 1 for a stored ID; any other value counts as absent.
    fun storeExistsInDatabase(id: Int): Boolean = storesDao.exists(id) == 1

    // Returns at most six stores for the position, queried on the IO dispatcher; ordering by
    // distance is left to the DAO.
    suspend fun getNearestStores(location: Location): List<DB.Store> =
        withContext(Dispatchers.IO) {
            storesDao.loadStoresByDistanceSuspend(
                latitude = location.latitude,
                longitude = location.longitude,
                limit = 6,
            )
        }

    // Queries with the term wrapped in % on both sides, then applies service filters in memory.
    // With no filter groups, every matched store passes. Services and filter values are both
    // compared in upper case, so "Atm" matches "ATM".
    private fun searchStoresInternal(
        searchString: String,
        filters: List<List<String>>,
    ): Flowable<List<DB.Store>> {
        val uppercaseFilters = filters.map { it.map { it.uppercase() } }
        val searchQuery = "%$searchString%"
        return storesDao.searchStores(searchQuery)
            .map {
                if (filters.isEmpty()) {
                    it
                } else {
                    // A store matches when every filter group has at least one of its services
                    it.filter { store ->
                        val services =
                            store.servicesAsList().map { it.uppercase() }

                        // Example: groups [[atm, post], [pharmacy]] keep a store offering ATM and
                        // PHARMACY, one hit in each group, and drop a store offering only ATM. An
                        // empty group can never be satisfied, so any empty group filters out every
                        // store.
                        uppercaseFilters.all { filters ->
                            filters.isNotEmpty() && filters.any { services.contains(it) }
                        }
                    }
                }
            }
    }

    fun clearCurrentSearchTerm() {
        currentSearchTerm = ""
    }

    fun clearSelectedFilters() {
        currentlySelectedFilters = mutableListOf()
    }

    // Records the term and filters as the current search, then queries. Whenever the query emits
    // an empty list, it queries again with a narrower term, blocking on the first emission of that
    // second query inside map.
    fun searchStores(
        searchString: String,
        filters: List<List<String>>,
    ): Flowable<List<DB.Store>> {
        currentlySelectedFilters = filters.toMutableList()
        currentSearchTerm = searchString

        // Splits on single spaces. split always returns at least one element, so the last-word
        // fallback below covers every empty result.
        val splitted = searchString.split(" ")

        // True only for exactly two words that match this pair ignoring case; an extra space adds
        // a part and turns it off.
        val isSpecialSearch =
            splitted.size == 2 &&
                splitted[0].lowercase() == "ica" &&
                splitted[1].lowercase() == "maxi"

        return searchStoresInternal(searchString, filters)
            .map { stores ->
                val newStoreList = mutableListOf<DB.Store>()
                // For this special pair, the retry uses its second word alone.
                if (stores.isEmpty() && isSpecialSearch) {
                    newStoreList.addAll(
                        searchStoresInternal("maxi", filters).blockingFirst(),
                    )
                } else if (stores.isEmpty() && splitted.isNotEmpty()) {
                    // Example: "big market" with no hits is searched again as "market"; a one-word
                    // term with no hits is queried again unchanged.
                    newStoreList.addAll(
                        searchStoresInternal(splitted.last(), filters).blockingFirst(),
                    )
                } else {
                    newStoreList.addAll(stores)
                }
                newStoreList
            }
    }

    // Queries the DAO again each time the favorite ID list emits, marks every store as favorite
    // and orders the stores as in the ID list. flatMap does not cancel the query built for an
    // earlier ID list.
    fun loadFavoriteStores(): Observable<List<DB.Store>> {
        return storeIdsUseCase
            .observableFavoriteStoreIds()
            .flatMap { storeIds ->
                storesDao.loadStoresByIds(storeIds)
                    .toObservable()
                    .map { stores ->
                        stores.map { store ->
                            store.copy(favorite = true)
                        }
                    }.map { stores ->
                        stores.sortedWith { store1, store2 ->
                            storeIds.indexOf(store1.id) - storeIds.indexOf(store2.id)
                        }
                    }
            }
    }

    // Reads the IDs once and uses the same ordering. Example: IDs [7, 3, 9] with DAO rows [3, 9,
    // 7] come out as [7, 3, 9]. Runs on the caller's context, unlike loadVisitedStoresSuspend.
    suspend fun loadFavoriteStoresSuspend(): List<DB.Store> {
        val ids = storeIdsUseCase.getFavoriteStoreIds()
        return storesDao.loadStoresByIdsBySuspend(ids)
            .map { store ->
                store.copy(favorite = true)
            }
            .sortedWith { store1, store2 ->
                ids.indexOf(store1.id) - ids.indexOf(store2.id)
            }
    }

    // Uses the same ordering rule as the favorites loaders, without setting the favorite flag, and
    // runs on the IO dispatcher.
    suspend fun loadVisitedStoresSuspend(): List<DB.Store> =
        withContext(
            Dispatchers.IO,
        ) {
            val ids = storeIdsUseCase.getVisitedStoreIds()
            storesDao.loadStoresByIdsBySuspend(ids)
                .sortedWith { store1, store2 ->
                    ids.indexOf(store1.id) - ids.indexOf(store2.id)
                }
        }

    // Maps a group ID to itself when the store's round lists it, and otherwise to
    // UNSPECIFIED_GROUP_ID. Example: round [5, 2, 8] keeps 2 and turns 4 into 12.
    private fun sortByShoppingRoundCheck(
        shoppingRounds: List<Int>,
        articleId: Int,
    ): Int {
        return if (shoppingRounds.contains(articleId)) {
            articleId
        } else {
            UNSPECIFIED_GROUP_ID
        }
    }

    // Builds the store-sorted view of a shopping list. It loads the sorting store, parses the
    // store's round into group IDs, turns the IDs into titles and groups the items under those
    // titles. Groups are keyed by title string, so two IDs with the same title share one group.
    // The title lookups are suspend calls run through runBlocking, which blocks the thread that
    // runs this map.
    fun sortByShoppingRound(data: ShoppingListSorted.ShoppingListData): Single<ShoppingListSorted.Store> {
        return fetchStore(data.shoppingList.sortingStore.id)
            .map { store ->
                val sortingStoreRoundType = ShoppingRoundType.Companion.valueOf(store.shoppingRoundType)
                // Example: "5,2, 8,x" parses to [5, 2]. " 8" fails the digits-only check because
                // of its space, and "x" is dropped as well.
                val shoppingRound =
                    store.shoppingRound.split(",")
                        .filter { it.matches("^\\d+$".toRegex()) }
                        .map { it.toInt() }
                // Titles in round order; the sorted map below uses each title's index here as its
                // position.
                val groupedShoppingRoundNames =
                    shoppingRound.map {
                        runBlocking {
                            articlesRepository.articleGroupTitle(
                                it,
                                sortingStoreRoundType,
                            )
                        }
                    }

                val allItems = data.shoppingList.items
                // When checked items go last, they are left out of the groups and listed
                // separately below.
                val filteredAllItems =
                    if (shouldPlaceMarkedItemLast()) allItems.filterNot { it.isChecked } else allItems
                val shoppingListItems =
                    filteredAllItems
                        .groupBy { item ->
                            val groupId =
                                if (sortingStoreRoundType == ShoppingRoundType.TWENTYONE_CATEGORY_STORE) {
                                    // This round type uses the extended group ID; a missing ID
                                    // falls back to the unspecified group.
                                    item.articleGroupIdExtended?.toInt() ?: UNSPECIFIED_GROUP_ID
                                } else {
                                    item.articleGroupId?.toInt() ?: UNSPECIFIED_GROUP_ID
                                }

                            // IDs outside the round collapse to the unspecified group before the
                            // title lookup.
                            val sortByShoppingRound = sortByShoppingRoundCheck(shoppingRound, groupId)
                            runBlocking { articlesRepository.articleGroupTitle(sortByShoppingRound, sortingStoreRoundType) }
                        }.mapValues { (_, shoppingItem) ->
                            shoppingItem.map { article ->
                                ShoppingListSorted.ShoppingListItemViewData(
                                    item = article,
                                    offer = data.offers?.find { it.offerId == article.offerId },
                                    validStores = data.offers?.filter { it.offerId == article.offerId }?.mapNotNull { it.storeId } ?: emptyList(),
                                )
                            }
                        }.toSortedMap { a, b ->
                            // Groups in the store's shopping round come first, in round order
                            val aRoundIndex = groupedShoppingRoundNames.indexOf(a)
                            val bRoundIndex = groupedShoppingRoundNames.indexOf(b)
                            when {
                                aRoundIndex != -1 && bRoundIndex != -1 -> aRoundIndex.compareTo(bRoundIndex)
                                // Example: round titles [Dairy, Bread] with keys Bread, Dairy,
                                // Candy, Apples sort as Dairy, Bread, Apples, Candy, with titles
                                // outside the round last and in alphabetical order.
                                aRoundIndex != -1 -> -1
                                bRoundIndex != -1 -> 1
                                else -> a.compareTo(b)
                            }
                        }

                // Built only when checked items go last. Order is by title ignoring case when the
                // alphabetical preference is true, and otherwise by internalOrder from highest to
                // lowest. Each item gets the first offer with its offerId and the store IDs of
                // every offer with that ID.
                val markedSortedItems: List<ShoppingListSorted.ShoppingListItemViewData> =
                    if (shouldPlaceMarkedItemLast()) {
                        data.shoppingList.items
                            .filter { it.isChecked }
                            .map { article ->
                                ShoppingListSorted.ShoppingListItemViewData(
                                    item = article,
                                    offer = data.offers?.find { it.offerId == article.offerId },
                                    validStores = data.offers?.filter { it.offerId == article.offerId }?.mapNotNull { it.storeId } ?: emptyList(),
                                )
                            }
                            .sortedWith(
                                if (appPrefs.getBoolean(AccountRepository.KEY_ALPHABETICAL_ORDER_SHOPPING_LIST, false)) {
                                    compareBy(String.CASE_INSENSITIVE_ORDER) { it.item.title }
                                } else {
                                    compareByDescending { it.item.internalOrder }
                                },
                            )
                    } else {
                        listOf()
                    }

                // hasCheckedItems comes from the list itself, not from markedSortedItems, so it
                // can be true while the separate list is empty.
                ShoppingListSorted.Store(
                    shoppingList = data.shoppingList,
                    placeCheckedItemsLast =
                    shouldPlaceMarkedItemLast(),
                    hasCheckedItems =
                    data.shoppingList.hasCheckedItems(),
                    groupedItems = shoppingListItems,
                    recipes = data.recipes,
                    store = store,
                    checkedItemsToDisplaySeparately = markedSortedItems,
                )
            }
    }

    // Builds the user-ordered view when subscribed. An empty list gives empty sections. With
    // checked items last, unchecked items sorted by internalOrder ascending go into items and
    // checked ones into a separate list. Otherwise every item is sorted by internalOrder ascending
    // in one list.
    fun sortByInternalOrder(data: ShoppingListSorted.ShoppingListData): Single<ShoppingListSorted.User> {
        return Single.fromCallable {
            val allItems = data.shoppingList.items
            // An empty list short-circuits, with hasCheckedItems fixed to false.
            if (allItems.isEmpty()) {
                ShoppingListSorted.User(
                    items = emptyList(),
                    checkedItemsToDisplaySeparately = emptyList(),
                    recipes = data.recipes,
                    placeCheckedItemsLast = shouldPlaceMarkedItemLast(),
                    hasCheckedItems = false,
                )
            } else if (shouldPlaceMarkedItemLast()) {
                val allItemsFilterNotMarked =
                    allItems
                        .filterNot {
                            it.isChecked
                        }
                        .sortedBy { it.internalOrder }
                        .map { article ->
                            ShoppingListSorted.ShoppingListItemViewData(
                                item = article,
                                offer = data.offers?.find { it.offerId == article.offerId },
                                validStores = data.offers?.filter { it.offerId == article.offerId }?.mapNotNull { it.storeId } ?: emptyList(),
                            )
                        }
                // Checked items follow the same order as in the store view: title ignoring case
                // when the alphabetical preference is true, otherwise internalOrder descending, so
                // the highest value comes first.
                val markedSorted =
                    allItems.filter { it.isChecked }
                        .sortedWith(
                            if (appPrefs.getBoolean(
                                    AccountRepository.KEY_ALPHABETICAL_ORDER_SHOPPING_LIST,
                                    false,
                                )
                            ) {
                                compareBy(String.CASE_INSENSITIVE_ORDER) { it.title }
                            } else {
                                compareByDescending { it.internalOrder }
                            },
                        )
                        .map { article ->
                            ShoppingListSorted.ShoppingListItemViewData(
                                item = article,
                                offer = data.offers?.find { it.offerId == article.offerId },
                                validStores = data.offers?.filter { it.offerId == article.offerId }?.mapNotNull { it.storeId } ?: emptyList(),
                            )
                        }

                ShoppingListSorted.User(
                    items = allItemsFilterNotMarked,
                    checkedItemsToDisplaySeparately = markedSorted,
                    recipes = data.recipes,
                    placeCheckedItemsLast =
                    shouldPlaceMarkedItemLast(),
                    hasCheckedItems = data.shoppingList.hasCheckedItems(),
                )
            } else {
                // Checked and unchecked items stay mixed. sortedBy is stable, so equal
                // internalOrder values keep their list order.
                val allItemsSorted =
                    allItems
                        .sortedBy { it.internalOrder }
                        .map { article ->
                            ShoppingListSorted.ShoppingListItemViewData(
                                item = article,
                                offer = data.offers?.find { it.offerId == article.offerId },
                                validStores = data.offers?.filter { it.offerId == article.offerId }?.mapNotNull { it.storeId } ?: emptyList(),
                            )
                        }
                ShoppingListSorted.User(
                    items = allItemsSorted,
                    checkedItemsToDisplaySeparately = emptyList(),
                    recipes = data.recipes,
                    placeCheckedItemsLast =
                    shouldPlaceMarkedItemLast(),
                    hasCheckedItems = data.shoppingList.hasCheckedItems(),
                )
            }
        }
    }

    fun loadStoreById(id: Int): Flowable<DB.Store> {
        return storesDao.loadStore(id)
    }

    suspend fun getOpeningHoursByDate(storeId: Int): CachedOpeningHour? {
        return openingHoursDao.getOpeningHoursById(storeId)
    }

    fun getOpeningHoursFlow(): Flow<List<CachedOpeningHour>> =
        openingHoursDao.getOpeningHoursFlow()

    // Writes the cache that getOpeningHoursFlow observes through the same DAO.
    suspend fun setOpeningHours(openingHours: List<CachedOpeningHour>) {
        openingHoursDao.setOpeningHours(openingHours)
    }

    suspend fun loadStoreByIdSuspend(id: Int): DB.Store? {
        return storesDao.loadStoreByIdSuspend(id)
    }

    suspend fun loadStoreAccountNumberSuspend(accountNumber: String): DB.Store? {
        return storesDao.loadStoreByAccountNumberSuspend(accountNumber)
    }

    fun loadStoreByAccountNumber(accountNumber: String): DB.Store {
        return storesDao.loadStoreByAccountNumber(accountNumber)
    }

    // Adds or removes one favorite. The current IDs are read with blockingFirst when this method
    // is called, so the call blocks and later work uses that snapshot. The returned Completable
    // saves the edited list locally first, then preloads or drops the store's map and sends the
    // change to the server. Server errors are dropped by onErrorComplete, and those calls are not
    // awaited.
    fun updateFavStore(
        storeId: Int,
        isFavourite: Boolean,
    ): Completable {
        val currentFave = storeIdsUseCase.observableFavoriteStoreIds().blockingFirst().toMutableList()
        return Completable.fromAction {
            // Adding is ignored once STORES_LIMIT (5) IDs are stored, and no check is made for an
            // ID already present, so adding it again creates a duplicate; the save below runs
            // either way. Removing takes out the first matching ID.
            if (isFavourite && currentFave.size < STORES_LIMIT) {
                currentFave.add(storeId)
            } else if (!isFavourite && currentFave.contains(storeId)) {
                currentFave.remove(storeId)
            }

            // IDs are stored as strings.
            storeIdsUseCase.putFavoriteStoreIds(currentFave.map { it.toString() })

            Timber.d("STORES_ -> HDD: $currentFave")
        }.also {
            // Runs inside also, when the Completable is built, so the cache entry is dropped even
            // if the Completable is never subscribed.
            httpCache.invalidate("storeservice/v1/favorites")
        }.andThen(
            Completable.fromAction {
                if (isFavourite) {
                    storeMapPreload(storeId)
                    // Reports a duplicate ID to the event tracker, if one is set, before the list
                    // is sent.
                    if (currentFave.containsDuplicate() || currentFave.containsDuplicate()) {
                        NewRelicEventTrackerHolder.get()
                            ?.logDuplicateFavoriteStoreSaved(
                                savedStoreIds = currentFave,
                                newStoreIds = currentFave,
                                eventType = LogEventType.FavoriteStoreSave,
                                storeId = storeId,
                            )
                    }
                    // Adding sends the whole list; removing deletes only that one ID on the
                    // server.
                    userStoresApi.setFavoriteStores(Api.StoreBody(currentFave)).onErrorComplete().subscribe()
                } else {
                    storeMapCleanup(storeId)
                    userStoresApi.deleteFavoriteStore(storeId).onErrorComplete().subscribe()
                }
                Timber.d("STORES_ -> BE : $currentFave")
            },
        )
    }

    // Swaps one favorite for another, using the same kind of snapshot read as updateFavStore.
    // Example: [1, 2, 3, 4, 5] replacing 3 with 9 gives [1, 2, 4, 5, 9]. If 3 was not stored, the
    // list stays at five and 9 is not added, yet both server calls still run.
    fun replaceFaveStore(
        added: Int,
        removed: Int,
    ): Completable {
        val currentFave = storeIdsUseCase.observableFavoriteStoreIds().blockingFirst().toMutableList()
        return Completable.fromAction {
            if (currentFave.contains(removed)) {
                currentFave.remove(removed)
            }
            if (currentFave.size < STORES_LIMIT) {
                currentFave.add(added)
            }

            storeIdsUseCase.putFavoriteStoreIds(currentFave.map { it.toString() })
        }
            .andThen(
                Completable.fromAction {
                    // The removed store's map is dropped before the added one is preloaded. Both
                    // happen in the second step, so they follow the local save.
                    storeMapCleanup(removed)
                    storeMapPreload(added)
                    if (currentFave.containsDuplicate() || currentFave.containsDuplicate()) {
                        NewRelicEventTrackerHolder.get()
                            ?.logDuplicateFavoriteStoreReplaced(
                                savedStoreIds = currentFave,
                                newStoreIds = currentFave,
                                eventType = LogEventType.FavoriteStoreReplace,
                                removedStoreId = removed,
                                addedStoreId = added,
                            )
                    }
                    Timber.d("STORES_ -> BE2: $currentFave")
                    // Here the cache is invalidated on subscription. The two server calls that
                    // follow start in this order, first deleting the old ID and then sending the
                    // full list, but neither is awaited, so their completion order is not fixed.
                    httpCache.invalidate("storeservice/v1/favorites")
                    userStoresApi.deleteFavoriteStore(removed).onErrorComplete().subscribe()
                    userStoresApi.setFavoriteStores(Api.StoreBody(currentFave)).onErrorComplete().subscribe()
                },
            )
    }

    // Queues a store sync followed by a favorites sync, each waiting for a network connection.
    // Unique work under SYNC_STORES_TAG with REPLACE cancels a pending chain of the same name, and
    // WorkManager starts the favorites request only after the store request succeeds.
    fun reloadStores() {
        val storesSync =
            OneTimeWorkRequestBuilder<SyncStoresWork>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .build()

        val faveSync =
            OneTimeWorkRequestBuilder<SyncUserStoresWork>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .build()

        WorkManager.getInstance(context)
            .beginUniqueWork(SYNC_STORES_TAG, ExistingWorkPolicy.REPLACE, storesSync)
            .then(faveSync)
            .enqueue()
    }

    // Maps favorite IDs to account numbers, blocking on the first emission of each store's
    // Flowable on the IO dispatcher. Stores that share an account number collapse into one set
    // entry, and an empty ID list returns an empty set without touching the DAO.
    suspend fun userFavStoreAccountNumbers(): Set<String> =
        withContext(
            Dispatchers.IO,
        ) {
            val ids = storeIdsUseCase.getFavoriteStoreIds()
            if (ids.isEmpty()) return@withContext emptySet()

            return@withContext ids.map { id ->
                loadStoreById(id)
                    .map { it.accountNumber }
                    .blockingFirst()
            }.toSet()
        }

    // Saves the given order as it is, with no limit or duplicate check. The HTTP cache and the
    // local list change before the remote call, so when the request fails it is only logged and
    // the local list stays changed.
    suspend fun updateFavStoresSuspend(storeIds: List<Int>) {
        try {
            withContext(Dispatchers.IO) {
                httpCache.invalidate("storeservice/v1/favorites")
                storeIdsUseCase.putFavoriteStoreIds(storeIds.map { it.toString() })
                userStoresApi.setFavoriteStoresSuspend(Api.StoreBody(storeIds))
            }
        } catch (e: Exception) {
            Timber.e(e, "STORES_ error updating favorite stores")
        }
    }

    // Reads the store from the DAO, and only when that Maybe is empty fetches it remotely, inserts
    // it and reads the row back. toSingle turns a row that is still missing into an error, and a
    // failed fetch also errors.
    fun fetchStore(storeId: Int): Single<DB.Store> {
        return storesDao.loadStoreById(storeId)
            .switchIfEmpty(
                storesApi.fetchStore(storeId)
                    .flatMap { store ->
                        storesDao.insert(store)
                        storesDao.loadStoreById(storeId)
                            .toSingle()
                    },
            )
    }

    // An IOException becomes a network failure; every other outcome comes from wrapToResult and
    // flatMapNonNull.
    suspend fun fetchRemoteStoreDetails(storeId: Int): Result<Api.StoreDetails, IcaError> =
        withContext(Dispatchers.IO) {
            val storeDetails =
                try {
                    storesApi.fetchStoreSuspend(storeId).wrapToResult()
                } catch (error: IOException) {
                    Result.Failure(IcaError.Network(error))
                }
            storeDetails.flatMapNonNull()
        }

    // Keeps the remote order but drops each remote store that has no local row, attaching the
    // remote selection criteria to the local store. Failures are logged and then returned.
    suspend fun fetchOnboardingStores(): Result<List<OnboardingStore>, IcaError> =
        withContext(Dispatchers.IO) {
            val onboardingStores =
                try {
                    storesApi.onboardingStores().wrapToResult()
                } catch (error: IOException) {
                    Result.Failure(IcaError.Network(error))
                }
            val result =
                when (val remote = onboardingStores.flatMapNonNull()) {
                    is Result.Success -> {
                        val store = remote.value
                        val localStores =
                            storesDao.loadStoresByIdsBySuspend(
                                ids = store.stores.map { it.storeId },
                            )
                        Result.Success(
                            store.stores.mapNotNull { remoteStore ->
                                val localStore = localStores.find { it.id == remoteStore.storeId }
                                localStore?.let {
                                    OnboardingStore(
                                        store = it,
                                        selectionCriteria = remoteStore.selectionCriteria,
                                    )
                                }
                            },
                        )
                    }
                    is Result.Failure -> remote
                }
            if (result is Result.Failure) {
                Timber.e(result.value.error, "STORES_ error fetching stores for onboarding")
            }
            result
        }

    // Up to 100 stores for the point, through the DAO's distance query, against getNearestStores's
    // six.
    fun nearbyStores(
        latitude: Double,
        longitude: Double,
    ): Flowable<List<DB.Store>> {
        val stores = storesDao.loadStoresByDistance(latitude, longitude, 100)

        return stores
    }

    // Maps each store ID to its storeMapActive flag, re-emitted whenever the DAO's Flowable emits.
    fun storeMapActive(): Flowable<Map<Int, Boolean>> {
        return storesDao.loadStoresSortedByName()
            .map { stores ->
                stores.associate { it.id to it.storeMapActive }
            }
    }

    // Memory cache first, then the file on disk, then the network
    fun getMap(storeId: Int): Single<List<Floor>> =
        Maybe.concat(
            storeMapMemory(storeId),
            storeMapFile(storeId),
            storeMapNetwork(storeId).toMaybe(),
        ).firstOrError()

    // Serves decoded floors only when a cached entry exists and the disk file is still fresh;
    // otherwise it completes empty so concat moves on. Example: a stale file sends even a cached
    // store on to the file source, which also skips it, and then to the network.
    private fun storeMapMemory(storeId: Int): Maybe<List<Floor>> =
        Maybe.fromCallable {
            if (storeId in storeMapsCache.keys && isMapFileFresh(storeId)) {
                return@fromCallable storeMapsCache[storeId]
            } else {
                return@fromCallable null
            }
        }

    // Reads a fresh file, which also refills the memory cache. Any failure, including a parse
    // error, deletes the file and completes empty so the network source runs; a file that decodes
    // to null also completes empty.
    private fun storeMapFile(storeId: Int): Maybe<List<Floor>> =
        Maybe.fromCallable {
            if (isMapFileFresh(storeId)) {
                try {
                    return@fromCallable loadMapFromDiskIntoMemoryCache(storeId)
                } catch (e: Exception) {
                    // cleanup bad state
                    File(storesDir, storeId.toString()).delete()
                }
            }
            return@fromCallable null
        }

    // A file counts as fresh for STORE_MAP_STALE_TIME (86,400,000 ms, 24 hours) after its last
    // write. Example: a file written 23 hours ago is fresh and one written 25 hours ago is stale.
    // Each write in saveMapToDisk restarts the clock.
    private fun isMapFileFresh(storeId: Int): Boolean {
        val file = File(storesDir, storeId.toString())
        return file.exists() && System.currentTimeMillis() - file.lastModified() < STORE_MAP_STALE_TIME
    }

    // Fetches config and map together. A failed request becomes invalid placeholder objects, so it
    // takes the same path as an invalid response: the disk copy is read whatever its age. A valid
    // pair is decoded, cached in memory and written to disk.
    private fun storeMapNetwork(storeId: Int): Single<List<Floor>> =
        loadMapFromNetwork(storeId).onErrorReturn {
            Pair(
                StoreConfig(false, null, null, null),
                StoreMap(false, null, null, null),
            )
        }
            .map { (storeConfig, storeMap) ->
                if (
                    storeConfig.isValid == true &&
                    storeMap.isValid == true
                ) {
                    val storeMapFloor = convertToFloor(storeMap, storeConfig, context.resources)
                    storeMapsCache[storeId] = storeMapFloor
                    saveMapToDisk(storeMap, storeConfig, storeId)
                    return@map storeMapFloor
                } else {
                    return@map loadMapFromDiskIntoMemoryCache(storeId)
                }
            }

    // Single.zip runs both requests and pairs their results; if either one fails, the zip fails.
    private fun loadMapFromNetwork(storeId: Int): Single<Pair<StoreConfig, StoreMap>> =
        Single.zip(
            storesMapApi.config(storeId),
            storesMapApi.map(storeId),
            { storeConfig, storeMap -> Pair(storeConfig, storeMap) },
        )

    // Warms the memory and disk caches through getMap without waiting; errors are swallowed.
    private fun storeMapPreload(storeId: Int) {
        getMap(storeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem(emptyList())
            .subscribe({}, {})
    }

    // Deleting the file already makes the memory entry unusable, because storeMapMemory checks the
    // file; the entry is removed as well.
    private fun storeMapCleanup(storeId: Int) {
        val file = File(storesDir, storeId.toString())
        if (file.exists()) {
            file.delete()
        }
        storeMapsCache.remove(storeId)
    }

    // Decodes the stored composite and caches the floors. Returns null when there is no file or
    // the JSON decodes to null. It does not check freshness; callers decide that.
    private fun loadMapFromDiskIntoMemoryCache(storeId: Int): List<Floor>? {
        val file = File(storesDir, storeId.toString())
        if (!file.exists()) {
            return null
        }

        return file.source().buffer()
            .use {
                val json = it.readUtf8()
                val composite = storeMapCompositeAdapter.fromJson(json) ?: return null
                val storeMapFloor =
                    convertToFloor(composite.storeMap, composite.storeConfig, context.resources)
                storeMapsCache[storeId] = storeMapFloor
                return storeMapFloor
            }
    }

    // Overwrites the store's file with the composite JSON, which also updates the modification
    // time that isMapFileFresh reads.
    private fun saveMapToDisk(
        storeMap: StoreMap,
        storeConfig: StoreConfig,
        storeId: Int,
    ) {
        val file = File(storesDir, storeId.toString())

        if (file.exists().not()) {
            file.createNewFile()
        }

        val json =
            storeMapCompositeAdapter.toJson(
                StoreMapComposite(
                    storeMap = storeMap,
                    storeConfig = storeConfig,
                ),
            )

        file.sink().buffer().use { it.writeUtf8(json) }
    }

    // Pushes filter sections into _filters: the memory copy if one is loaded, otherwise the API
    // list, otherwise the bundled filters.json. The API call runs on io, delivers on the main
    // thread and on success also replaces the memory copy. The file fallback emits through the
    // subject itself rather than through its Single.
    fun preLoadStoreFilters() {
        if (filtersMemCache.isNotEmpty()) {
            _filters.onNext(filtersMemCache)
            return
        }
        val loadFileFilters =
            Single.create<List<FilterSectionUi>> { s ->
                if (filtersMemCache.isEmpty()) {
                    Timber.d("FILTERS_ emitting filters from file system")

                    context.assets.open("filters.json").source().buffer().use {
                        moshi.adapter(Filters::class.java).fromJson(it)
                    }?.let { filters ->
                        filtersMemCache = filters.categories.map { it.toFilterSectionUi() }
                        _filters.onNext(filtersMemCache)
                    }
                }
            }.onErrorResumeNext {
                // A read or parse failure of the asset is logged and replaced with an empty list,
                // which is not sent to the subject.
                Timber.w("FILTERS_ emitting filters error: $it")
                Single.just(
                    emptyList(),
                )
            }

        val apiFilters =
            storesApi
                .storesFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { filters ->
                    filters.categories.map { it.toFilterSectionUi() }
                }
                .doOnSuccess {
                    filtersMemCache = it
                    _filters.onNext(it)
                }
                .onErrorResumeNext {
                    Timber.w("FILTERS_ emitting filters ERROR $it")
                    loadFileFilters
                }

        // Nothing runs until this subscribe. The result is not returned, so callers observe
        // storeFilters instead.
        apiFilters
            .subscribe()
    }

    // Builds a section from the store types, with each filter enabled and unchecked. services has
    // the same nested shape as the search filters: one group holding only the type name.
    fun getStoreTypeFilter(): FilterSectionUi {
        return FilterSectionUi(
            headerTitle = "Typ av butik",
            filters =
            StoreTypes.getStoreTypesAsStringList().map {
                FilterUi(
                    name = it,
                    services = listOf(listOf(it)),
                    isEnabled = true,
                    isChecked = false,
                )
            },
        )
    }

    suspend fun fetchRemoteUserStores() = userStoresApi.fetchRemoteUserStores()

    // Runs on the caller's context. Successful hours are converted and written to the DAO before
    // returning, and a failure writes nothing. An IOException becomes a network failure.
    suspend fun getRemoteOpeningHours(): Result<Api.StoreOpeningHours, IcaError> {
        val openingHours =
            try {
                storesApi.getOpeningHours().wrapToResult()
            } catch (error: IOException) {
                Result.Failure(IcaError.Network(error))
            }
        val result = openingHours.flatMapNonNull()
        if (result is Result.Success) {
            val cachedOpeningHours = result.value.toCachedOpeningHours()
            setOpeningHours(cachedOpeningHours)
        }
        return result
    }

    companion object {
        /**
         * Favorite adds in updateFavStore and replaceFaveStore only happen while fewer than this
         * many IDs are stored.
         */
        const val STORES_LIMIT = 5

        /**
         * Map file freshness window in milliseconds.
         */
        private const val STORE_MAP_STALE_TIME = 86400000 // 1 day

        /**
         * Group that items without a group ID, or whose group lies outside the store's round, fall
         * into.
         */
        private const val UNSPECIFIED_GROUP_ID = 12
        /**
         * Unique work name, so a new reloadStores call replaces a pending chain.
         */
        private const val SYNC_STORES_TAG = "StoresSync"
    }
}
