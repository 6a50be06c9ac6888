package se.valsanix.handla.recipes.savedrecipes

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.valsanix.handla.compose.Colors

internal class SavedRecipesPullToRefreshContent(
    private val savedRecipesViewState: SavedRecipesViewState,
    private val pullToRefreshState: PullToRefreshState,
) {
    /**
     * An extension on BoxScope because align needs it, so call it only inside a Box.
     */
    @Composable
    fun BoxScope.invoke() {
        // Spins while isRefreshing is true; otherwise it follows the pull tracked in
        // pullToRefreshState.
        PullToRefreshDefaults.Indicator(
            modifier = Modifier.align(alignment = Alignment.TopCenter),
            state = pullToRefreshState,
            isRefreshing = savedRecipesViewState.isRefreshing,
            containerColor = Colors.icaWhite,
            color = Colors.icaRed,
        )
    }
}
