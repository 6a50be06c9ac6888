/*
 * Builds a detail-level RecipeV2 from a database recipe and its stored details, using a user
 * rating the caller passes in.
 */
package se.valsanix.handla.recipes

import se.valsanix.handla.recipes.db.Db
import se.valsanix.handla.recipes.db.RecipeDetails
import se.valsanix.handla.recipes.modelconversion.ToRecipeV2.toRecipeV2

/**
 * readyRecipeBox checks the id argument: recipeBox [3, 7] with id 7 gives true. Null details stay
 * null.
 */
internal fun toRecipeDetail(
    id: Long,
    recipe: Db.Recipe,
    recipeDetails: RecipeDetails,
    recipeBox: List<Long>,
    userRating: Int?,
) = recipe.toRecipeV2()
    .copy(
        mediumImageUrl = recipeDetails.mediumImageUrl,
        largeImageUrl = recipeDetails.largeImageUrl,
        details = recipeDetails.details?.toRecipeV2(),
        userRating = userRating,
        readyRecipeBox = recipeBox.contains(id),
    )
