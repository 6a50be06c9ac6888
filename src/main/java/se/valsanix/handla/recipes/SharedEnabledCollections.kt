/*
 * Feeds the collector every list from recipeCollectionsFlow, converted with the given flag and
 * skipping consecutive equal lists. The query and the duplicate check run on Dispatchers.IO, and
 * the call suspends while collecting.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

suspend fun RecipeCollectionsRepository.emitCollectionsFor(
    collector: FlowCollector<List<RecipeCollection>>,
    sharedEnabled: Boolean
) {
    collector.emitAll(
        RecipeListConversionFlow(
            recipeCollectionsDao.recipeCollectionsFlow()
                .distinctUntilChanged()
                .flowOn(Dispatchers.IO),
            sharedEnabled
        )
    )
}
