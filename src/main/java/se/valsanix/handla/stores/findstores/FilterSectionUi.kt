/*
 * Pairs a section header title with the filter entries listed under it.
 */
package se.valsanix.handla.stores.findstores

data class FilterSectionUi(
    val headerTitle: String,
    val filters: List<FilterUi>
)
