/*
 * Renders a horizontally scrollable row with one chip per entry in filters, and turns a tap on any
 * chip into a FilterRequest passed to onFilterDeselected. The class only holds the list and the
 * callback. invoke must run inside a composition, and ToolBarWithBackAndSearchBoxFilterContent
 * calls it from an AnimatedVisibility block.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import se.valsanix.handla.common.ui.filters.FilterButton
import se.valsanix.handla.stores.findstores.FilterRequest
import se.valsanix.handla.stores.findstores.FilterUi

internal class FilterChipsAnimatedContent(private val filters: List<FilterUi>, private val onFilterDeselected: (FilterRequest) -> Unit) {
    @Composable
    fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The scroll offset is remembered across recompositions, so the row keeps its position
        // while the chip list changes.
        val scrollState = rememberScrollState()
        androidx.compose.foundation.layout.Row(modifier = androidx.compose.ui.Modifier.padding(bottom = 8.dp)
            .horizontalScroll(scrollState), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment = androidx.compose.ui.Alignment.Top) {
            for (filter in filters){
                // Every chip is drawn enabled and selected. Tapping one reports that
                // filter through onFilterDeselected.
                FilterButton(modifier = androidx.compose.ui.Modifier.padding(start = 8.dp, top = 0.dp), buttonText = filter.name, isEnabled = true, isSelected = true) {
                    // The request keeps the filter's own isEnabled flag but always sets isChecked
                    // to false, so every tap asks for that filter to be unchecked.
                    val filterRequest = FilterRequest(filterUi = filter, isEnabled = filter.isEnabled, isChecked = false)
                    onFilterDeselected(filterRequest)
                }
            }
        }
    }

}
