/*
 * Wraps the Material3 Text composable in four fixed text styles, so callers pass only the text, an
 * optional modifier and, for the body styles, a color. The two heading styles share a fixed brown
 * color and a bold 24sp heading font with 32sp line height. Header centers its text and
 * ToolbarHeader does not. The two body styles use the text font at 16sp with 24sp line height,
 * centered, and differ only in weight.
 */
package se.valsanix.ids.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import se.valsanix.ids.fonts.icaRubrikFamily
import se.valsanix.ids.fonts.icaTextFamily

@Composable
fun ToolbarHeader(
    modifier: Modifier = Modifier,
    text: String,
) {
    // No textAlign is passed, so alignment comes from the Text default instead of being centered
    // as in Header.
    Text(
        text = text,
        modifier = modifier,
        color = Color(0xFF593D32),
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = icaRubrikFamily,
        lineHeight = 32.sp
    )
}

@Composable
fun Header(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier,
        color = Color(0xFF593D32),
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = icaRubrikFamily,
        textAlign = TextAlign.Center,
        lineHeight = 32.sp
    )
}

@Composable
fun TextStandard(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color
) {
    // The color has no default, so every caller must pick one; the 24sp line height leaves 8sp
    // above the 16sp glyph size.
    Text(
        text = text,
        modifier = modifier,
        color = textColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = icaTextFamily,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}

@Composable
fun TextStandardBold(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color
) {
    Text(
        text = text,
        modifier = modifier,
        color = textColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = icaTextFamily,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}
