/*
 * Holds one AnimatedVisibility content lambda, built once as an object property, that fills all
 * available space with Colors.icaBlack and so covers whatever lies beneath it.
 */
package se.valsanix.handla.camera

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.valsanix.handla.compose.Colors

internal object ComposableSingletonsCameraScreenKt1 {

  // Black full-size background
  val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxSize().background(Colors.icaBlack))
  }

}
