/*
 * Adapter for callbacks that pass a String: the text is ignored and the stored recipe goes to
 * onRecipeSelected.
 */
package se.valsanix.handla.recipes.addrecipestocollection

internal class SelectRecipeFromText(
    private val onRecipeSelected: (SelectableRecipe) -> Unit,
    private val selectableRecipe: SelectableRecipe
) : (String) -> Unit {
    override fun invoke(text: String) {
        onRecipeSelected(
            selectableRecipe
        )
    }
}
