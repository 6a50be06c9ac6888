/*
 * Turns each emitted list index into a recipe fetch on the view model, replacing it with the last
 * recipe's index once the last item is visible. Example: with 45 recipes, value 40 and item 44
 * visible, the fetch uses 44.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.recipes.UserSavedRecipesViewModel
import se.valsanix.handla.recipes.api2.RecipeV2

class RecipeOffsetCollector(
    private val lazyListState: LazyListState,
    private val recipes: List<RecipeV2.Recipe>,
    private val viewModel: UserSavedRecipesViewModel,
    private val isCollectionsScreen: Boolean
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // Once the last recipe is visible, fetch from the last index instead
        val index = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()
            ?.takeIf { it.index == recipes.lastIndex }
            ?.let { recipes.lastIndex }
            ?: value
        // Negative indices, such as an emitted -1, trigger no fetch.
        if (index >= 0)
            viewModel.fetchRecipesWithOffer(index, isCollectionsScreen)
    }
}
