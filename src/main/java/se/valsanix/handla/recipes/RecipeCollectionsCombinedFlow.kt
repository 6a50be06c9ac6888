package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class RecipeCollectionsCombinedFlow(
    private val flowArray: Array<Flow<CollectionRecipe>>
) : Flow<List<CollectionRecipe>> {

    // Emits the latest recipe of every flow together as one list
    override suspend fun collect(collector: FlowCollector<List<CollectionRecipe>>) {
        // No list is emitted until every flow has produced at least one recipe.
        collector.emitAll(
            combine(*flowArray) { it.toList() }
        )
    }
}
