/*
 * Supplies the navigation bar window insets when invoked from composable code, so a sheet can pad
 * for the system bar.
 */
package se.valsanix.handla.stores.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable

internal class ShoppingListBottomSheetComposeInsets {

  @Composable
  operator fun invoke(): WindowInsets = WindowInsets.Companion.navigationBars
}
