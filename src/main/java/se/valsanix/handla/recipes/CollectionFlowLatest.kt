/*
 * Streams one recipe collection from the database, reading on the IO dispatcher, converting each
 * row through CollectionMapFlow and dropping consecutive equal results; a missing row is passed on
 * as null.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class CollectionFlowLatest(
    private val repository: RecipeCollectionsRepository,
    private val recipeCollectionId: Long,
) {
    suspend operator fun invoke(
        collector: FlowCollector<RecipeCollection?>,
        shareEnabled: Boolean
    ) {
        // Suspends until the source flow completes or the calling coroutine is cancelled.
        collector.emitAll(
            CollectionMapFlow(
                source = repository.recipeCollectionsDao.recipeCollectionFlow(recipeCollectionId)
                    .flowOn(Dispatchers.IO),
                shareEnabled = shareEnabled
            ).distinctUntilChanged()
        )
    }
}
