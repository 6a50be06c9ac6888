package se.valsanix.handla.recipes.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import se.valsanix.handla.recipes.UserSavedRecipesViewModel
import se.valsanix.handla.recipes.api2.RecipeV2

// Watches the first visible item index of the list and hands each filtered, distinct
// value to the scroll collector.
private suspend fun recipeListScrollEffect(
    lazyListState: LazyListState,
    recipes: List<RecipeV2.Recipe>,
    viewModel: UserSavedRecipesViewModel,
    isCollectionsScreen: Boolean,
) {
    // Filtering happens before the distinct step, so if an index is dropped between two equal
    // passing indices, the collector still never sees the same index twice in a row.
    snapshotFlow { lazyListState.firstVisibleItemIndex }
        .filter(RecipeIndexFilter(lazyListState, recipes))
        .distinctUntilChanged()
        .collect(RecipeScrollCollector(lazyListState, recipes, viewModel, isCollectionsScreen))
}
