/*
 * Yields window insets of zero on all sides when invoked from a composable.
 */
package se.valsanix.handla.recipes.managecollection

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable

private object ZeroWindowInsets {
    @Composable
    operator fun invoke(): WindowInsets = WindowInsets(0)
}
