/*
 * Shows a horizontally scrollable row of the enabled offer filters that fades in and out as a
 * boolean state changes. The visibility flag, scroll position and filter list are state holders
 * created outside this class. Recomposition therefore follows their changes, and the row keeps its
 * scroll offset across hides and shows. Tapping a filter passes that filter back to the stores
 * view model.
 */
package se.valsanix.handla.stores

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.common.ui.filters.Filter
import se.valsanix.handla.common.ui.filters.FilterButton

internal class StickyFilterRowItem(
    private val stickyHeaderInView: State<Boolean>,
    private val filterScrollState: ScrollState,
    private val enabledFilters: State<List<Filter>>,
    private val viewModel: StoresViewModel
) {
    @Composable
    fun invoke(
        itemScope: LazyItemScope
    ) {
        // Both transitions last 525 ms, so showing and hiding are symmetric, and once the fade-out
        // ends the row leaves composition.
        AnimatedVisibility(
            visible = stickyHeaderInView.value,
            enter = fadeIn(animationSpec = tween(525)),
            exit = fadeOut(animationSpec = tween(525)),
        ) {
            Row(
                modifier = Modifier
                    .horizontalScroll(filterScrollState)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Every button is drawn enabled and selected, and a filter named Name with count 3
                // is labelled "Name (3)". Reading value here recomposes the row when the list
                // changes.
                enabledFilters.value.forEach { filter ->
                    FilterButton(
                        modifier = Modifier.padding(
                            start = 8.dp,
                            top = 4.dp,
                            bottom = 4.dp
                        ),
                        buttonText = "${filter.name} (${filter.count})",
                        isEnabled = true,
                        isSelected = true,
                        callback = { viewModel.onOfferFilterSelected(filter) }
                    )
                }
            }
        }
    }
}
