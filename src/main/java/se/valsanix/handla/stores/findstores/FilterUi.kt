/*
 * Holds one selectable filter's label, its service strings grouped into lists, and its enabled and
 * checked flags.
 */
package se.valsanix.handla.stores.findstores

data class FilterUi(
    val name: String,
    val services: List<List<String>>,
    val isEnabled: Boolean,
    val isChecked: Boolean
)
