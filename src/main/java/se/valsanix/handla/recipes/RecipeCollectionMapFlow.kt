/*
 * Adapts a flow of stored recipes into a flow of CollectionRecipe: each collect call collects the
 * source once through a new RecipeCollectionItemMapCollector, which is given the downstream
 * collector, the item and the repository.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.recipes.db.Db
import se.valsanix.handla.recipes.db.RecipeCollectionItem

class RecipeCollectionMapFlow(
    private val source: Flow<Db.Recipe>,
    private val item: RecipeCollectionItem,
    private val repository: RecipeCollectionsRepository
) : Flow<CollectionRecipe> {

    override suspend fun collect(collector: FlowCollector<CollectionRecipe>) {
        source.collect(
            RecipeCollectionItemMapCollector(
                downstream = collector,
                item = item,
                repository = repository
            )
        )
    }
}
