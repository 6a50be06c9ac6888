/*
 * Semantics click action that passes its stored recipe to onRecipeSelected and returns true to
 * report the click as handled.
 */
package se.valsanix.handla.recipes.addrecipestocollection

internal class SelectRecipeClick(
    private val onRecipeSelected: (SelectableRecipe) -> Unit,
    private val selectableRecipe: SelectableRecipe
) : () -> Boolean {
    override fun invoke(): Boolean {
        onRecipeSelected(
            selectableRecipe
        )
        return true
    }
}
