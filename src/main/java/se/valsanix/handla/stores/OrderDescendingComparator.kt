/*
 * Orders filters by their order value, highest first, because the arguments to compareValues are
 * swapped.
 */
package se.valsanix.handla.stores

import se.valsanix.handla.common.ui.filters.Filter

private class OrderDescendingComparator : Comparator<Filter> {
    override fun compare(o1: Filter, o2: Filter): Int {
        return compareValues(o2.order, o1.order)
    }
}
