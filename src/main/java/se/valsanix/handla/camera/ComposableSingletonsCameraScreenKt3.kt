/*
 * Holds one AnimatedVisibility content lambda, built once, that draws ScanBoundsAnimation over the
 * full available area in icaWhite from the mss theme.
 */
package se.valsanix.handla.camera

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.valsanix.mss.ui.theme.icaWhite

internal object ComposableSingletonsCameraScreenKt3 {

  // Scan bounds overlay
  val lambda3: @Composable AnimatedVisibilityScope.() -> Unit = {
    ScanBoundsAnimation(
      modifier = Modifier.fillMaxSize(),
      color = icaWhite,
    )
  }

}
