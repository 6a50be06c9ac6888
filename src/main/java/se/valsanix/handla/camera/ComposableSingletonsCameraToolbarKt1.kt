/*
 * Supplies a RowScope content lambda that emits nothing, shared through
 * ComposableSingletonsCameraToolbarKt.
 */
package se.valsanix.handla.camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsCameraToolbarKt1 {

  // Toolbar actions, currently empty
  val lambda1: @Composable RowScope.() -> Unit = {
  }

}
