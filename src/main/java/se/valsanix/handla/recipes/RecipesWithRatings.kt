package se.valsanix.handla.recipes

import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.db.CachedUserRating

/**
 * Gives each recipe the user rating whose recipeId matches its id, using the first match; recipes
 * with no match get a null userRating.
 */
internal class RecipesWithRatings {
    suspend operator fun invoke(recipes: List<RecipeV2.Recipe>, ratings: List<CachedUserRating>): List<RecipeV2.Recipe> {

        return recipes.map { recipe ->

            val rating = ratings.firstOrNull { recipe.id == it.recipeId }

            recipe.copy(
                userRating = rating?.userRating,
            )
        }
    }
}
