/*
 * Picks the toolbar for one target state of the store header animation. When the sticky header is
 * in view, it shows a back toolbar with the store name. Otherwise it shows the offers toolbar with
 * filter chips, which can open the filter view or deselect a filter.
 */
package se.valsanix.handla.stores

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.filters.Filter
import se.valsanix.handla.compose.ui.ToolBarWithBackAndFilter
import se.valsanix.handla.compose.ui.ToolbarWithBack
import se.valsanix.handla.stores.models.DB

internal class StoreScreenContentHeaderContent(
    private val store: DB.Store?,
    private val onBack: () -> Unit,
    private val filterScrollState: ScrollState,
    private val viewModel: StoresViewModel,
    private val enabledFilters: State<List<Filter>>,
) : @Composable (AnimatedContentScope, Boolean) -> Unit {
    /**
     * AnimatedContent calls this for each state it is drawing, so during a crossfade both branches
     * can be composed at once.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, isStickyHeaderInView: Boolean) {
        when (isStickyHeaderInView) {
            // When store is null, the title falls back to the fixed text "Butik".
            true -> {
                ToolbarWithBack(
                    title = store?.storeName ?: "Butik",
                    onBack = onBack,
                )
            }
            // Title is the all-offers label and subtitle the store name or empty text; the chips
            // scroll with the shared filterScrollState, and the filter button sets
            // isOfferFiltersViewOpen to true, the flag StoreScreenContentClearFilters sets back to
            // false.
            false -> {
                val allOffersLabel = stringResource(R.string.label_all_offers)
                ToolBarWithBackAndFilter(
                    title = allOffersLabel,
                    subTitle = store?.storeName ?: "",
                    showFilters = true,
                    filters = enabledFilters.value,
                    scrollState = filterScrollState,
                    openFilterCallback = { viewModel.isOfferFiltersViewOpen = true },
                    onFilterDeselected = { filterRequest -> viewModel.onOfferFilterSelected(filterRequest) },
                    onBack = onBack,
                )
            }
        }
    }
}
