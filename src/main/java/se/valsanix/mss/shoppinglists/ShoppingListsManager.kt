/*
 * Keeps an observable snapshot of the user's shopping lists for the store of the current active
 * trip, sorted by that store's shopping round and joined with offer data. The init block watches
 * trip state. On the first active store it starts collecting the external list flow, and on every
 * store change it asks the callback for a refresh. Each incoming batch goes through process, which
 * resolves the store and article groups cache-first, sorts the lists, maps offers and publishes
 * the result on the state flow. nudge and updateShoppingListItem rebuild the snapshot from
 * rawLists, and all three paths hold the same mutex, so rawLists and the published value change
 * one pass at a time.
 */
package se.valsanix.mss.shoppinglists

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

import se.valsanix.common.utils.Clock
import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.shoppinglists.models.ArticleGroup
import se.valsanix.mss.shoppinglists.models.ExternalArticleGroupProperties
import se.valsanix.mss.shoppinglists.models.ExternalOfferData
import se.valsanix.mss.shoppinglists.models.ExternalShoppingList
import se.valsanix.mss.shoppinglists.models.OfferData
import se.valsanix.mss.shoppinglists.models.RawShoppingList
import se.valsanix.mss.shoppinglists.models.ShoppingListData
import se.valsanix.mss.shoppinglists.models.ShoppingListStore
import se.valsanix.mss.shoppinglists.models.ShoppingRoundType
import se.valsanix.mss.shoppinglists.models.map
import se.valsanix.mss.shoppinglists.models.mapOrError
import se.valsanix.mss.shoppinglists.models.toArticleGroups
import se.valsanix.mss.shoppinglists.models.toShoppingListStore
import se.valsanix.mss.trip.models.TripState

import timber.log.Timber

/**
 * Every background job here is launched in applicationIoScope, so it runs for as long as that
 * scope lives: the trip-state collector, the external list collector, nudges, item updates and
 * offer fetches.
 */
