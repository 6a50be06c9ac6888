/*
 * Holds one composable lambda, run in an AnimatedVisibilityScope, that draws IcaFullScreenOverlay
 * with fixed arguments, mostly null or false.
 */
package se.valsanix.mss.ui.payment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import se.valsanix.mss.ui.common.IcaFullScreenOverlay

object ComposableSingletonsPaymentScreenKt {
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        IcaFullScreenOverlay(null, true, false, false, false, null, null)
    }
}
