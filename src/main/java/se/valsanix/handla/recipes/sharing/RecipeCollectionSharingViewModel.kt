/*
 * Exposes the shared-collections flag to the UI and forwards a user's share toggle for one
 * collection to the repository.
 */
package se.valsanix.handla.recipes.sharing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import se.valsanix.handla.recipes.RecipeCollection
import se.valsanix.handla.recipes.RecipeCollectionsRepository

class RecipeCollectionSharingViewModel @Inject constructor(
    recipeCollectionSharingManager: RecipeCollectionSharingManager,
    private val recipeCollectionsRepository: RecipeCollectionsRepository
) : ViewModel() {

    val sharedEnabledFlow: StateFlow<Boolean> =
        recipeCollectionSharingManager.sharedEnabledStateFlow

    fun modifySharedCollection(
        recipeCollection: RecipeCollection,
        shared: Boolean
    ) {
        // The update runs in viewModelScope, so the call returns at once and the write is
        // cancelled if the ViewModel is cleared before it finishes.
        viewModelScope.launch {
            recipeCollectionsRepository.updateCollectionSharedStatus(
                recipeCollection.id,
                shared
            )
        }
    }
}
