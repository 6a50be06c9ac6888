/*
 * Returns the system navigation-bar window insets for the sheet. It can only be called from a
 * composable context.
 */
package se.valsanix.handla.recipes.addrecipestocollection

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable

private object BottomSheetInsets {
    @Composable
    operator fun invoke(): WindowInsets = WindowInsets.navigationBars
}
