/*
 * Shows the pond voucher image with its value description and scales it by an animated factor
 * supplied from outside.
 */
package se.valsanix.handla.bonus.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.R

internal class FullBonusPanelContent(private val scaleAnimation: State<Float>) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val pondValueDescription = stringResource(id = R.string.bonus_max_value)
        // Reading the state during composition means each new animation value recomposes this
        // content with the updated scale.
        val pondImageModifier = Modifier.scale(scaleAnimation.value)
        VoucherImage(
            modifier = pondImageModifier,
            resId = R.drawable.ic_pond,
            text = pondValueDescription,
        )
    }
}
