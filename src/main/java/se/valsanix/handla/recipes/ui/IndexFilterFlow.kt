/*
 * Wraps an index flow so that each collection passes only multiples of 20, or any index once the
 * last recipe is visible, to the downstream collector.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.recipes.api2.RecipeV2

class IndexFilterFlow(
    private val flow: Flow<Int>,
    private val lazyListState: LazyListState,
    private val recipes: List<RecipeV2.Recipe>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        flow.collect(IndexFilterCollector(collector, lazyListState, recipes))
}
