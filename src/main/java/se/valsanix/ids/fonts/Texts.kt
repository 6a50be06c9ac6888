/*
 * Wraps Material3 Text in fixed typographic styles, so callers pass only a modifier, the text and
 * a few overrides. The headers use icaRubrikFamily at 24sp, weight 700, with 32sp line height. The
 * body styles use icaTextFamily with 24sp line height. A null color falls back to
 * foregroundPrimary during composition.
 */
package se.valsanix.ids.fonts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.icaColors

/**
 * Identical to Header except that no textAlign is passed, so Text's default alignment applies.
 */
@Composable
fun ToolbarHeader(modifier: Modifier = Modifier, text: String) {
    Text(
        modifier = modifier,
        text = text,
        color = IcaTheme.colors.foregroundPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.W700,
        fontFamily = icaRubrikFamily,
        lineHeight = 32.sp
    )
}

@Composable
fun Header(modifier: Modifier = Modifier, text: String) {
    Text(
        modifier = modifier,
        text = text,
        color = IcaTheme.colors.foregroundPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.W700,
        fontFamily = icaRubrikFamily,
        textAlign = TextAlign.Center,
        lineHeight = 32.sp
    )
}

/**
 * fontSize can be overridden, but lineHeight stays 24sp, so a 20sp size still gets 24sp spacing.
 */
@Composable
fun TextStandard(
    modifier: Modifier = Modifier,
    text: String,
    color: Color? = null,
    textAlign: TextAlign = TextAlign.Start,
    fontSize: TextUnit = 16.sp
) {
    Text(
        modifier = modifier,
        text = text,
        color = color ?: icaColors.current.foregroundPrimary,
        fontSize = fontSize,
        fontWeight = FontWeight.W400,
        fontFamily = icaTextFamily,
        textAlign = textAlign,
        lineHeight = 24.sp
    )
}

/**
 * Bold variant of TextStandard; fontSize is fixed at 16sp and cannot be overridden.
 */
@Composable
fun TextStandardBold(
    modifier: Modifier = Modifier,
    text: String,
    color: Color? = null,
    textAlign: TextAlign = TextAlign.Start
) {
    Text(
        modifier = modifier,
        text = text,
        color = color ?: icaColors.current.foregroundPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.W700,
        fontFamily = icaTextFamily,
        textAlign = textAlign,
        lineHeight = 24.sp
    )
}
