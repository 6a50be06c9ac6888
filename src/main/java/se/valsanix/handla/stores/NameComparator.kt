/*
 * Orders filters ascending by their name, comparing with compareValues.
 */
package se.valsanix.handla.stores

import se.valsanix.handla.common.ui.filters.Filter

private class NameComparator : Comparator<Filter> {
    override fun compare(o1: Filter, o2: Filter): Int {
        return compareValues(o1.name, o2.name)
    }
}
