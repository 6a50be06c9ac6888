package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import se.valsanix.handla.recipes.api2.RecipeV2

/**
 * Keeps the collector fed with saved recipes for the given ids, joined with their cached ratings
 * and ordered as requested.
 */
internal class SpecialRecipesFlatMap(private val repository: RecipeRepository) {
    suspend operator fun invoke(collector: FlowCollector<List<RecipeV2.Recipe>>, ids: List<Long>) {
        // combine emits only after both flows have emitted once, then again on each change; null
        // entries from the chunked lookup are dropped first.
        collector.emitAll(
            combine(
                repository.recipesDao.chunkedRecipesByIdFlow(ids).map { it.filterNotNull() },
                repository.cachedUserRatingsDao.chunkedUserRatingsFlow(ids),
                transform = SavedRecipesCombiner(ids)::invoke
            ))
    }
}
