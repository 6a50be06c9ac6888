/*
 * Acts as the cleanup of a disposable effect that may show a saved-recipe snackbar when the effect
 * is disposed.
 */
package se.valsanix.handla.recipes.managesaverecipe

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbar
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarViewModel

class SaveRecipeSnackbarDisposable(
    private val manageSaveRecipe: ManageSaveRecipe,
    private val crudSnackbarViewModel: CrudSnackbarViewModel,
    private val recipeRemovedDelegate: MutableState<Boolean>,
    private val recipeAddedToCollectionDelegate: MutableState<Boolean>,
    private val context: Context
) : DisposableEffectResult {
    override fun dispose() {

        // isSaved != true treats null like false; the flags are read only now, at dispose time, so
        // the snackbar is emitted only if neither a removal nor an add to a collection happened.
        if (manageSaveRecipe.recipe.isSaved != true && !recipeRemovedDelegate.value && !(
                recipeAddedToCollectionDelegate.value
            )
        ) {
            crudSnackbarViewModel.emit(CrudSnackbar.AddedToSavedRecipes(OpenSavedRecipes(context)))
        }
    }
}
