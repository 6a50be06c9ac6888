/*
 * Shows an undo snackbar after a recipe is removed from a collection, then settles the removal
 * according to the user's reply. It suspends until the snackbar ends, so callers must run it in a
 * coroutine. Both outcomes do nothing when currentCollectionId is null.
 */
package se.valsanix.handla.recipes.ui

import android.content.Context

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.MutableState

import se.valsanix.handla.R
import se.valsanix.handla.analytics.logRecipeListAddRecipe
import se.valsanix.handla.recipes.UserSavedRecipesViewModel
import se.valsanix.handla.recipes.api2.RecipeV2

suspend fun removeRecipeSnackbar(
    scaffoldState: ScaffoldState,
    recipe: RecipeV2.Recipe,
    context: Context,
    currentCollectionId: MutableState<Long?>,
    viewModel: UserSavedRecipesViewModel,
) {
    // The message is built from the recipe title and fixed text, not from a string resource.
    when (
        scaffoldState.snackbarHostState.showSnackbar(
            "${recipe.title} tagits bort",
            actionLabel = context.getString(R.string.label_undo),
            duration = SnackbarDuration.Short,
        )
    ) {
        // No undo: make the removal final
        SnackbarResult.Dismissed -> currentCollectionId.value?.let {
            // Letting the snackbar lapse makes the deletion permanent for this collection id and
            // recipe id.
            viewModel.hardDeleteRecipesFromCollection(
                it,
                recipe.id,
            )
        }
        // Undo restores the recipe and logs it to analytics as re-added to the current collection.
        SnackbarResult.ActionPerformed -> currentCollectionId.value?.let {
            viewModel.undoDeleteRecipeFromCollection(
                recipe.id,
            )
            logRecipeListAddRecipe(it, recipe.id, recipe.title)
        }
    }
}
