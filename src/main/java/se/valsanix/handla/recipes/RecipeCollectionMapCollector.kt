/*
 * Two collectors that enrich upstream values with database lookups: one maps collection ids to
 * converted collections, the other maps recipe rows to collection entries carrying the user's
 * cached rating.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.recipes.modelconversion.toRecipeCollection
import se.valsanix.handla.recipes.db.Db
import se.valsanix.handla.recipes.db.RecipeCollectionItem
import se.valsanix.handla.recipes.modelconversion.ToRecipeV2

class RecipeCollectionMapCollector(
    private val collector: FlowCollector<RecipeCollection>,
    private val repository: RecipeCollectionsRepository,
    private val sharedEnabled: Boolean,
) : FlowCollector<Long> {
    override suspend fun emit(recipeCollectionId: Long) {
        collector.emit(
            repository.recipeCollectionsDao.getRecipeCollection(recipeCollectionId)
                ?.toRecipeCollection(sharedEnabled) ?: return
        )
    }
}

class RecipeCollectionItemMapCollector<T>(
    private val downstream: FlowCollector<CollectionRecipe>,
    private val item: RecipeCollectionItem,
    private val repository: RecipeCollectionsRepository
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Unchecked cast: any value that is not a Db.Recipe throws ClassCastException here.
        val recipe = value as Db.Recipe
        downstream.emit(
            CollectionRecipe(
                item.recipeCollectionId,
                item.created,
                with(ToRecipeV2) {
                    // The rating is looked up again on every emission.
                    recipe.toRecipeV2(true, repository.cachedUserRatingsDao.getUserRating(recipe.id))
                }
            )
        )
    }
}
