/*
 * Joins saved database recipes with cached ratings into RecipeV2 models marked as saved, then
 * orders them by the requested id list.
 */
package se.valsanix.handla.recipes

import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.db.CachedUserRating
import se.valsanix.handla.recipes.db.Db
import se.valsanix.handla.recipes.modelconversion.ToRecipeV2.toRecipeV2

internal class SavedRecipesCombiner(private val ids: List<Long>) {
    suspend operator fun invoke(recipes: List<Db.Recipe>, ratings: List<CachedUserRating>): List<RecipeV2.Recipe> {
        val mappedRecipes: List<RecipeV2.Recipe> = recipes.map { element ->

            val rating = ratings.firstOrNull { element.id == it.recipeId }
            element.toRecipeV2(
                isSaved = true,
                userRating = rating?.userRating,
            )
        }
        // Keep the order of the requested ids, skipping those not found
        val sortedRecipes = ids.mapNotNull { recipeID ->
            mappedRecipes.firstOrNull { it.id == recipeID }
        }
        return sortedRecipes
    }
}
