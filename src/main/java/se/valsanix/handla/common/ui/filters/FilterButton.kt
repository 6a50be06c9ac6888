/*
 * Two composables wrap the design-system FilterButton. The first turns an enabled flag into the
 * DEFAULT or DISABLED state and passes the click's Boolean straight to callback. The second works
 * out a local state from count and isSelected, and labels the button as "name (count)". Its click
 * handler calls onToggleFilter only when that state is not Disabled.
 */
package se.valsanix.handla.common.ui.filters

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.valsanix.ids.components.actions.IcaButtons

@Composable
fun FilterButton(modifier: Modifier = Modifier, buttonText: String, isEnabled: Boolean, isSelected: Boolean, callback: (Boolean) -> Unit) {
    se.valsanix.ids.components.actions.FilterButton(
        modifier = modifier,
        text = buttonText,
        isSelected = isSelected && isEnabled,
        buttonState = if (isEnabled) IcaButtons.FilterButtonState.DEFAULT else IcaButtons.FilterButtonState.DISABLED,
    ) { callback(it) }
}

@Composable
fun FilterButton(filter: Filter, isSelected: Boolean, name: String, count: Int, modifier: Modifier = Modifier, onToggleFilter: (Filter) -> Unit) {
    // A count of zero wins over selection: count 0 with isSelected true gives Disabled.
    var filterButtonState: FilterButtonState = if (count == 0) FilterButtonState.Disabled else if (isSelected) FilterButtonState.Selected else FilterButtonState.Unselected
    se.valsanix.ids.components.actions.FilterButton(
        modifier = modifier,
        text = "$name ($count)",
        isSelected = isSelected,
        buttonState = if (filterButtonState == FilterButtonState.Disabled) IcaButtons.FilterButtonState.DISABLED else IcaButtons.FilterButtonState.DEFAULT,
    ) {
        // Disabled falls through to the empty else, so a zero-count filter never reports a toggle.
        when (filterButtonState) {
            FilterButtonState.Unselected -> {
                filterButtonState = FilterButtonState.Selected
                onToggleFilter(filter)
            }

            FilterButtonState.Selected -> {
                filterButtonState = FilterButtonState.Unselected
                onToggleFilter(filter)
            }

            else -> {
            }
        }
    }
}
