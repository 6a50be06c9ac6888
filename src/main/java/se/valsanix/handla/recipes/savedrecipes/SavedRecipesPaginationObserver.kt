/*
 * Watches a lazy list's layout and passes the key of the last visible saved-recipe row to
 * onPagination; invoke only launches this collection in the given scope and returns, and
 * collection stops when that scope is cancelled.
 */
package se.valsanix.handla.recipes.savedrecipes

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class SavedRecipesPaginationObserver(
    private val lazyListState: LazyListState,
    private val onPagination: (PagedSavedRecipeKey) -> Unit,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val onPaginationCollector = SavedRecipesPaginationCollector(onPagination)
        // Emits the key of the last visible paged item whenever the layout changes
        snapshotFlow {
            // Header, placeholder and footer rows lack a PagedSavedRecipeKey and are skipped;
            // snapshotFlow emits again only when the resulting key changes.
            lazyListState.layoutInfo.visibleItemsInfo
                .lastOrNull { it.key is PagedSavedRecipeKey }?.key as? PagedSavedRecipeKey
        }
            .filterNotNull()
            .onEach { onPaginationCollector(it) }
            .launchIn(coroutineScope)
    }
}
