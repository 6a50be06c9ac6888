package se.valsanix.handla.recipes.modifycollection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import se.valsanix.handla.recipes.RecipeCollectionsRepository
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow
import se.valsanix.handla.recipes.navigation.RecipeNavigationFlow

class ModifyCollectionViewModel @Inject constructor(
    private val recipesRepository: RecipeRepository,
    private val crudSnackbarFlow: CrudSnackbarFlow,
    private val recipeCollectionsRepository: RecipeCollectionsRepository,
    private val recipeNavigationFlow: RecipeNavigationFlow,
) : ViewModel() {

    /**
     * Runs on viewModelScope, so the callback is never invoked if the ViewModel is cleared before
     * the first emission.
     */
    fun checkHasSavedRecipes(hasSavedRecipesCallback: (Boolean) -> Unit) {
        viewModelScope.launch {
            // Reads only the current value; first() throws if the flow completes without emitting.
            val savedRecipes = recipesRepository.savedRecipesFlow.first()
            hasSavedRecipesCallback(savedRecipes.isNotEmpty())
        }
    }
}
