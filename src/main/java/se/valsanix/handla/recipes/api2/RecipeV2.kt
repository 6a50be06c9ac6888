package se.valsanix.handla.recipes.api2

import se.valsanix.handla.recipes.db.Ingredient
import se.valsanix.handla.recipes.db.IngredientGroup
import se.valsanix.handla.recipes.db.SavedRecipe

/**
 * Null counts and ids become 0, so a missing rating count cannot be told apart from zero ratings.
 * A null ingredientGroups stays null instead of becoming an empty list.
 */
fun SavedRecipe.toRecipeV2Model() = RecipeV2.Recipe(
    recipeId = recipeId,
    title = title,
    listImageUrl = listImageUrl,
    mediumImageUrl = mediumImageUrl,
    largeImageUrl = largeImageUrl,
    originalImageUrl = imageUrl,
    discoveryImageUrl = discoveryImageUrl,
    difficulty = difficulty,
    cookingTime = cookingTime,
    ingredientCount = ingredientCount,
    numberOfUserRatings = numberOfUserRatings?.toInt() ?: 0,
    rating = rating,
    commentCount = commentCount,
    goodClimateChoice = isGoodClimateChoice,
    keyHole = isKeyHole,
    ingredientGroups = ingredientGroups?.map { it.toRecipeV2Model() },
    userRating = userRating,
    cookingTimeAbbreviated = cookingTimeAbbreviated
)

/**
 * A null group name becomes an empty string and null portions become 0.
 */
fun IngredientGroup.toRecipeV2Model() = RecipeV2.IngredientGroup(
    groupName = groupName ?: "",
    portions = portions?.toInt() ?: 0,
    ingredients = ingredients.map { it.toRecipeV2Model() }
)

fun Ingredient.toRecipeV2Model() = RecipeV2.IngredientItem(
    ingredient = ingredient,
    ingredientId = ingredientId?.toInt() ?: 0,
    quantity = quantity,
    text = text,
    unit = unit
)
