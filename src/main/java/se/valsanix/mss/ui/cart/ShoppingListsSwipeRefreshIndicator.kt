/*
 * Renders an accompanist SwipeRefreshIndicator for the given state, with a constantWhite
 * background and accent content from colors; the height passed in is used as the pull distance
 * that triggers a refresh.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

import se.valsanix.ids.foundation.colors.IcaColors

internal class ShoppingListsSwipeRefreshIndicator(
    private val colors: IcaColors,
) {
    @Composable
    operator fun invoke(state: SwipeRefreshState, height: Dp) {
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = height,
            backgroundColor = colors.constantWhite,
            contentColor = colors.accent,
        )
    }
}
