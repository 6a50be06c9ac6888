/*
 * Draws a shaped box with an optional shadow, border and background, and gives its children a
 * content colour. Elevation does three things: it sets the shadow, it sets the draw order through
 * zIndex, and when above zero it lightens the background with a translucent white overlay. The
 * modifiers chain as shadow, zIndex, border, background, then clip.
 */
package se.valsanix.ids.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlin.math.ln
import se.valsanix.ids.theme.icaPrimaryBackground
import se.valsanix.ids.theme.textLinkDefault

@Composable
fun IcaSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = icaPrimaryBackground,
    contentColor: Color = textLinkDefault,
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    val backgroundColor = getBackgroundColorForElevation(color, elevation)
    // clip = false keeps the shadow from being cut to the shape, and zIndex draws higher surfaces
    // above their siblings.
    val shadowedModifier = modifier
        .shadow(elevation = elevation, shape = shape, clip = false)
        .zIndex(elevation.value)
    val borderedModifier = if (border != null) shadowedModifier.border(border, shape) else shadowedModifier
    val backgroundModifier = borderedModifier.background(color = backgroundColor, shape = shape)
    // Clipping comes last, so the Box content is clipped to the shape.
    val clippedModifier = backgroundModifier.clip(shape)
    Box(modifier = clippedModifier) {
        // Children that read LocalContentColor get contentColor.
        CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
}

@Composable
private fun getBackgroundColorForElevation(
    color: Color,
    elevation: Dp
): Color {
    // At zero elevation the colour is left unchanged.
    return if (elevation > 0.dp) color.withElevation(elevation)
    else color
}

// Lightens the colour with a white overlay whose alpha grows with the elevation.
private fun Color.withElevation(elevation: Dp): Color {
    val foreground = calculateForeground(elevation)
    return foreground.compositeOver(this)
}

private fun calculateForeground(elevation: Dp): Color {
    // Alpha grows logarithmically. At 1dp it is (4.5·ln 2 + 2)/100 ≈ 0.051, and at 8dp it is
    // (4.5·ln 9 + 2)/100 ≈ 0.119.
    val alpha: Float = ((4.5f * ln(elevation.value + 1)) + 2f) / 100f
    return Color.White.copy(alpha = alpha)
}
