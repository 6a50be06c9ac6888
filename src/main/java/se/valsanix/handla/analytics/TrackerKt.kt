@file:JvmName("TrackerKt")

package se.valsanix.handla.analytics

/**
 * Converts a [Boolean] to an API friendly string using `1` for `true` and `0` instead of `false`.
 */
internal fun Boolean.stringify() = if (this) "1" else "0"
