/*
 * Damps system font scaling so text grows only part of the way with the user's scale.
 */
package se.valsanix.ids.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.util.lerp

@Composable
fun getAdjustedFontSize(
    textSize: TextUnit,
    fraction: Float,
): TextUnit {
    val density = LocalDensity.current
    val fontScale = density.fontScale.coerceAtLeast(1f)
    // Example: fontScale 2 and fraction 0.5 give a factor of 1.5 and return 0.75×textSize, which
    // renders at 1.5× after system scaling.
    val adjustedFactor = lerp(1f, fontScale, fraction.coerceIn(0.1f, 1f))
    return (textSize.times(adjustedFactor)).div(fontScale)
}
