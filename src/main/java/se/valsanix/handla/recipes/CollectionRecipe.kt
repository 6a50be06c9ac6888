/*
 * Pairs a RecipeV2 recipe with its collection id and creation string.
 */
package se.valsanix.handla.recipes

import se.valsanix.handla.recipes.api2.RecipeV2

data class CollectionRecipe(
    val recipeCollectionId: Long,
    val created: String,
    val recipe: RecipeV2.Recipe,
)
