/*
 * Describes a list of saved recipes loaded page by page. It derives the placeholder count and
 * whether more pages remain by comparing the loaded count with the total.
 */
package se.valsanix.handla.recipes.savedrecipes

import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.data.RecipeSorting

interface DisplaySavedRecipes {
    val recipes: List<PagedSavedRecipe>
    val currentSorting: RecipeSorting
    val totalCountSavedRecipes: Int
    /**
     * Example: total 150 with 20 loaded gives 130, capped to 100; if more are loaded than the
     * total, the result is 0.
     */
    val displayPlaceholderCount: Int
        get() = (totalCountSavedRecipes - recipes.size).coerceIn(0, 100)
    val canStillPaginate
        get() = recipes.size < totalCountSavedRecipes

    data class PagedSavedRecipe(
        val recipeId: Long,
        val page: Int,
        val indexInPage: Int,
        val recipe: RecipeV2.Recipe? = null,
    )
}
