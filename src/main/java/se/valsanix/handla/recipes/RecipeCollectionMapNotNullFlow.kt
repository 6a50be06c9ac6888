/*
 * A flow that, per collector, subscribes to a source of collection ids and resolves each through
 * RecipeCollectionMapCollector, so ids without a stored collection yield no value.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecipeCollectionMapNotNullFlow(
    private val source: Flow<Long>,
    private val repository: RecipeCollectionsRepository,
    private val sharedEnabled: Boolean,
) : Flow<RecipeCollection> {
    override suspend fun collect(collector: FlowCollector<RecipeCollection>) {
        source.collect(
            RecipeCollectionMapCollector(
                collector = collector,
                repository = repository,
                sharedEnabled = sharedEnabled
            )
        )
    }
}
