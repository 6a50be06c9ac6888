/*
 * Forwards an array of collection recipes downstream as a single list, keeping the array's element
 * order.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.FlowCollector

internal class CollectionRecipesTransform() :
    suspend (FlowCollector<List<CollectionRecipe>>, Array<CollectionRecipe>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<CollectionRecipe>>,
        results: Array<CollectionRecipe>,
    ) {
        collector.emit(results.toList())
    }
}
