/*
 * Composable provider that returns the navigation bar window insets, for callers that expect an
 * insets factory rather than a value.
 */
package se.valsanix.handla.recipes.modifycollection

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable

internal object ModifyCollectionSheetInsets : @Composable () -> WindowInsets {
    @Composable
    override fun invoke(): WindowInsets = WindowInsets.navigationBars
}
