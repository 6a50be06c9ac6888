/*
 * Rejects a size missing from the accepted list by throwing IllegalArgumentException naming the
 * component.
 */
package se.valsanix.ids.utils

import se.valsanix.ids.foundation.Size

fun throwIfInvalidSize(size: Size, acceptedSizes: List<Size>, component: String) {
    if (!acceptedSizes.contains(size)) {
        throw IllegalArgumentException("Invalid size for $component: $size. Accepted sizes are $acceptedSizes")
    }
}
