/*
 * Named group of filters, the middle level between Filters and Filter.
 */
package se.valsanix.handla.stores.models

data class FilterSection(val name: String, val filters: List<Filter>)
