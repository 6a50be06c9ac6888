/*
 * Exposes a recipe flow as a Flow of Unit that fetches offers for each recipe passing through.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import se.valsanix.handla.recipes.api2.RecipeV2

private class RecipeDetailViewModelSpecialMapFlow(
    private val source: Flow<RecipeV2.Recipe>,
    private val model: RecipeDetailViewModel,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect builds a new collector, so offer fetches repeat per collection.
        source.collect(RecipeDetailViewModelSpecialMapCollector(collector, model))
    }
}
