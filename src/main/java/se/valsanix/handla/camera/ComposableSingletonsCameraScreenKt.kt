/*
 * Exposes three composable AnimatedVisibility content lambdas from one object, each forwarding to
 * a property of its own holder object, so callers share single instances.
 */
package se.valsanix.handla.camera

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Cached composable lambdas used by the camera screen.
 */
object ComposableSingletonsCameraScreenKt {
  internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = ComposableSingletonsCameraScreenKt1.lambda1

  internal val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = ComposableSingletonsCameraScreenKt2.lambda2

  internal val lambda3: @Composable AnimatedVisibilityScope.() -> Unit = ComposableSingletonsCameraScreenKt3.lambda3
}
