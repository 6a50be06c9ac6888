package se.valsanix.ids.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Scales an icon dimension with the font scale factor, keeping it between the base size and 1.5 times the base size.
 *
 * @param baseSize The original icon size in Dp.
 * @param fontScale The current font scale factor.
 */
fun scaleIconWithFont(
    baseSize: Dp,
    fontScale: Float,
): Dp {
    val scaleFactor = fontScale
    val scaledSize = (baseSize.value * scaleFactor).dp

    val minSize = baseSize.value.dp
    val maxSize = (baseSize.value * 1.5f).dp

    // The result stays between base and 1.5 × base. A 24dp base gives 36dp at fontScale 2.0 and
    // 24dp at 0.85.
    return scaledSize.coerceIn(minSize, maxSize)
}
