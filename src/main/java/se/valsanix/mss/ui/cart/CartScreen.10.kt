package se.valsanix.mss.ui.cart

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import se.valsanix.mss.models.receipt.MssEntity

@Composable
private fun AnimateColor(
    entity: MssEntity,
    animatable: Animatable<Color, AnimationVector4D>,
    initialBackgroundColor: Color,
    targetBackgroundColor: Color
) {
    // Restarts the colour fade whenever the item count of the entity changes.
    val itemCount = (entity as? MssEntity.Each)?.itemCount
    // For entities other than MssEntity.Each, itemCount is null, so the fade runs only once, on
    // first composition.
    LaunchedEffect(true, itemCount) {
        // Snapping first makes each restart begin from the initial colour, not wherever the
        // cancelled fade stopped.
        animatable.snapTo(initialBackgroundColor)
        // Runs a single 4000 ms linear pass, because repeatable with one iteration plays once.
        animatable.animateTo(
            targetValue = targetBackgroundColor,
            animationSpec = repeatable(
                1,
                tween(4000, 0, LinearEasing),
                RepeatMode.Restart
            )
        )
    }
}

@Composable
@Preview
fun QrCodeToInitatePaymentPreview() {
    QrCodeToInitiatePayment(onCancel = {})
}
