/*
 * Draws a divider above a horizontally scrolling row with one filter button per given filter.
 * Tapping a button only reports that filter through onFilterDeselected. The caller owns the list
 * and must drop the filter for its button to disappear.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.common.ui.filters.Filter
import se.valsanix.handla.common.ui.filters.FilterButton
import se.valsanix.ids.components.dividers.IcaDivider

/**
 * The AnimatedVisibilityScope receiver means this can only be called inside animated-visibility
 * content. The caller supplies scrollState and so keeps the scroll position.
 */
@Composable
fun AnimatedVisibilityScope.ToolBarWithBackAndFilterContent(
    scrollState: ScrollState,
    filters: List<Filter>,
    onFilterDeselected: (Filter) -> Unit,
) {
    // The divider and row are emitted with no wrapping layout, so the parent decides how they
    // stack.
    IcaDivider()

    Row(
        modifier = Modifier
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // An empty list leaves an empty row under the divider.
        filters.forEach { filter ->
            FilterButton(
                filter = filter,
                isSelected = true,
                name = filter.name,
                count = filter.count,
                onToggleFilter = { onFilterDeselected(filter) },
                // No end padding between buttons
                modifier = Modifier.padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
            )
        }
    }
}
