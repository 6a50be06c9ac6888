package se.valsanix.handla.recipes.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.recipes.api2.RecipeV2

class IndexFilterCollector(
    private val collector: FlowCollector<Int>,
    private val lazyListState: LazyListState,
    private val recipes: List<RecipeV2.Recipe>
) : FlowCollector<Int> {
    /**
     * Example: 0, 20 and 40 pass; 37 passes only while the last recipe is visible.
     */
    override suspend fun emit(value: Int) {
        // Pass every 20th index, or any index once the last recipe is visible
        if (value % 20 == 0 ||
            lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == recipes.lastIndex) {
            collector.emit(value)
        }
    }
}
