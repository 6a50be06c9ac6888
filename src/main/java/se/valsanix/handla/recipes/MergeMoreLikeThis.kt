/*
 * Turns a recipe's similar-recipe suggestions into copies marked with shopping-list membership and
 * cached user rating, sorted by descending id.
 */
package se.valsanix.handla.recipes

import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.db.CachedUserRating

suspend fun mergeMoreLikeThis(
    shoppingListRecipeIds: List<Long>,
    recipe: RecipeV2.Recipe,
    cachedUserRatings: List<CachedUserRating>,
) = recipe.details?.moreLikeThis?.map { moreLikeThis ->
    val rating =
        cachedUserRatings.find { it.recipeId == moreLikeThis.id }
    val isOnShoppingList =
        shoppingListRecipeIds.any { it == moreLikeThis.id }
    // A missing cached rating or a null rating becomes 0.0f.
    val userRating = rating?.userRating?.toFloat() ?: 0.0f
    moreLikeThis.copy(
        isOnShoppingList = isOnShoppingList,
        currentUserRating = userRating
    )
}?.sortedWith(MoreLikeThisIdDescendingComparator()) ?: emptyList()
