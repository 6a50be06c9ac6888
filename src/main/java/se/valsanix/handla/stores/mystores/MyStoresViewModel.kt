/*
 * Keeps an editable, reorderable list of favorite stores and a list of visited stores that leaves
 * out favorites, with each store paired with its availability derived from opening hours. At init,
 * one coroutine seeds both lists from the first emissions of the state holder. A second coroutine
 * merges later changes to opening hours, favorites and visited stores while keeping the local
 * order. onReorder only edits the local list; saveChanges writes its id order to the repository,
 * and onCleared reloads stores if stored and local ids still differ.
 */
package se.valsanix.handla.stores.mystores

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.valsanix.handla.analytics.logReorderStores
import se.valsanix.handla.network.shoppinglistlogging.LogEventType
import se.valsanix.handla.network.shoppinglistlogging.NewRelicEventTrackerHolder
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.openinghours.CachedOpeningHour
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.ui.StoresStateHolder
import se.valsanix.handla.stores.usecases.GetStoreAvailabilityUseCase
import se.valsanix.handla.stores.usecases.StoreIdsUseCase
import se.valsanix.handla.utils.containsDuplicate

class MyStoresViewModel @Inject constructor(
    private val storeStateHolder: StoresStateHolder,
    private val storesRepository: StoresRepository,
    private val storeIdsUseCase: StoreIdsUseCase,
    private val getStoreAvailabilityUseCase: GetStoreAvailabilityUseCase,
) : ViewModel() {
    /**
     * Starts as an empty list, so until cached hours arrive every store gets no matching entry and
     * its availability is computed from null.
     */
    private val openingHoursFlow = storesRepository.getOpeningHoursFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private val _localSavedStoresStateFlow = MutableStateFlow<List<StoreWithAvailability>>(emptyList())
    private val _visitedStoresStateFlow = MutableStateFlow<List<StoreWithAvailability>>(emptyList())

    private val _isLoading = mutableStateOf(true)
    val isLoading: State<Boolean> = _isLoading

    val localSavedStoresStateFlow: StateFlow<List<StoreWithAvailability>> = _localSavedStoresStateFlow.asStateFlow()
    val visitedStoresStateFlow: StateFlow<List<StoreWithAvailability>> = _visitedStoresStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // If the flow completes without a value, firstOrNull gives null, the favorites stay
            // empty and isLoading never turns false.
            storeStateHolder.favoriteStores.firstOrNull()?.let { favoriteStores ->
                _localSavedStoresStateFlow.value = favoriteStores.map { store ->
                    store.zipWithStoreAvailability()
                }
                _isLoading.value = false
            }
            // Runs after the favorites are assigned in the same coroutine, so the filter sees the
            // seeded local ids and a visited favorite is never listed twice.
            storeStateHolder.visitedStores.firstOrNull()?.let { visitedStores ->
                _visitedStoresStateFlow.value =
                    visitedStores.filterNot { store -> store.id in _localSavedStoresStateFlow.value.map { it.store.id } }
                        .map { store ->
                            store.zipWithStoreAvailability()
                        }
            }
        }

        viewModelScope.launch {
            // Emits only after all four flows have emitted once. The collector writes back into
            // the local list, which feeds this combine again; StateFlow skips assignments equal to
            // the current value, so the loop settles once the output repeats.
            combine(
                openingHoursFlow,
                storeStateHolder.favoriteStores,
                storeStateHolder.visitedStores,
                _localSavedStoresStateFlow.map { it.map { swa -> swa.store } },
            ) { openingHours, favoriteStores, visitedStores, localSavedStores ->
                // Same favorites as the local list: keep the local (possibly reordered) order
                if (favoriteStores.toSet() == localSavedStores.toSet()) {
                    // Keeps the local instances in their local order, only refreshing
                    // availability.
                    val postCachedLocalSavedStores = localSavedStores.map { store ->
                        store.zipWithStoreAvailability(openingHours)
                    }

                    // A store that is both visited and favorite appears only among the favorites.
                    val clearedVisitedStores = visitedStores.filterNot { vStore ->
                        favoriteStores.any { it.id == vStore.id }
                    }

                    postCachedLocalSavedStores to clearedVisitedStores.map { store ->
                        store.zipWithStoreAvailability(openingHours)
                    }
                } else {
                    // The favorites changed elsewhere: keep the local order for stores that are still favorites,
                    // drop removed ones and append newly added favorites
                    val postCachedLocalSavedStores = localSavedStores.mapNotNull { lStore ->
                        favoriteStores.find { it.id == lStore.id }?.let { favStore ->
                            favStore.zipWithStoreAvailability(openingHours)
                        }
                    }

                    // Example: local [B, A, C] and favorites [A, B, D] keep [B, A] in local order,
                    // drop C and append D, giving [B, A, D].
                    val addedFavoriteStores = favoriteStores.filterNot { fStore ->
                        localSavedStores.any { it.id == fStore.id }
                    }.map { it.zipWithStoreAvailability(openingHours) }

                    val combinedLocalSaved = postCachedLocalSavedStores + addedFavoriteStores

                    // Filtered against the merged list, not the raw favorites, so both branches
                    // exclude exactly what is shown as favorite.
                    val newClearedVisitedStores = visitedStores.filterNot { vStore ->
                        combinedLocalSaved.any { it.store.id == vStore.id }
                    }.map { store ->
                        store.zipWithStoreAvailability(openingHours)
                    }

                    combinedLocalSaved to newClearedVisitedStores
                }
            }.distinctUntilChanged()
                .collect { (localSaved, cleanedVisited) ->
                    _localSavedStoresStateFlow.value = localSaved
                    _visitedStoresStateFlow.value = cleanedVisited
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        val dsFavStoreIds = storeIdsUseCase.getFavoriteStoreIds()
        val localSavedStoreIds = _localSavedStoresStateFlow.value.map { it.store.id }

        // List equality is order-sensitive, so an unsaved reorder alone counts as a difference.
        if (dsFavStoreIds != localSavedStoreIds) {
            // The stored favorites differ from the local list, so reload the stores
            storesRepository.reloadStores()
        }
    }

    fun saveChanges() {
        viewModelScope.launch {
            val localSavedStoreIds = _localSavedStoresStateFlow.value.map { it.store.id }
            // Compared as ordered lists, so a pure reorder of the same stores still triggers a
            // save.
            val dsFavStoreIds = storeIdsUseCase.getFavoriteStoreIds()

            if (dsFavStoreIds != localSavedStoreIds) {
                // Duplicates are only logged, never removed; the save below still writes the local
                // ids as they are.
                if (dsFavStoreIds.containsDuplicate() || localSavedStoreIds.containsDuplicate()) {
                    val tracker = NewRelicEventTrackerHolder.get()
                    // The holder may return null, and then nothing is logged.
                    tracker?.logDuplicateFavoriteStoreReorder(
                        newStores = localSavedStoreIds,
                        oldStores = dsFavStoreIds,
                        logEventType = LogEventType.FavoriteStoreReorder,
                    )
                }
                logReorderStores()
                // Persists the current local order, which also makes the check in onCleared pass.
                storesRepository.updateFavStoresSuspend(localSavedStoreIds)
            }
        }
    }

    /**
     * Example: [A, B, C] with fromIndex 0 and toIndex 2 removes A to get [B, C], then inserts it
     * at index 2, giving [B, C, A]. Out-of-range indices return an equal copy, which the StateFlow
     * does not re-emit.
     */
    fun onReorder(fromIndex: Int, toIndex: Int) {
        _localSavedStoresStateFlow.update { currentList ->
            val mutableList = currentList.toMutableList()
            if (fromIndex in mutableList.indices && toIndex in mutableList.indices) {
                mutableList.add(toIndex, mutableList.removeAt(fromIndex))
            }
            mutableList
        }
    }

    fun syncOpeningHours() {
        // Launched in viewModelScope, so the request is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            storesRepository.getRemoteOpeningHours()
        }
    }

    /**
     * Looks up hours in a list that is already loaded, without suspending; a store with no entry
     * gets availability computed from null.
     */
    private fun DB.Store.zipWithStoreAvailability(openingHours: List<CachedOpeningHour>): StoreWithAvailability {
        val entry = openingHours.find { it.id == this.id }
        val result =
            getStoreAvailabilityUseCase(entry?.openingHoursByDate)
        return StoreWithAvailability(
            store = this,
            storeAvailability = result,
        )
    }

    /**
     * Queries the repository per store, one suspend call each, and is used only while seeding the
     * lists at init.
     */
    private suspend fun DB.Store.zipWithStoreAvailability(): StoreWithAvailability {
        val entry = storesRepository.getOpeningHoursByDate(this.id)
        val result = getStoreAvailabilityUseCase(entry?.openingHoursByDate)

        return StoreWithAvailability(
            store = this,
            storeAvailability = result,
        )
    }
}
