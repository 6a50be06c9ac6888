package se.valsanix.handla.stores

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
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

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun LazyItemScope.StoresFilterHeaderItem(
    stickyHeaderInView: State<Boolean>,
    filterScrollState: ScrollState,
    enabledFilters: State<List<Filter>>,
    viewModel: StoresViewModel,
) {
    // Reading the State here recomposes this item whenever the sticky header's visibility flips.
    val visible = stickyHeaderInView.value
    // The row fades in and out over 525 ms in both directions, so showing and hiding take the same
    // time.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = 525,
            ),
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 525),
        ),
    ) {
        // The caller supplies the scroll state, so the row's horizontal position is held outside
        // this item and can be kept or shared by the caller.
        Row(
            modifier = Modifier
                .horizontalScroll(filterScrollState)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // One button for each enabled filter, always drawn as enabled and selected; a filter
            // named X with count 3 is labelled "X (3)". An empty list gives an empty row that
            // still animates. A tap ignores the click argument and passes the filter back to
            // onOfferFilterSelected.
            enabledFilters.value.forEach { filter ->
                FilterButton(
                    modifier = Modifier.padding(start = 8.dp, bottom = 4.dp),
                    buttonText = "${filter.name} (${filter.count})",
                    isEnabled = true,
                    isSelected = true,
                ) { _ ->
                    viewModel.onOfferFilterSelected(filter)
                }
            }
        }
    }
}