class ShoppingListsManager(
    private val applicationIoScope: CoroutineScope,
    tripStateFlow: Flow<TripState>,
    internal val shoppingListsCallback: ShoppingListsCallback
) {
    companion object {
        private const val REFRESH_SL_TIMEOUT_MS = 5_000L

        /**
         * Full dumps of the published data are logged only when both this flag and MSS_DEBUG are
         * true.
         */
        private const val VERBOSE_LOG = false
    }

    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /**
     * Stays null until the first active trip, then holds the single collector of the callback's
     * list flow; nothing here resets it.
     */
    private var shoppingListsExternalFlowJob: Job? = null

    /**
     * Serialises process, nudge and item updates; it is internal, so code elsewhere in the module
     * can take the same lock.
     */
    internal val mutex = Mutex()

    /**
     * Consulted before any callback request for stores, article groups and offers.
     */
    internal val cache = ShoppingListsCache()

    /**
     * Starts as NoData and returns to NoData whenever an empty batch arrives.
     */
    internal val _shoppingListsFlow = MutableStateFlow<ShoppingListData>(ShoppingListData.NoData)
    internal val shoppingListsFlow: StateFlow<ShoppingListData> = _shoppingListsFlow.asStateFlow()

    /**
     * Stays 0 until the first active trip; it is written outside the mutex, so process copies it
     * once before using it.
     */
    internal var storeId: Int = 0

    /**
     * The last sorted lists built by process; item check state is changed in place here, and an
     * empty batch leaves this unchanged.
     */
    internal var rawLists = listOf<RawShoppingList>()

    // Id of the shopping list nudged last; its offers are fetched along with the newest list's.
    private var nudgedShoppingListId: String? = null

    init {
        Timber.d("init")

        // distinctUntilChanged means re-entering the same store does nothing: store ids 12, 12, 34
        // give two refreshes.
        tripStateFlow
            .filterIsInstance<TripState.ActiveTrip>()
            .map { it.store.storeId }
            .distinctUntilChanged()
            .onEach {
                storeId = it
                mutex.withLock {
                    // Checked under the mutex, so a second store change never starts a second
                    // collector.
                    if (shoppingListsExternalFlowJob == null) {
                        shoppingListsExternalFlowJob = shoppingListsCallback.shoppingListsFlow()
                            .onEach { shoppingLists ->
                                process(shoppingLists)
                            }
                            .launchIn(applicationIoScope)
                    }
                }
                // Make request to fetch data for new storeId
                Timber.d("Invoke onRefreshShoppingLists for storeId: $storeId")
                // The refreshed lists are not returned here; they arrive through the collector,
                // which hands them to process.
                shoppingListsCallback.onRefreshShoppingLists()
            }
            .launchIn(applicationIoScope)
    }

    internal suspend fun process(externalShoppingLists: List<ExternalShoppingList>) = mutex.withLock {
        Timber.d("process - list count: " + externalShoppingLists.size)
        val time = ElapsedTime()
        // Returns before touching rawLists, so a later nudge still works on the previous lists.
        if (externalShoppingLists.isEmpty()) {
            Timber.d("process - lists are empty - set ShoppingListData.NoData")
            _shoppingListsFlow.value = ShoppingListData.NoData
            return@withLock
        }
        // Copied locally so the whole pass uses one store id, even if the trip moves to another
        // store meanwhile.
        val storeId = storeId
        Timber.d("process - fetch store: $storeId")
        val store = fetchStore(storeId)
        Timber.d("process - got store: $store")
        Timber.d("process - map to raw lists")
        // Article groups follow the store's round type: TenCategoryStore uses the basic set and
        // TwentyOneCategoryStore the extended one. With no store, an empty map is passed, so
        // sorting gets no group data.
        val shoppingLists: List<RawShoppingList> = externalShoppingLists.map { externalShoppingList ->
            val articleGroups: Map<Int, ArticleGroup> = if (store != null) {
                val articleGroupProperties = when (store.shoppingRoundType) {
                    ShoppingRoundType.TenCategoryStore -> fetchArticleGroups()
                    ShoppingRoundType.TwentyOneCategoryStore -> fetchArticleGroupsExtended()
                }
                articleGroupProperties.toArticleGroups(store.shoppingRoundArticleGroupIds)
            } else {
                mapOf()
            }
            externalShoppingList.sortByShoppingRound(store, articleGroups)
        }
        // Cached offers are mapped for every list, but only the newest list and the nudged one may
        // trigger an external offer fetch.
        val offers = fetchOffers(
            shoppingListsToFetchOffersFor = shoppingLists,
            shoppingListsToFetchExternalOffersFor = shoppingLists.filterLastModifiedPlusNudged(),
            fetchExternalIfMissing = true
        )
        _shoppingListsFlow.value = ShoppingListData.Data(
            shoppingLists = shoppingLists.map(availableOffers = offers),
            store = store
        )
        if (MSS_DEBUG && VERBOSE_LOG) Timber.d("process - data: ${_shoppingListsFlow.value}")
        // Assigned after publishing, so rawLists always matches the lists in the last Data value
        // from process.
        rawLists = shoppingLists
        Timber.d("process - raw lists count: " + rawLists.size)
        Timber.d("process list time: " + time.get())
    }

    /**
     * A linked set keeps insertion order and drops a duplicate when the newest list is also the
     * nudged one. Example: A changed at 100 and B at 200; with A nudged the result is [B, A], with
     * B nudged it is [B]. An empty receiver gives an empty list.
     */
    internal fun List<RawShoppingList>.filterLastModifiedPlusNudged(): List<RawShoppingList> = mutableSetOf<RawShoppingList>().apply {
        // Newest list by last change, plus the list nudged last
        this@filterLastModifiedPlusNudged.maxByOrNull { it.lastChangedMs }?.let {
            add(it)
        }
        nudgedShoppingListId?.let { nudgedShoppingListId ->
            this@filterLastModifiedPlusNudged.firstOrNull { it.id == nudgedShoppingListId }?.let {
                add(it)
            }
        }
    }.toList()

    fun nudge(shoppingListId: String) {
        // Set before the lock is taken, so a rebuild already queued on the mutex may see the new
        // id too.
        nudgedShoppingListId = shoppingListId
        // Rebuilds from the stored rawLists without re-sorting or re-reading the external lists;
        // only offers and the store are looked up again.
        applicationIoScope.launch {
            mutex.withLock {
                val time = ElapsedTime()
                val offers = fetchOffers(
                    shoppingListsToFetchOffersFor = rawLists,
                    shoppingListsToFetchExternalOffersFor = rawLists.filterLastModifiedPlusNudged(),
                    fetchExternalIfMissing = true
                )
                val store = fetchStore(storeId)
                _shoppingListsFlow.value = ShoppingListData.Data(
                    shoppingLists = rawLists.map(availableOffers = offers),
                    store = store
                )
                if (MSS_DEBUG && VERBOSE_LOG) Timber.d("nudge - data: ${_shoppingListsFlow.value}")
                Timber.d("nudge time: " + time.get())
            }
        }
    }

    suspend fun refreshListsAsync(): Deferred<Boolean> = withContext(Dispatchers.IO) {
        // Runs the refresh-all task for this manager on Dispatchers.IO and hands back its Boolean
        // result as a Deferred.
        async { RefreshAllWithTimeout(this@ShoppingListsManager)() }
    }

    suspend fun refreshListAsync(shoppingListId: String): Deferred<Boolean> = withContext(Dispatchers.IO) {
        // Same as refreshListsAsync, but the task refreshes only the list with the given id.
        async { RefreshListWithTimeout(this@ShoppingListsManager, shoppingListId)() }
    }

    fun updateShoppingListItem(shoppingListId: String, shoppingListItemId: String, isChecked: Boolean) {
        applicationIoScope.launch {
            val time = ElapsedTime()
            // Taken before waiting on the mutex, so the stamp reflects the time of the call, not
            // the time the lock was acquired.
            val timestamp = Clock.currentTimeMs()
            mutex.withLock {
                // The item is found by list id first, then across all groups of that list; if
                // either id is unknown, item is null and nothing is rebuilt.
                val item = rawLists.firstOrNull { shoppingList ->
                    shoppingList.id == shoppingListId
                }?.let { shoppingList ->
                    shoppingList.groups.flatMap { it.items }.firstOrNull {
                        it.id == shoppingListItemId
                    }
                }?.apply {
                    this.isChecked = isChecked
                    lastChangedMs = timestamp
                }
                item?.let {
                    val offers = fetchOffers(
                        shoppingListsToFetchOffersFor = rawLists,
                        shoppingListsToFetchExternalOffersFor = rawLists.filterLastModifiedPlusNudged(),
                        fetchExternalIfMissing = true
                    )
                    _shoppingListsFlow.value = ShoppingListData.Data(
                        shoppingLists = rawLists.map(availableOffers = offers),
                        store = fetchStore(storeId)
                    )
                    if (MSS_DEBUG && VERBOSE_LOG) Timber.d("updateShoppingListItem - data: ${_shoppingListsFlow.value}")
                }
            }
            // Called outside the lock and even when no item matched, so the external side learns
            // of the change either way.
            shoppingListsCallback.onCheckShoppingListItem(shoppingListId, shoppingListItemId, isChecked, timestamp)
            Timber.d("updateShoppingListItem - elapsedTime: ${time.get()}")
        }
    }

    /**
     * Only a successfully converted store is cached. A null from the callback or a failed
     * conversion returns null and is asked for again on the next call.
     */
    internal suspend fun fetchStore(storeId: Int): ShoppingListStore? {
        // if in cache, return
        cache.getStore(storeId)?.let {
            return it
        }
        // else fetch from external
        shoppingListsCallback.store(storeId)?.let { externalShoppingListStore ->
            externalShoppingListStore.toShoppingListStore()?.let { store ->
                // push to cache
                cache.putStore(store)
                return store
            }
        }
        // no store available
        return null
    }

    private suspend fun fetchArticleGroups(): List<ExternalArticleGroupProperties> {
        cache.getArticleGroups()?.let {
            return it
        }
        shoppingListsCallback.articleGroups().let { groups ->
            if (groups.isNotEmpty()) {
                cache.putArticleGroups(groups)
            }
            return groups
        }
    }

    private suspend fun fetchArticleGroupsExtended(): List<ExternalArticleGroupProperties> {
        cache.getArticleGroupsExtended()?.let {
            return it
        }
        shoppingListsCallback.articleGroupsExtended().let { groups ->
            if (groups.isNotEmpty()) {
                cache.putArticleGroupsExtended(groups)
            }
            return groups
        }
    }

    // "shoppingListsToFetchOffersFor": lists whose cached offer data is mapped
    // "shoppingListsToFetchExternalOffersFor": lists whose missing or failed offers are requested externally
    // offers are in one of 4 states: unknown (might exist), offer, expired (exists but invalid), error
    internal fun fetchOffers(
        shoppingListsToFetchOffersFor: List<RawShoppingList>,
        shoppingListsToFetchExternalOffersFor: List<RawShoppingList>,
        fetchExternalIfMissing: Boolean,
    ): Map<String, OfferData> {
        // Collected per list, so the same offer id can be queued once for each external-fetch list
        // that contains it.
        val offersToFetchAsync = mutableListOf<String>()
        val offers = mutableMapOf<String, OfferData>()
        for (shoppingList in shoppingListsToFetchOffersFor) {
            val items = shoppingList.groups.flatMap { it.items }
            val offerIds = items.mapNotNull {
                it.offerId
            }.toSet()
            for (offerId in offerIds) {
                val offer = cache.getOffer(offerId)
                // A missing cache entry shows as Unknown; a cached entry goes through mapOrError.
                offers[offerId] = offer?.mapOrError() ?: OfferData.Unknown(offerId)
                val hasActiveOffer = offer is ExternalOfferData.Offer ||
                    offer is ExternalOfferData.Expired
                // Only missing or Error entries are queued, and only for lists in the external
                // set. Example: list A is in the set, with x uncached and y Expired, so only x is
                // queued; list B is outside the set, so its uncached z stays Unknown.
                if (!hasActiveOffer &&
                    (offer == null || offer is ExternalOfferData.Error) &&
                    shoppingListsToFetchExternalOffersFor.any { it.id == shoppingList.id }
                ) {
                    // exists in cache as "error", or not in cache yet, and in a list to fetch external offers for
                    offersToFetchAsync += offerId
                }
            }
        }
        // The returned map reflects the cache as it is now; the external fetch is launched and not
        // awaited.
        if (fetchExternalIfMissing && offersToFetchAsync.isNotEmpty()) {
            fetchOffersExternal(offersToFetchAsync)
        }
        return offers
    }

    private fun fetchOffersExternal(offerIdsToFetchAsync: List<String>) {
        applicationIoScope.launch {
            // Runs in applicationIoScope, so callers that hold the mutex do not wait on the
            // network.
            FetchOffersExternalTask(offerIdsToFetchAsync, this@ShoppingListsManager)()
        }
    }
}
