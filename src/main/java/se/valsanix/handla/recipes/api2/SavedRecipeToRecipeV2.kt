/*
 * Turns a recipe saved in the local database into the RecipeV2.Recipe model, copying its fields
 * across mostly one for one.
 */
package se.valsanix.handla.recipes.api2

import se.valsanix.handla.recipes.db.SavedRecipe

/**
 * recipeId becomes id and rating becomes averageRating; a null numberOfUserRatings becomes 0,
 * while null ingredientGroups stay null and each present group goes through its own
 * toRecipeV2Model.
 */
fun SavedRecipe.toRecipeV2Model() = RecipeV2.Recipe(
    id = recipeId,
    title = title,
    listImageUrl = listImageUrl,
    mediumImageUrl = mediumImageUrl,
    largeImageUrl = largeImageUrl,
    imageUrl = imageUrl,
    discoveryImageUrl = discoveryImageUrl,
    difficulty = difficulty,
    cookingTime = cookingTime,
    ingredientCount = ingredientCount,
    numberOfUserRatings = numberOfUserRatings?.toInt() ?: 0,
    averageRating = rating,
    commentCount = commentCount,
    isGoodClimateChoice = isGoodClimateChoice,
    isKeyHole = isKeyHole,
    ingredientGroups = ingredientGroups?.map { it.toRecipeV2Model() },
    userRating = userRating,
    cookingTimeAbbreviated = cookingTimeAbbreviated
)
