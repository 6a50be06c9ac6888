/*
 * Picks the toolbar for the stores screen. With all offers selected, it shows a filter toolbar
 * with the current store's name and the enabled filters. Otherwise it shows the top-level toolbar
 * with the theme toggle.
 */
package se.valsanix.handla.stores

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logOfferFilterOpen
import se.valsanix.handla.common.ui.filters.Filter
import se.valsanix.handla.compose.ui.ToolBarWithBackAndFilter
import se.valsanix.handla.compose.ui.TopLevelToolbar
import se.valsanix.handla.stores.models.DB
import se.valsanix.ids.theme.ThemeMode

@Suppress("LongParameterList")
class StoresScreenContentLambda2(
    private val currentTheme: ThemeMode,
    private val onToggleTheme: () -> Unit,
    private val filterScrollState: ScrollState,
    private val viewModel: StoresViewModel,
    private val scope: CoroutineScope,
    private val onOpenFilterModal: () -> Unit,
    private val currentStore: State<DB.Store?>,
    private val enabledFilters: State<List<Filter>>,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        isAllOffersSelected: Boolean,
    ) {
        // When all offers are selected, the filter toolbar replaces the top-level toolbar.
        if (isAllOffersSelected) {
            // When no store is loaded the title falls back to an empty string; tapping a filter
            // chip calls onOfferFilterSelected.
            ToolBarWithBackAndFilter(
                label = stringResource(R.string.label_all_offers),
                title = currentStore.value?.storeName.orEmpty(),
                filters = enabledFilters.value,
                interactionSource = filterScrollState,
                showBackButton = false,
                onClickBack = {
                    viewModel.isOfferFiltersViewOpen = true

                    scope.launch {
                        // isOfferFiltersViewOpen is set synchronously before this coroutine runs,
                        // so the view model marks the filter view open before the modal callback
                        // fires.
                        onOpenFilterModal()

                        // The analytics event is logged only after the modal callback has
                        // returned.
                        logOfferFilterOpen()
                    }
                },
                onClick = viewModel::onOfferFilterSelected,
            )

            // Returning early keeps the top-level toolbar from being drawn below the filter
            // toolbar.
            return
        }

        TopLevelToolbar(
            title = stringResource(R.string.store),
            currentTheme = currentTheme,
            onToggleTheme = onToggleTheme,
        )
    }
}
