package se.valsanix.ids.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Density

/**
 * Measures the width of a given text in dp.
 *
 * @param text The string to measure.
 * @param density The current density from `LocalDensity.current`.
 * @param textStyle The style used to measure the text.
 * @return The width of the text in dp as a Float.
 */
@Composable
fun textToDpMeasurement(
    text: String,
    density: Density,
    textStyle: TextStyle,
): Float {
    val textMeasure = rememberTextMeasurer()
    val dpWidth =
        remember(text, density, textStyle) {
            with(density) {
                val textLayoutResult =
                    textMeasure.measure(
                        text = AnnotatedString(text),
                        style = textStyle,
                    )
                // The layout width is in pixels, and density turns it into dp. 300 px at density
                // 2.0 is 150 dp.
                textLayoutResult.size.width.toDp()
            }
        }
    // Returns the plain dp number as a Float, not a Dp.
    return dpWidth.value
}
