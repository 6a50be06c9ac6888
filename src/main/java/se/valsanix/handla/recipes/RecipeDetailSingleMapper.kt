/*
 * Builds a detail-level RecipeV2 the same way, but as a repository extension that suspends to read
 * the user rating from the cached ratings store.
 */
package se.valsanix.handla.recipes

import se.valsanix.handla.recipes.db.Db
import se.valsanix.handla.recipes.db.RecipeDetails
import se.valsanix.handla.recipes.modelconversion.ToRecipeV2.toRecipeV2

/**
 * The rating is looked up by recipe.id, while the recipe-box check uses the id argument.
 */
internal suspend fun RecipeRepository.toRecipeDetailSingle(
    recipe: Db.Recipe,
    recipeDetails: RecipeDetails,
    recipeBox: List<Long>,
    id: Long,
) = recipe
    .toRecipeV2()
    .copy(
        mediumImageUrl = recipeDetails.mediumImageUrl,
        largeImageUrl = recipeDetails.largeImageUrl,
        userRating = cachedUserRatingsDao.getUserRating(recipe.id),
        details = recipeDetails.details?.toRecipeV2(),
        readyRecipeBox = recipeBox.contains(id),
    )
