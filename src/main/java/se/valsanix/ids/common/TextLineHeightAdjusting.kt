package se.valsanix.ids.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.typography.LetterSpacings
import se.valsanix.ids.theme.IcaTheme

/**
 * TextLineHeightAdjusting is a composable function that automatically adjusts the line height based on the number of lines the title text is laid out in.
 *
 * @see Text
 *
 * @param [modifier] Modifier to apply to this layout node.
 * @param [title] Foreground title text to be presented to the screen.
 * @param [fontSize] Font size of the title text.
 * @param [lineHeight] Line height to be used for the title text.
 * @param [color] Color of the text content that will be drawn inside the container.
 */
@Composable
public fun TextLineHeightAdjusting(modifier: Modifier = Modifier, title: String, fontSize: TextUnit, lineHeight: TextUnit, color: Color = IcaTheme.colors.foregroundPrimary): Unit {
    // Starts at 1 so the first frame uses the height dynamicLineHeight gives for one line; the
    // measured count replaces it after layout.
    val state: MutableIntState = remember { mutableIntStateOf(1) }
    val dynamicLine: TextUnit = dynamicLineHeight(state.intValue, lineHeight)

    // Each layout stores its line count, and a new count recomposes with a new line height.
    // Storing the same count does not invalidate, so layout settles.
    Text(
        text = title,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = FontWeight.W600,
        fontFamily = icaTextFamily,
        letterSpacing = LetterSpacings.heading2XSmallLetterSpacing,
        textAlign = TextAlign.Start,
        lineHeight = dynamicLine,
        overflow = TextOverflow.Visible,
        onTextLayout = { textLayoutResult ->
            state.intValue = textLayoutResult.lineCount
        }
    )
}
