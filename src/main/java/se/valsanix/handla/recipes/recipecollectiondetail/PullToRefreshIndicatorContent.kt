/*
 * Supplies the pull-to-refresh indicator for a Box, pinned to its top centre and drawn in the
 * app's white and red colours.
 */
package se.valsanix.handla.recipes.recipecollectiondetail

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import se.valsanix.handla.compose.Colors

/**
 * The spinner follows the view state's isRefreshing flag, and pull progress comes from the passed
 * state; the opt-in covers the experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun PullToRefreshIndicatorContent(
    recipeCollectionViewState: RecipeCollectionViewState,
    rememberPullToRefreshState: PullToRefreshState
): @Composable BoxScope.() -> Unit = {
    PullToRefreshDefaults.Indicator(
        state = rememberPullToRefreshState,
        isRefreshing = recipeCollectionViewState.isRefreshing,
        modifier = Modifier.align(Alignment.TopCenter),
        containerColor = Colors.icaWhite,
        color = Colors.icaRed
    )
}
