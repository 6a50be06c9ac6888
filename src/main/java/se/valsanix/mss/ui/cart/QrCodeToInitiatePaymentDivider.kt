/*
 * Draws a divider in the border-divider color; the AnimatedVisibilityScope receiver means it can
 * only be called inside AnimatedVisibility content.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import se.valsanix.ids.foundation.colors.IcaColors

@Composable
fun AnimatedVisibilityScope.QrCodeToInitiatePaymentDivider(colors: IcaColors) {
    Divider(
        color = colors.borderDivider,
    )
}
