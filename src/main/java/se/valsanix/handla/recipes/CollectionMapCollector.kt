/*
 * Adapts a downstream collector so each database collection value is converted with the share flag
 * before being forwarded; null values reach the downstream as null.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.recipes.db.RecipeCollection as RecipeCollectionAsDbObject
import se.valsanix.handla.recipes.modelconversion.toRecipeCollection

internal class CollectionMapCollector(
    private val collector: FlowCollector<RecipeCollection?>,
    private val shareEnabled: Boolean,
) : FlowCollector<RecipeCollectionAsDbObject?> {
    override suspend fun emit(recipeCollection: RecipeCollectionAsDbObject?) {
        collector.emit(recipeCollection?.toRecipeCollection(shareEnabled))
    }
}
