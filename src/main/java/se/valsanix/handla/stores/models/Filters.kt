/*
 * Top of the filter tree: a list of sections, each holding filters.
 */
package se.valsanix.handla.stores.models

data class Filters(val categories: List<FilterSection>)
