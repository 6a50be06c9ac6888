/*
 * Sorts filters so higher order values come first, by swapping arguments.
 */
package se.valsanix.handla.stores

import se.valsanix.handla.common.ui.filters.Filter

internal class FilterOrderComparator : Comparator<Filter> {
    override fun compare(a: Filter, b: Filter): Int = compareValues(b.order, a.order)
}
