package se.valsanix.handla.recipes.crudsnackbar

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import se.valsanix.handla.recipes.managesaverecipe.ManageSaveRecipe
import se.valsanix.handla.recipes.managesaverecipe.OpenSavedRecipes

class CrudSnackbarViewModel @Inject constructor(
    private val crudSnackbarFlow: CrudSnackbarFlow
) : ViewModel() {
    val flow: SharedFlow<CrudSnackbar> = crudSnackbarFlow()

    fun emit(crudSnackbar: CrudSnackbar) {
        // Callers need not suspend; emits still pending are cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            crudSnackbarFlow.emit(crudSnackbar)
        }
    }

    /**
     * Sent when the manage-save sheet closes: a recipe that was not saved before, and was neither
     * removed nor added to a collection meanwhile, shows the saved snackbar (its action opens the
     * saved recipes).
     */
    fun emitSnackbarEvent(
        context: Context,
        recipe: ManageSaveRecipe,
        recipeRemoved: Boolean,
        recipeSaved: Boolean,
    ) {
        if (recipe.recipe.isSaved != true && !recipeRemoved && !recipeSaved) {
            emit(CrudSnackbar.AddedToSavedRecipes(OpenSavedRecipes(context)))
        }
    }
}
