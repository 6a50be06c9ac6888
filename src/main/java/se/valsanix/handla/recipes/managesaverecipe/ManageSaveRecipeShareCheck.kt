/*
 * Handles the result of the saved-recipes check. With saved recipes it stores a New variant in
 * addRecipesState and leaves the sheet up, moving to the add-recipes step. Otherwise it hides the
 * sheet with an action that reports Created.
 */
package se.valsanix.handla.recipes.managesaverecipe

import androidx.compose.runtime.MutableState

import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesVariant
import se.valsanix.handla.recipes.modifycollection.ModifyResult

internal class ManageSaveRecipeShareCheck(
    private val name: String,
    private val shareCollection: Boolean?,
    private val hideSheet: (() -> Unit) -> Unit,
    private val addRecipesState: MutableState<AddRecipesVariant.New?>,
    private val onDone: (ModifyResult) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(hasSavedRecipes: Boolean) {
        if (hasSavedRecipes) {
            // Setting this non-null also makes ManageSaveRecipeSlideTransition pick the horizontal
            // slide.
            addRecipesState.value = AddRecipesVariant.New(name, shareCollection)
        } else {
            hideSheet(ManageSaveRecipeCreatedAction(onDone, name, shareCollection))
        }
    }
}
