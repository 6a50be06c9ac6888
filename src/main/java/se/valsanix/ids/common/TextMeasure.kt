package se.valsanix.ids.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * Converts a [String] value to a [Dp] value.
 *
 * @param text String to be converted.
 * @param density Density of single logical pixel (dp).
 * @param textStyle TextStyle for the [text].
 */
@Composable
public fun textToDpMeasurement(text: String, density: Density, textStyle: TextStyle): Dp {
    val textMeasurer: TextMeasurer = rememberTextMeasurer()
    // Keyed on text, textStyle and density, so a change to any of them measures the width again.
    return remember(text, textStyle, density) {
        // Unconstrained measure gives the unwrapped width in pixels; 300 px at density 2 is 150
        // dp.
        val intSize: IntSize = textMeasurer.measure(AnnotatedString(text), textStyle).size
        with(density) { intSize.width.toDp() }
    }
}
