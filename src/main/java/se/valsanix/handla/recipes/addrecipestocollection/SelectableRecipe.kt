/*
 * Pairs a recipe with an immutable selection flag that starts unselected; each click returns a
 * copy with the flag flipped.
 */
package se.valsanix.handla.recipes.addrecipestocollection

import se.valsanix.handla.recipes.api2.RecipeV2

data class SelectableRecipe(
    val recipe: RecipeV2.Recipe,
    val isSelected: Boolean = false,
) {
    fun onClicked(): SelectableRecipe = copy(isSelected = !isSelected)
}
