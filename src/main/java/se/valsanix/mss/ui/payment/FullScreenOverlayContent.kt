/*
 * Shows a full-screen overlay in an animated-visibility block; tapping it launches the suspending
 * bottom-sheet collapse on the given scope.
 */
package se.valsanix.mss.ui.payment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.valsanix.mss.ui.common.IcaFullScreenOverlay

internal class FullScreenOverlayContent(
  private val coroutineScope: CoroutineScope,
  private val bottomSheetState: BottomSheetScaffoldState,
) {

  @Composable
  operator fun AnimatedVisibilityScope.invoke() {
    // Keyed on both constructor values, so recomposition reuses one handler until either of them
    // changes.
    val onClick = remember(coroutineScope, bottomSheetState) {
      {
        coroutineScope.launch {
          bottomSheetState.bottomSheetState.collapse()
        }
        // Ending with Unit makes the lambda () -> Unit rather than returning the launched Job.
        Unit
      }
    }
    IcaFullScreenOverlay(
      onClick = onClick,
    )
  }
}
