/*
 * Loading-placeholder modifiers: shimmeringModifier clips to a rounded shape, fades its background
 * from ShimmerColors' start color to its end color over 600 ms, and adds an endlessly repeating
 * shimmer from icaShimmer, whose timing and gradient come from icaShimmerTheme. A modifier that is
 * not active returns the receiver unchanged.
 */
package se.valsanix.ids.common

import androidx.compose.animation.Animatable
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
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

import se.valsanix.ids.common.shimmer.ShimmerColors

internal fun Modifier.shimmeringModifier(
    active: Boolean,
    roundedCornerShape: RoundedCornerShape = RoundedCornerShape(4.dp),
) = composed {
    val shimmerColors = ShimmerColors.default()
    val startColor: Color = shimmerColors.startColor
    val endColor: Color = shimmerColors.endColor

    // Keyed on both colors, so a theme color change recreates the Animatable and restarts the
    // effect, which snaps back to the start color before the fade.
    val animatedColor = remember(startColor, endColor) { Animatable(shimmerColors.startColor) }
    LaunchedEffect(startColor, endColor) {
        animatedColor.snapTo(shimmerColors.startColor)
        animatedColor.animateTo(
            targetValue = shimmerColors.endColor,
            animationSpec = tween(durationMillis = 600),
        )
    }

    // alpha(0f) comes last, so the wrapped content is hidden while the animated background earlier
    // in the chain still draws.
    if (active) {
        clip(roundedCornerShape)
            .icaShimmer(1500, active, shimmerColors.shimmerColor)
            .background(animatedColor.value)
            .alpha(0f)
    } else {
        this
    }
}

internal fun Modifier.icaShimmer(
    duration: Int,
    active: Boolean,
    shimmerColor: Color,
) = composed {
    val shimmer =
        rememberShimmer(
            shimmerBounds = ShimmerBounds.View,
            theme = icaShimmerTheme(duration, shimmerColor),
        )

    if (active) {
        // The 4.dp padding insets the shimmer and everything after it inside the clipped shape.
        this.padding(4.dp)
            .shimmer(shimmer)
    } else {
        this
    }
}

/**
 * Each sweep lasts duration ms after a 600 ms delay and restarts forever; DstIn keeps the
 * underlying pixels only through a 50%–10%–50% alpha gradient that is tilted 10 degrees and spans
 * a 175.dp band.
 */
@Composable
private fun icaShimmerTheme(
    duration: Int,
    color: Color,
) = defaultShimmerTheme.copy(
    animationSpec =
        infiniteRepeatable(
            animation =
                tween(
                    durationMillis = duration,
                    delayMillis = 600,
                    easing = LinearEasing,
                ),
            repeatMode = RepeatMode.Restart,
        ),
    blendMode = BlendMode.DstIn,
    rotation = 10f,
    shaderColors =
        listOf(
            color.copy(alpha = 0.5f),
            color.copy(alpha = 0.1f),
            color.copy(alpha = 0.5f),
        ),
    shaderColorStops = null,
    shimmerWidth = 175.dp,
)
