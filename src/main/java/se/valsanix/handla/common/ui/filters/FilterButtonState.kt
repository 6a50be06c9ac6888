/*
 * The three states a count-based filter button can take.
 */
package se.valsanix.handla.common.ui.filters

sealed class FilterButtonState {
    data object Selected : FilterButtonState()
    data object Unselected : FilterButtonState()
    data object Disabled : FilterButtonState()
}
