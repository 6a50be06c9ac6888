package se.valsanix.handla.recipes

import androidx.lifecycle.LiveDataScope
import se.valsanix.handla.recipes.db.SavedRecipe

/**
 * Enriches [repositoryFavouritesFlow] with cached user ratings and emits to LiveData.
 * Falls back to emitting the recipes unchanged if that fails.
 */
suspend fun LiveDataScope<List<SavedRecipe>>.emitFavourites(
    repositoryFavouritesFlow: List<SavedRecipe>,
    recipeRepository: RecipeRepository,
) {
    val recipeIds = repositoryFavouritesFlow.map { it.recipeId }
    try {
        val savedRecipes = repositoryFavouritesFlow
        val cachedRatings = recipeRepository.getCachedUserRatings(recipeIds)
        val favouritesWithRatings = savedRecipes.map { recipe ->
            val cached = cachedRatings.find { it.recipeId == recipe.recipeId }
            // Recipes with no cached rating get a null userRating, overwriting any value they
            // already had.
            recipe.copy(userRating = cached?.userRating)
        }
        emit(favouritesWithRatings)
    } catch (e: Exception) {
        // On any failure the list is emitted as received, with ratings untouched.
        emit(repositoryFavouritesFlow)
    }
}
