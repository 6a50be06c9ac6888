/*
 * A flow wrapping a source of database collection rows; each collect call subscribes to the source
 * anew through a CollectionMapCollector, so conversion runs per subscriber and only while
 * collected.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.recipes.db.RecipeCollection as RecipeCollectionAsDbObject

internal class CollectionMapFlow(
    private val source: Flow<RecipeCollectionAsDbObject?>,
    private val shareEnabled: Boolean,
) : Flow<RecipeCollection?> {
    override suspend fun collect(collector: FlowCollector<RecipeCollection?>) {
        source.collect(
            CollectionMapCollector(
                collector = collector,
                shareEnabled = shareEnabled
            )
        )
    }
}
