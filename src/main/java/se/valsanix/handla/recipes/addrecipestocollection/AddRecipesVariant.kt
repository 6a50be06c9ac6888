/*
 * Says whether recipes go into an existing collection or into a new named one, optionally shared.
 */
package se.valsanix.handla.recipes.addrecipestocollection

import se.valsanix.handla.recipes.RecipeCollection

sealed interface AddRecipesVariant {
    data class Existing(val recipeCollection: RecipeCollection) : AddRecipesVariant

    data class New(val name: String, val shared: Boolean?) : AddRecipesVariant
}
