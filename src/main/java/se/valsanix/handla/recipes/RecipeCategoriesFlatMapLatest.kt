/*
 * Turns a list of recipe categories into one flow of categories, each filled with its recipes and
 * the user's ratings. For each category it watches that category's recipe ids. Each new id list
 * switches to a combined flow of the recipe rows and the cached ratings for those ids. The flows
 * of all categories are then combined into one list. If the input list is empty, it calls
 * getRecipeCategories with resetCache = true and returns a single empty list.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.db.RecipeCategory
import se.valsanix.handla.recipes.modelconversion.ToRecipeV2.toRecipeV2

internal suspend fun RecipeRepository.recipeCategoriesFlatMapLatest(recipeCategories: List<RecipeCategory>): Flow<List<RecipeV2.Category>> {
    // Returning a single empty list here means the combine step below never runs with zero
    // category flows.
    return if (recipeCategories.isEmpty()) {
        noCategoriesFound()
    } else {
        // The categories come out in the same order as they go in, and combine waits until every
        // category flow has emitted before it emits anything.
        recipeCategories.map { category: RecipeCategory ->
            recipeCategoriesDao.exploreRecipesFlow(category.id)
                .transformLatest { categoryRecipeIds: List<Long> ->
                    emitAll(
                        combine(
                            recipesDao.recipesByIdFlow(*categoryRecipeIds.toLongArray()),
                            cachedUserRatingsDao.chunkedUserRatingsFlow(categoryRecipeIds)
                        ) { recipes, ratings ->
                            RecipeV2.Category(
                                category.id,
                                category.title.orEmpty(),
                                recipes.map { recipe ->
                                    val userRating =
                                        ratings.firstOrNull { userRating -> userRating.recipeId == recipe.id }
                                    // A recipe with no matching rating gets a null userRating, and
                                    // if a recipe has several ratings, the first one wins.
                                    recipe.toRecipeV2(
                                        userRating = userRating?.userRating
                                    )
                                },
                                category.totalNumberOfRecipes,
                                category.isWeeklyMix
                            )
                        })
                }
        }.let { categoryFlows -> combine(categoryFlows) { categories -> categories.toList() } }
    }
}

// No cached categories yet: refresh them and emit an empty list meanwhile.
internal suspend fun RecipeRepository.noCategoriesFound(): Flow<List<RecipeV2.Category>> {
    // This call is awaited, so the caller suspends until getRecipeCategories returns and only then
    // gets the empty flow.
    getRecipeCategories(resetCache = true)
    return flowOf(emptyList())
}
