package se.valsanix.handla.stores.findstores

import android.location.Location

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.CameraPosition

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import se.valsanix.handla.DataWrapper
import se.valsanix.handla.NetworkError
import se.valsanix.handla.analytics.logFilterCheck
import se.valsanix.handla.analytics.logFilterUncheck
import se.valsanix.handla.analytics.logSearchStore
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.location.LocationStateHolder
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.servicesAsList
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.ui.StoresStateHolder
import se.valsanix.handla.stores.usecases.StoreOpeningHoursUseCase
import se.valsanix.handla.stores.utils.Distance
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel

import timber.log.Timber

class FindStoresViewModel @Inject constructor(private val storesRepository: StoresRepository,
                                              configStorage: ConfigStorage,
                                              private val storesStateHolder: StoresStateHolder,
                                              private val storeOpeningHoursUseCase: StoreOpeningHoursUseCase,
                                              private val locationStateHolder: LocationStateHolder
) : IcaDevSettingsViewModel(configStorage) {

    private var loggerJob: Job? = null

    // Handles cancellation of Rx subscription when a newer search term is provided
    private var searchDisposable: Disposable? = null
    private val disposables = CompositeDisposable()

    private val _storesLiveData = mutableStateOf<DataWrapper<List<DB.Store>>?>(null)
    private val favoriteStores: StateFlow<List<DB.Store>>
        get() = storesStateHolder.favoriteStores
    private val locationFlow = locationStateHolder.locationStateFlow

    /**
     * Replay 1 keeps the latest trigger for combine, which waits until all three flows have
     * emitted. DROP_OLDEST means tryEmit never fails, so a burst of triggers collapses into one.
     */
    private val updateFlow = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * 1300 is only the initial capacity.
     */
    private val allStoresUnfiltered = ArrayList<DB.Store>(1300)

    init {

        // Prefetch the store filters
        storesRepository.preLoadStoreFilters()

        collectAndUpdateFavoriteAndLocation()

    }

//------------------ Filters ------------------ //

    // We will use this memory cache for repopulating the _storesFilters in case of "clear all filters has been clicked".
    private val allFiltersMemCache = ArrayList<FilterSectionUi>(6)

    // Mutable filter state, repopulated from allFiltersMemCache when filters are cleared
    private val _storesFilters = mutableStateListOf<FilterSectionUi>()

    /**
     * Clearing the repository's search term and filters makes the next instance start from an
     * empty search.
     */
    override fun onCleared() {
        super.onCleared()
        storesRepository.clearCurrentSearchTerm()
        storesRepository.clearSelectedFilters()
        disposables.clear()
        searchDisposable?.dispose()
    }

// ------------------- Store Search

    fun stores(): MutableState<DataWrapper<List<DB.Store>>?> = _storesLiveData

    var lastCameraPosition: CameraPosition? = null

    fun getCurrentSearchTerm() = storesRepository.currentSearchTerm

    fun getCurrentlySelectedFilters() = storesRepository.currentlySelectedFilters

    /**
     * Flattens the service lists of checked filters. For example, two checked filters with one
     * list each give two lists.
     */
    fun getCurrentFilters(): List<List<String>> {
        return _storesFilters.flatMap { section ->
            section.filters
                .filter { it.isChecked }
        }.flatMap { it.services }
    }

    /* searchStoreLiveData takes a searchString, and optionally a list of filters and executes a search query
     * into the repository, combines the result with location, sorts by distance and updates other relevant items, like
     * what user has selected in terms of filters checked/unchecked.
     */
    fun searchStoreLiveData(searchString: String, filters: List<List<String>>, contextView: String = "listvy") {
        // Only trailing whitespace is removed, so leading spaces still reach the search.
        val term = searchString.trimEnd()
        isLoadingAllStores.value = true

        // -------------------- Start a new search and stop any previous (in progress or not)
        searchDisposable?.let { disposables.remove(it) }
        searchDisposable?.dispose()

        // --------------- Determine if the search string is purely numeric
        val storeId = if (term.isNotEmpty() && term.all { it.isDigit() }) {
            // toIntOrNull returns null for digit strings beyond Int range. For example,
            // "12345678901" falls through to a regular text search.
            term.toIntOrNull()
        } else null

        val searchFlowable = if (storeId != null) {
            // A numeric term yields at most one store per emission.
            storesRepository.loadStoreById(storeId).map { listOf(it) }  // Extract store by id
        } else {
            storesRepository.searchStores(term, filters)  // Regular store search
        }

        // Debounce drops repository emissions that arrive within 100 ms of the next one. The
        // distance sort reads whatever location is current at that moment.
        val flowable = searchFlowable
            .subscribeOn(Schedulers.io())
            .debounce(100, TimeUnit.MILLISECONDS)
            .flatMapSingle { storeOpeningHoursUseCase { it.zipWithOpeningHours() } } // Calculate the dynamic "isOpenNow" property (for individual Store entities)
            .flatMapSingle { storesFromDb -> Single.just(sortByDistance(storesFromDb, locationFlow.value)) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { isLoadingAllStores.value = false }
            .filter { storesList -> filterOnEmpty(term, storesList) }
            .doOnEach { notification -> checkFilters(term, notification.value).subscribe() }


        // start a new subscription and cancel any previous search subscription
        searchDisposable = flowable.subscribe({ result ->
            isLoadingAllStores.value = false
            // Assign get UI updated with the latest list
            Timber.d("STORES_ searchStores() yields: ${result.size} results")
            // Holds the full result so filterOnCurrentlyOpen(false) can bring back stores hidden
            // by the open-now filter.
            allStoresUnfiltered.clear()
            allStoresUnfiltered.addAll(result)
            _storesLiveData.value = DataWrapper(result, null)
            // Re-runs combine so favourite flags are applied to the new list.
            updateFlow.tryEmit(Unit)// Trigger combine
            // Log the search
            if (searchString.isNotBlank()) logPerformSearch(searchString, contextView, result.size, if (filters.isEmpty()) "0" else "1")

        }, { e ->
            isLoadingAllStores.value = false
            Timber.e("SearchString: $searchString yields error: $e")
            // Error results carry no data.
            _storesLiveData.value = DataWrapper(null, NetworkError.UNKNOWN)
            updateFlow.tryEmit(Unit)// Trigger combine
        })

        searchDisposable?.let { disposables.add(it) }
    }

    /**
     * The only result dropped is an empty list for a blank term once filters exist. This keeps the
     * previous list on screen instead of showing an empty one.
     */
    private fun filterOnEmpty(searchString: String, storesList: List<DB.Store>) =
        when {
            searchString.isBlank() && storesList.isNotEmpty() -> true
            searchString.isNotBlank() -> true
            storesFilters.isEmpty() -> true
            else -> false
        }

    internal fun sortByDistance(
        stores: List<DB.Store>,
        location: Location?
    ): List<DB.Store> {
        return location?.let {
            stores.sortedBy { store ->
                Distance.toKm(
                    store.latitude,
                    store.longitude,
                    location.latitude,
                    location.longitude
                )
            }
        } ?: stores
    }

    // ----------- Events ---------- //

    fun storeInfoPopUpRequest(store: DB.Store) {
        storePopUpInfoReporter.value = store
    }

    /**
     * Clears the store filters to its initial state
     *
     */
    fun clearCurrentFilters(currentSearchString: String){
        // Restores the sections as first fetched, without preselection, then searches again with
        // no filters.
        _storesFilters.clear()
        _storesFilters.addAll(allFiltersMemCache)
        storesRepository.clearSelectedFilters()
        searchStoreLiveData(currentSearchString, mutableListOf())
    }

    /**
     * Reports the store whose info pop-up has been requested.
     *
     */
    val storePopUpInfoReporter = MutableLiveData<DB.Store?>()

    fun filterOnCurrentlyOpen(isFilterOn: Boolean) {
        if (isFilterOn) {
            // A store with unknown isOpenNow is kept. Filtering runs on the list currently shown,
            // so applying it twice changes nothing.
            val filteredOpen = _storesLiveData.value?.data?.filter {
                it.isOpenNow ?: true
            }
            _storesLiveData.value = DataWrapper(filteredOpen, null)
        } else {
            _storesLiveData.value = DataWrapper(allStoresUnfiltered, null)
        }
    }

    fun getCurrentStoresSearchResultCount(): Int = _storesLiveData.value?.data?.size ?: 0

    val isLoadingAllStores = mutableStateOf(false)

    /*------------------------------------- Filters  ------------------------------------- */

    /**
     * Loads store filters from the repository and updates the ViewModel state.
     *
     * Description: Asynchronously fetches available store filters using RxJava.
     * It then constructs a list of [FilterSectionUi] objects, one for "Store Type"
     * and one for other filters. If pre-selected filters are provided,
     * they are marked as enabled and checked. The fetched filters are then
     * populated into [allFiltersMemCache] and [_storesFilters] (only if it's empty).
     * Errors during the fetch are logged using Timber.
     *
     * @param preSelectedFilters A list of filter names that should be enabled and checked
     *   by default. These strings will be matched case-insensitively against the names
     *   of the fetched filter options.
     */
    fun fetchStoresFilters(preSelectedFilters: List<String>?) {
        // Filters load only once. Later calls, including their preSelectedFilters, are ignored
        // while the list is non-empty.
        if (storesFilters.isNotEmpty()) return

        val storeTypeFilter = storesRepository.getStoreTypeFilter()
        val listOfStoreTypesAndServices = mutableListOf(storeTypeFilter)

        disposables += storesRepository.storeFilters
            .subscribeOn(Schedulers.io())
            .map { filters ->
                val domainFiltersAsUi = listOfStoreTypesAndServices + filters

                if (!preSelectedFilters.isNullOrEmpty()) {
                    val upperCasePreSelectedFilters = preSelectedFilters.map { it.uppercase() }

                    // Prefill those that match (case-insensitive)
                    val list = domainFiltersAsUi.map { section ->
                        val preSelectedIndexes = section.filters.mapIndexedNotNull { index, filterOption ->
                            if (upperCasePreSelectedFilters.any {
                                    it == filterOption.name.uppercase()
                                }) index else null
                        }.takeIf { it.isNotEmpty() }

                        // Sections with no preselected match are kept unchanged.
                        if (preSelectedIndexes == null) return@map section

                        val enabled = section.filters.mapIndexed { index, filterOption ->
                            if (preSelectedIndexes.contains(index)) {
                                filterOption.copy(isEnabled = true, isChecked = true)
                            } else {
                                filterOption
                            }
                        }
                        section.copy(filters = enabled)
                    }
                    FetchStoreFiltersResult.IncomingAndPreSelectedFilters(filters, list)
                } else {
                    FetchStoreFiltersResult.IncomingFilters(filters)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (storesFilters.isEmpty() && result.incomingFilters.isNotEmpty()) {
                        // Store the incoming filters to the "store filters holder".
                        allFiltersMemCache.clear()
                        // The check is repeated on the main thread because two calls made before
                        // the first result arrives both pass the early return. The cache keeps the
                        // list without preselection, so clearing filters returns everything to
                        // unchecked.
                        allFiltersMemCache.addAll(listOfStoreTypesAndServices + result.incomingFilters)

                        val listToAdd = when(result) {
                            is FetchStoreFiltersResult.IncomingAndPreSelectedFilters -> result.incomingAndPreselectedFilters
                            is FetchStoreFiltersResult.IncomingFilters -> listOfStoreTypesAndServices + result.incomingFilters
                        }
                        _storesFilters.addAll(listToAdd)
                    }
                },
                { e ->
                    Timber.e("FILTERS_ fetchStoresFilters(): error. $e")
                }
            )
    }

    /**
     * incomingFilters is always the list as fetched. The preselected variant also carries the copy
     * with matches enabled and checked.
     */
    private sealed class FetchStoreFiltersResult {
        abstract val incomingFilters: List<FilterSectionUi>
        data class IncomingFilters(override val incomingFilters: List<FilterSectionUi>) : FetchStoreFiltersResult()
        data class IncomingAndPreSelectedFilters(override val incomingFilters: List<FilterSectionUi>, val incomingAndPreselectedFilters: List<FilterSectionUi>) : FetchStoreFiltersResult()
    }

    /**
     * Filters are matched by name. If a name appears more than once, the last match wins. A
     * disabled filter is always stored unchecked.
     */
    fun onFilterSelected(
        filterRequest: FilterRequest,
        listOrModal: String = "list",
        userInteraction: Boolean = false
    ) {
        // Below we search for the filter clicked and store some metadata here about that
        // filter before making the actual update
        var filterIsInAList = false
        var sectionIndex = 0
        var indexWithinSectionWhereWeFoundId = 0

        // Loop and find the currently selected filter
        storesFilters.forEachIndexed { idx, filterSection ->
            filterSection.filters.forEachIndexed { idx2, currentFilter ->
                if (currentFilter.name == filterRequest.filterUi.name) {
                    sectionIndex = idx
                    filterIsInAList = true
                    indexWithinSectionWhereWeFoundId = idx2
                }
            }
        }

        // now make change to the state Model if we found the filter
        if (filterIsInAList) {
            val filterSectionIWantToChange =
                _storesFilters[sectionIndex]
            val newFilter = filterSectionIWantToChange.filters[indexWithinSectionWhereWeFoundId]
                .copy(isEnabled = filterRequest.isEnabled,isChecked = filterRequest.isEnabled && filterRequest.isChecked)

            // Build a new list with the updated filter
            val freshList = filterSectionIWantToChange.filters.mapIndexed { idx2, dbFilterModel ->
                val isMatch = (idx2 == indexWithinSectionWhereWeFoundId)
                if (isMatch) newFilter
                else dbFilterModel
            }
            val freshSectionCopy = filterSectionIWantToChange.copy(filters = freshList)
            // The section is replaced rather than mutated so the snapshot state list notifies
            // observers.
            _storesFilters[sectionIndex] = freshSectionCopy
        }

        if (userInteraction) {
            // log the checking or unchecking
            if (filterRequest.isChecked) logFilterCheck(filterRequest.filterUi.name, filterRequest.filterType)
            else logFilterUncheck(filterRequest.filterUi.name, listOrModal)
        }
    }

    /**
     * A null or empty result disables every unchecked filter. Checked filters stay enabled so the
     * user can still uncheck them. doOnEach also passes null for the error and completion
     * notifications, which takes this path.
     */
    private fun checkFilters(searchString: String, stores: List<DB.Store>?): Completable {
        if (stores.isNullOrEmpty()) {
            // Disable all unchecked filters
            val currentFiltersSnapshot = ArrayList(_storesFilters)
            currentFiltersSnapshot.forEach { section ->
                section.filters.forEach { filter ->
                    filter.services.forEach { service ->
                        if (!filter.isChecked) onFilterSelected(FilterRequest(filter, false, false))
                    }
                }
            }
            return Completable.complete()
        } else {
            // An empty term with no filters loaded refills them from the cache, which may itself
            // still be empty.
            return if (searchString.isEmpty() && storesFilters.isEmpty()) {
                _storesFilters.clear()
                _storesFilters.addAll(allFiltersMemCache)
                Completable.complete()
            } else {
                // The body runs when subscribed, which happens on the main thread inside doOnEach.
                // The snapshot avoids iterating _storesFilters while onFilterSelected replaces its
                // sections.
                Completable.create {
                    //Iterate the current filters and disable the ones which no store has the service expressed by the filter.
                    val currentFiltersSnapshot = ArrayList(_storesFilters)
                    currentFiltersSnapshot.forEach { section ->
                        section.filters.forEach { filter ->
                            filter.services.forEach { service ->
                                if (!doesAnyStoreHaveThisService(service, stores)) {
                                    // Each service list of a filter issues its own update. The
                                    // checked state comes from the snapshot taken before the loop.
                                    onFilterSelected(FilterRequest(filter, false, false))
                                } else {
                                    onFilterSelected(FilterRequest(filter, true, filter.isChecked))
                                }
                            }
                        }
                    }
                }
                // Log and swallow any error
                    .doOnError { e -> Timber.d("FILTERS_ ERROR checking filters: $e") }
                    .onErrorComplete()
            }
        }
    }

    /**
     * Comparison is case-insensitive, and any one name in the list is enough. An empty store list
     * gives false.
     */
    private fun doesAnyStoreHaveThisService(
        service: List<String>,
        stores: List<DB.Store>
    ): Boolean {
        for (store in stores) {
            val storeServices = store.servicesAsList().map { it.uppercase() }
            for (filterService in service) {
                if (storeServices.contains(filterService.uppercase())) return true
            }
        }
        return false
    }

    //this updates whenever there is a change in an item in stores list
    val storesFilters: List<FilterSectionUi>
        get() {
            return _storesFilters
        }


    /**
     * Only the last search within a second is logged. Typing "ica" quickly logs one search, not
     * three.
     */
    private fun logPerformSearch(searchTerm: String, context: String, quantity: Int, filter: String) {
        loggerJob?.cancel()
        loggerJob = viewModelScope.launch {
            delay(1000)
            logSearchStore(searchTerm, context, quantity, filter)
        }
    }

    /**
     * Re-marks favourites and re-sorts by distance whenever favourites, location or a new search
     * result change. A null list, such as before the first search or after an error, is dropped by
     * filterNotNull, so an error state is never overwritten here.
     */
    private fun collectAndUpdateFavoriteAndLocation() {
        viewModelScope.launch {
            combine(
                favoriteStores.map { favs -> favs.map { it.id } },
                locationFlow,
                updateFlow
            ) { favorites, location, _ ->
                _storesLiveData.value?.data?.map { store ->
                    store.copy(favorite = favorites.contains(store.id))
                }?.let { storesWithFav ->
                    sortByDistance(storesWithFav, location) to sortByDistance(allStoresUnfiltered.map { it.copy(favorite = favorites.contains(it.id)) }, location)
                }
            }
                .filterNotNull()
                .collect { (sortedStores, sortedAll) ->
                    allStoresUnfiltered.clear()
                    allStoresUnfiltered.addAll(sortedAll)
                    // Keeps allStoresUnfiltered in step, so turning off the open-now filter
                    // restores the list with current favourite flags.
                    _storesLiveData.value = DataWrapper(sortedStores, null)
                }
        }
    }
}
