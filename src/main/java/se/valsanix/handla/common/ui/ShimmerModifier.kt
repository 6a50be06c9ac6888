/*
 * Builds loading-placeholder modifiers. When active, shimmeringModifier fades a background from
 * startColor to endColor, hides the element's own content and layers icaShimmer over it.
 * icaShimmer pads the element and runs the shimmer library's effect with a grey, delayed,
 * repeating sweep from icaShimmerTheme.
 */
package se.valsanix.handla.common.ui

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import se.valsanix.handla.compose.Colors

fun Modifier.shimmeringModifier(
    active: Boolean,
    roundedCornerShape: RoundedCornerShape = RoundedCornerShape(4.dp),
    startColor: Color = Colors.icaWhite,
    endColor: Color = Colors.icaGrey,
): Modifier = composed {
    // Remembered so recomposition keeps the running fade instead of restarting it from startColor.
    val idleColor = remember { Animatable(startColor) }

    // Keyed on Unit, so the 600 ms fade runs once on first composition, even while active is
    // false.
    LaunchedEffect(Unit) {
        idleColor.animateTo(
            targetValue = endColor,
            animationSpec = tween(600)
        )
    }

    // The background is drawn before alpha(0f), so the fading color stays visible while the
    // element's own content becomes transparent.
    return@composed if (active) {
        this
            .clip(roundedCornerShape)
            .icaShimmer(duration = 1500, active = true)
            .background(idleColor.value)
            .alpha(0f)
    } else {
        this
    }
}

@Composable
private fun icaShimmerTheme(durationMillis: Int): ShimmerTheme {
    val defaultAnimationSpec: InfiniteRepeatableSpec<Float> = infiniteRepeatable(
        animation = tween(durationMillis, delayMillis = 600, easing = LinearEasing),
        repeatMode = RepeatMode.Restart,
    )
    val defaultColors = listOf(
        Colors.icaGrey.copy(alpha = 0.5f),
        Colors.icaGrey.copy(alpha = 0.1f),
        Colors.icaGrey.copy(alpha = 0.5f),
    )

    // DstIn keeps the content only as opaque as the gradient, so the 0.1-alpha middle shows as a
    // fainter band tilted 10 degrees.
    return defaultShimmerTheme.copy(
        animationSpec = defaultAnimationSpec,
        shaderColors = defaultColors,
        shaderColorStops = null,
        shimmerWidth = 175.dp,
        blendMode = BlendMode.DstIn,
        rotation = 10f
    )
}

fun Modifier.icaShimmer(duration: Int, active: Boolean): Modifier = composed {
    // ShimmerBounds.View sizes the sweep to this element's own bounds.
    val shimmerInstance = rememberShimmer(shimmerBounds = ShimmerBounds.View, theme = icaShimmerTheme(duration))
    val elevation = 4.dp

    return@composed if (active) {
        // A 100 dp wide element shimmers over 92 dp after the 4 dp padding on each side.
        padding(elevation)
            .shimmer(shimmerInstance)
    } else {
        this
    }
}
