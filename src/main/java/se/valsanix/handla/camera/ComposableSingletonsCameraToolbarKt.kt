package se.valsanix.handla.camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Cached composable lambdas used by the camera toolbar.
 */
object ComposableSingletonsCameraToolbarKt {
  /**
   * The lambda is RowScope-bound, so it can only be placed inside a Row.
   */
  internal val lambda1: @Composable RowScope.() -> Unit = ComposableSingletonsCameraToolbarKt1.lambda1
}
