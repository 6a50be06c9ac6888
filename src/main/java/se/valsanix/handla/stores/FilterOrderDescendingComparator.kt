/*
 * Compares filters by their order value, highest first, for descending sorts.
 */
package se.valsanix.handla.stores

import se.valsanix.handla.common.ui.filters.Filter

class FilterOrderDescendingComparator : Comparator<Filter> {
    override fun compare(a: Filter, b: Filter) = compareValues(b.order, a.order)
}
