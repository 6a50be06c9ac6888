/*
 * Resolves the choice made after a new collection's name is confirmed: true switches the sheet to
 * the add-recipes step through addRecipesState, and false hides the sheet and then reports a
 * Created result.
 */
package se.valsanix.handla.recipes.managecollection

import androidx.compose.runtime.MutableState

import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesVariant
import se.valsanix.handla.recipes.modifycollection.ModifyResult

internal class AddRecipesChoice(
    private val name: String,
    private val shareCollection: Boolean?,
    private val hideSheet: (() -> Unit) -> Unit,
    private val addRecipesState: MutableState<AddRecipesVariant.New?>,
    private val onDone: (ModifyResult) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(addRecipes: Boolean) {
        // shareCollection passes through unchanged; it is null when sharing was disabled.
        if (addRecipes) {
            addRecipesState.value = AddRecipesVariant.New(name, shareCollection)
        } else {
            hideSheet(CreatedResultAction(onDone, name, shareCollection))
        }
    }
}
