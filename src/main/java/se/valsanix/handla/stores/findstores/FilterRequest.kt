/*
 * Pairs a filter's UI with its enabled and checked flags and an optional type.
 */
package se.valsanix.handla.stores.findstores

data class FilterRequest(
    val filterUi: FilterUi,
    val isEnabled: Boolean,
    val isChecked: Boolean,
    val filterType: String? = null,
)
