/*
 * Wraps a private Int; the private constructor leaves only Start (0) and End (1) as instances.
 */
package se.valsanix.ids.components.labels

import androidx.compose.runtime.Stable

@Stable
@JvmInline
value class BadgePosition private constructor(private val value: Int) {
    companion object {
        val Start = BadgePosition(0)
        val End = BadgePosition(1)
    }
}
