/*
 * Backs the sheet where a recipe collection is named, and reports that name back to whoever opened
 * it. checkHasSavedRecipes reads the saved-recipes flow once and tells its callback whether any
 * recipes are saved. modify picks a path from the ModifyCollection case. For Create it also talks
 * to the collections repository, the snackbar flow and the navigation flow.
 */
package se.valsanix.handla.recipes.modifycollection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import se.valsanix.handla.Result
import se.valsanix.handla.analytics.logRecipeListCreate
import se.valsanix.handla.recipes.RecipeCollectionsRepository
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbar
import se.valsanix.handla.recipes.navigation.RecipeNavigation
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow
import se.valsanix.handla.recipes.navigation.RecipeNavigationFlow

class ModifyCollectionViewModel @Inject constructor(
    private val recipesRepository: RecipeRepository,
    private val crudSnackbarFlow: CrudSnackbarFlow,
    private val recipeCollectionsRepository: RecipeCollectionsRepository,
    private val recipeNavigationFlow: RecipeNavigationFlow,
) : ViewModel() {

    fun checkHasSavedRecipes(hasSavedRecipesCallback: (Boolean) -> Unit) {
        viewModelScope.launch {
            // first() suspends until the flow emits once, then stops collecting. If the view model
            // is cleared before that, viewModelScope is cancelled and the callback never runs.
            val savedRecipes = recipesRepository.savedRecipesFlow.first()
            hasSavedRecipesCallback(savedRecipes.isNotEmpty())
        }
    }

    /**
     * Confirms the sheet's name. Create makes the (empty) collection here and shows the created
     * snackbar, which opens it; Rename and CreateAndAdd hand the name to the sheet's caller, which
     * renames, or creates and adds the recipe.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R : ModifyResult> modify(
        modifyCollection: ModifyCollection<R>,
        name: String,
        shareCollection: Boolean,
        onResult: (R) -> Unit,
    ) {
        // Rename and CreateAndAdd call onResult straight away. Create only calls it later, from
        // the coroutine, after the repository call returns.
        when (modifyCollection) {
            is ModifyCollection.Rename -> onResult(RenameResult(name) as R)
            ModifyCollection.CreateAndAdd -> onResult(CreateAndAddResult(name, shareCollection) as R)
            ModifyCollection.Create -> viewModelScope.launch {
                // An empty recipe list makes the new collection start with no recipes.
                when (val result = recipeCollectionsRepository.createCollection(name, emptyList(), shareCollection)) {
                    is Result.Failure -> crudSnackbarFlow.emit(CrudSnackbar.Error)
                    is Result.Success -> {
                        val newCollection = result.value
                        // Analytics are logged only when creation succeeds.
                        logRecipeListCreate(newCollection.id, shareCollection)
                        // The snackbar action captures newCollection. It offers the detail
                        // destination through the navigation channel with trySend, so the
                        // destination is only delivered if a collector is waiting at that moment.
                        crudSnackbarFlow.emit(
                            CrudSnackbar.CollectionCreated(
                                recipeCollection = newCollection,
                                onShowCollection = {
                                    recipeNavigationFlow.trySend(RecipeNavigation.RecipeCollectionDetail(newCollection))
                                },
                            )
                        )
                    }
                }
                // This runs after both branches, so the caller receives Created even when creation
                // failed. A failure shows up only through the Error snackbar.
                onResult(Created(name, shareCollection) as R)
            }
        }
    }
}
