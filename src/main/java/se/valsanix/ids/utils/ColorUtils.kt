/*
 * Builds Compose colors with a chosen opacity, from either a hex string or an existing Color.
 */
package se.valsanix.ids.utils

import androidx.compose.ui.graphics.Color
import kotlin.math.roundToInt

/**
 * Any alpha bits in the string are masked off and replaced, and the fraction is clamped to 0..255
 * after scaling; "#FF0000" with 0.5 gives 127.5, which rounds to 128, so the result is 0x80FF0000.
 * Non-hex text makes toLong throw NumberFormatException.
 */
fun String.alpha(alphaPercentage: Float): Color {
    return this
        .removePrefix("#")
        .toLong(16)
        .toInt()
        .and(0x00FFFFFF)
        .or(
            alphaPercentage
                .times(255)
                .roundToInt()
                .coerceIn(0, 255)
                .shl(24)
        ).let { Color(it) }
}

fun Color.alpha(alphaPercentage: Float) = copy(alpha = alphaPercentage.coerceIn(0f, 1f))
