/*
 * Turns the store passed in saved state into about-store screen state. Each non-null store
 * triggers a remote details fetch; failure yields the error state, and success adds stored opening
 * hours, computed availability and a favorite flag. The result is shared as a StateFlow starting
 * at loading, while the favorite flag follows the shared favorite-stores holder without
 * refetching.
 */
package se.valsanix.handla.stores.aboutstore

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import se.valsanix.handla.Result
import se.valsanix.handla.stores.models.Api
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.toAboutStoreItem
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.ui.StoresStateHolder
import se.valsanix.handla.stores.usecases.GetStoreAvailabilityUseCase

@HiltViewModel
internal class AboutStoreViewModel @Inject constructor(
    private val storesRepository: StoresRepository,
    private val getStoreAvailabilityUseCase: GetStoreAvailabilityUseCase,
    private val storeStateHolder: StoresStateHolder,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Reads the store argument reactively; it is null until set and filtered out below, so the
     * state stays loading until then.
     */
    private val args = savedStateHandle.getStateFlow<DB.Store?>(AboutStoreFragment.ARG_ABOUT_STORE, null)

    val uiState: StateFlow<AboutStoreUiState> = args
        .filterNotNull()
        .map { databaseStore ->
            when (val result = storesRepository.fetchRemoteStoreDetails(databaseStore.id)) {
                is Result.Failure -> AboutStoreUiState.Error
                is Result.Success<Api.StoreDetails> -> {
                    val aboutStore = result.value.toAboutStoreItem(databaseStore)
                    val openingHours = storesRepository.getOpeningHoursByDate(databaseStore.id)
                    // Missing opening hours become an empty list, so availability is still
                    // computed rather than skipped.
                    val storeAvailability = getStoreAvailabilityUseCase(openingHours?.openingHoursByDate.orEmpty())

                    AboutStoreUiState.Success(
                        data = AboutStoreData(
                            storeAvailability = storeAvailability,
                            aboutStoreItem = aboutStore
                        ),
                        isFavorite = isFavorite(databaseStore.id, databaseStore.favorite)
                    )
                }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = AboutStoreUiState.Loading
        )

    /**
     * Each call builds a new flow seeded with the stored flag, then true whenever the holder's
     * favorites contain this id.
     */
    fun isFavorite(
        storeId: Int,
        initialValue: Boolean
    ): StateFlow<Boolean> = storeStateHolder.favoriteStores
        .map { stores -> stores.any { it.id == storeId } }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = initialValue
        )
}
