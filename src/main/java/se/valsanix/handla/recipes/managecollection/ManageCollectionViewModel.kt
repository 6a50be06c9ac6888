/*
 * Deletes and renames recipe collections through the repository on the view model's coroutine
 * scope. Each action, only inside the success branch of the repository result, logs an analytics
 * event and emits a CrudSnackbar event to the shared CrudSnackbarFlow.
 */
package se.valsanix.handla.recipes.managecollection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.valsanix.handla.Result
import se.valsanix.handla.analytics.logRecipeListDelete
import se.valsanix.handla.analytics.logRecipeListRename
import se.valsanix.handla.recipes.RecipeCollection
import se.valsanix.handla.recipes.RecipeCollectionsRepository
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbar
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow

class ManageCollectionViewModel
    @Inject
    constructor(
        private val recipeCollectionsRepository: RecipeCollectionsRepository,
        private val crudSnackbarFlow: CrudSnackbarFlow,
    ) : ViewModel() {
        fun deleteCollection(
            recipeCollection: RecipeCollection,
            onCollectionDeleted: () -> Unit,
        ) {
            viewModelScope.launch {
                // Inside onSuccess, onCollectionDeleted runs before the snackbar is emitted. A
                // failed delete logs nothing, never calls the caller back, and emits no snackbar.
                recipeCollectionsRepository.deleteRecipeCollection(recipeCollection.id).onSuccess {
                    logRecipeListDelete(recipeCollection.id)
                    onCollectionDeleted()
                    crudSnackbarFlow.emit(CrudSnackbar.DeletedCollection(recipeCollection))
                }
            }
        }

        fun renameCollection(
            recipeCollection: RecipeCollection,
            newName: String,
        ) {
            viewModelScope.launch {
                // Renaming to an identical name skips the repository call, the log and the
                // snackbar. The comparison is exact, so "Soup" to "soup" still counts as a rename.
                if (recipeCollection.name == newName) {
                    return@launch
                }
                recipeCollectionsRepository.updateCollection(recipeCollection.id, newName).onSuccess {
                    logRecipeListRename(recipeCollection.id)
                    crudSnackbarFlow.emit(CrudSnackbar.CollectionNameChanged)
                }
            }
        }
    }
