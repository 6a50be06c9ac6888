/*
 * Builds the accessibility semantics of one recipe row as a checkbox. It adds a click action that
 * selects the recipe through SelectRecipeClick, sets the selected flag, and writes a description
 * naming the recipe and whether it is in the collection.
 */
package se.valsanix.handla.recipes.addrecipestocollection

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

internal class RecipeCheckboxSemantics(
    private val recipeName: String,
    private val viewState: AddRecipesToCollectionViewState,
    private val selectableRecipe: SelectableRecipe,
    private val onRecipeSelected: (SelectableRecipe) -> Unit
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.Checkbox
        // The view state must be SavedRecipes, since each cast throws ClassCastException
        // otherwise; the label names both the recipe and the collection.
        receiver.onClick(
            label = "lägga till $recipeName i ${(viewState as AddRecipesToCollectionViewState.SavedRecipes).recipeCollectionName}",
            action = SelectRecipeClick(
                onRecipeSelected,
                selectableRecipe
            )
        )
        receiver.selected = selectableRecipe.isSelected
        // Chosen from isSelected: a selected recipe gets its name followed by the in-collection
        // phrase, and an unselected one gets the not-in-collection phrase.
        receiver.contentDescription = "$recipeName, ${
            when (selectableRecipe.isSelected) {
                true -> "tillagd i ${(viewState as AddRecipesToCollectionViewState.SavedRecipes).recipeCollectionName}"
                else -> "inte tillagd i ${(viewState as AddRecipesToCollectionViewState.SavedRecipes).recipeCollectionName}"
            }
        }"
    }
}
