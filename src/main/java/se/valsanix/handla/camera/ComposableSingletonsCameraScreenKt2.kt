/*
 * Holds one AnimatedVisibility content lambda, built once as an object property, that shows
 * PaymentLoadingIndicator at a fixed 48 dp tinted Colors.icaWhite, whatever the surrounding layout
 * size.
 */
package se.valsanix.handla.camera

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.payment.PaymentLoadingIndicator

internal object ComposableSingletonsCameraScreenKt2 {

  // Loading indicator
  val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
    PaymentLoadingIndicator(modifier = Modifier.size(48.dp), color = Colors.icaWhite)
  }

}
