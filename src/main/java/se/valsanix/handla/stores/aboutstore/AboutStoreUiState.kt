/*
 * About-store screen states: loading, failure, or loaded data with a live favorite flag.
 */
package se.valsanix.handla.stores.aboutstore

import kotlinx.coroutines.flow.StateFlow

sealed interface AboutStoreUiState {
    object Loading : AboutStoreUiState
    data class Success(
        val data: AboutStoreData,
        val isFavorite: StateFlow<Boolean>
    ) : AboutStoreUiState

    object Error : AboutStoreUiState
}
