package se.valsanix.handla.recipes.db

/**
 * Pairs a category id with a recipe id.
 */
data class ExploreRecipe(
    val categoryId: Int,
    val recipeId: Long
)
