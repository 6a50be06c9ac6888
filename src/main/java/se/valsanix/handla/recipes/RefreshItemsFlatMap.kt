/*
 * Relays the repository's refresh-request ids as converted recipe collections, skipping ids that
 * no longer resolve, and uses the given share flag for conversion.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class RefreshItemsFlatMap(private val repository: RecipeCollectionsRepository) {
    suspend operator fun invoke(collector: FlowCollector<RecipeCollection>, shared: Boolean) {
        collector.emitAll(
            RecipeCollectionMapNotNullFlow(
                source = repository.refreshRecipeCollectionItemsFlow,
                repository = repository,
                sharedEnabled = shared
            ))
    }
}
