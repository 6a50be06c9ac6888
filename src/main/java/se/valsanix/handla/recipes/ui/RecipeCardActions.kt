/*
 * Handles the taps on a recipe card: opening the recipe in a pager, toggling an options bottom
 * sheet, and saving or removing a recipe with snackbar feedback. All three work on the Compose
 * state and view model passed in. How onHeart behaves depends on currentCollectionId. When it is
 * set, the recipe is saved or unsaved directly. When it is null, the recipe is soft-deleted and
 * the snackbar offers undo; the recipe is hard-deleted only if the snackbar goes away without that
 * action.
 */
package se.valsanix.handla.recipes.ui

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logSelectRecipe
import se.valsanix.handla.recipes.UserSavedRecipesViewModel
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.collections.RecipeCollectionPagerFragment

class RecipeCardActions(
    val recipes: List<RecipeV2.Recipe>,
    val context: Context,
    val scope: CoroutineScope,
    val recipeOptions: List<RecipeCollectionOption>,
    val sheetState: ModalBottomSheetState,
    val options: MutableState<Pair<List<RecipeCollectionOption>, RecipeV2.Recipe>?>,
    val scaffoldState: ScaffoldState,
    val currentCollectionId: MutableState<Long?>,
    val viewModel: UserSavedRecipesViewModel,
) : RecipeCardCallBack {

    override fun onClick(recipe: RecipeV2.Recipe) {
        // indexOf compares with equals; a recipe missing from the list gives -1, which is passed
        // on unchanged as the pager's start index.
        val indexOfRecipe = recipes.indexOf(recipe)
        val recipesPagerFragment =
            RecipeCollectionPagerFragment.newInstanceWithCollectionRecipes(
                recipes,
                indexOfRecipe,
            )

        logSelectRecipe(
            recipeId = recipe.id,
            recipeName = recipe.title,
            recipeOrigin = "dina recept",
        )
        MainActivity.getMainActivity(context)?.navigateTo(
            fragment = recipesPagerFragment,
            tag = "RecipePagerFragment",
        )
    }

    override fun onMore(recipe: RecipeV2.Recipe) {
        scope.launch {
            // The options are set before the toggle, so a tap while the sheet is hidden shows the
            // options for this recipe.
            options.value = (recipeOptions to recipe)
            if (sheetState.isVisible) {
                sheetState.hide()
            } else {
                sheetState.show()
            }
        }
    }

    override fun onHeart(recipe: RecipeV2.Recipe, save: Boolean) {
        // Removes any snackbar still on screen so the new one appears at once instead of waiting
        // behind the old one.
        scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
        if (currentCollectionId.value != null) {
            if (save) {
                viewModel.saveRecipe(recipe)
            } else {
                viewModel.unsaveRecipe(recipe)
            }
        } else {
            viewModel.softDeleteSavedRecipe(recipe)
        }
        scope.launch {
            val snackbarResult =
                scaffoldState.snackbarHostState.showSnackbar(
                    message =
                        if (save) {
                            "Recept har lagts till i sparade recept."
                        } else {
                            context.getString(
                                R.string.saved_recipe_removed_snackbar_message,
                            )
                        },
                    actionLabel =
                        if (currentCollectionId.value == null) {
                            // Undo is offered only on the soft-delete path, where nothing is
                            // removed for good yet.
                            context.getString(
                                R.string.label_undo,
                            )
                        } else {
                            null
                        },
                    duration = SnackbarDuration.Short,
                )
            when (snackbarResult) {
                // Dismissed also covers a timeout, so a soft delete left alone becomes permanent;
                // the collection id is read again here after the wait.
                SnackbarResult.Dismissed -> if (currentCollectionId.value == null) {
                    viewModel.hardDeleteSavedRecipes(recipe.id)
                }

                // Only reachable when an action label was shown, which happens only when no
                // collection id was set.
                SnackbarResult.ActionPerformed -> viewModel.undoDeleteSavedRecipe(recipe)
            }
        }
    }
}
