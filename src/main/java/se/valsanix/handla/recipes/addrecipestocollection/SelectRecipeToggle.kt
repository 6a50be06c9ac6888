/*
 * Adapter for toggle callbacks: the new ToggleableState is ignored and the stored recipe goes to
 * onRecipeSelected, so that callback alone decides the change.
 */
package se.valsanix.handla.recipes.addrecipestocollection

import androidx.compose.ui.state.ToggleableState

internal class SelectRecipeToggle(
    private val onRecipeSelected: (SelectableRecipe) -> Unit,
    private val selectableRecipe: SelectableRecipe
) : (ToggleableState) -> Unit {
    override fun invoke(state: ToggleableState) {
        onRecipeSelected(
            selectableRecipe
        )
    }
}
