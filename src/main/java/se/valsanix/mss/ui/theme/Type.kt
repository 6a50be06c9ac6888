/*
 * Defines the app's text styles on top of Compose Material. Three font families are built from
 * bundled font resources, and each maps weights to faces. Extension properties on Typography add
 * named styles that have no Material slot, and mssTypography fills the Material slots. Sizes and
 * line heights mostly come from the constants in Values.kt. Each extension getter builds a new
 * TextStyle on every read and never uses its receiver, so any Typography instance returns the same
 * style.
 */
package se.valsanix.mss.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import se.valsanix.mss.R

/**
 * Compose picks the face by the requested weight, and a weight that is not listed resolves to a
 * nearby listed one. For example, ExtraBold (800), used by digitsPrefixSuffix and textSuffix, has
 * no face of its own here.
 */
val icaTextFamily =
    FontFamily(
        Font(R.font.ica_text_regular, FontWeight.Normal),
        Font(R.font.ica_text_black, FontWeight.Black),
        Font(R.font.ica_text_bold, FontWeight.Bold),
    )

/**
 * This is the only family with a Medium face. Its Black face backs the large price digits and the
 * gift style.
 */
val icaRubrikFamily =
    FontFamily(
        Font(R.font.ica_rubrik_black, FontWeight.Black),
        Font(R.font.ica_rubrik_bold, FontWeight.Bold),
        Font(R.font.ica_rubrik_medium, FontWeight.Medium),
        Font(R.font.ica_rubrik_regular, FontWeight.Normal),
    )

/**
 * This family has a single face, so a request for any weight resolves to this regular face.
 */
val icaHandFamily =
    FontFamily(
        Font(R.font.ica_hand_regular, FontWeight.Normal),
    )

/**
 * The 8.sp letter spacing spreads each character apart. No lineHeight is set, so line height comes
 * from the font.
 */
val Typography.exitCode: TextStyle
    get() =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = fontSizeS,
            fontFamily = icaTextFamily,
            letterSpacing = 8.sp,
        )

val Typography.versionInfo: TextStyle
    get() =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = fontSizeXXS,
            fontFamily = icaTextFamily,
        )

/**
 * This uses the platform Monospace family instead of the bundled fonts, so every character has the
 * same width. Its line height is lineHeightS (13 sp) over an 11 sp font, which keeps lines tight.
 */
val Typography.receipt: TextStyle
    get() =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = fontSizeXXS,
            fontFamily = FontFamily.Monospace,
            lineHeight = lineHeightS,
        )

val Typography.contactStoreStaffBody: TextStyle
    get() =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = fontSizeSM,
            fontFamily = icaTextFamily,
            lineHeight = 24.sp,
        )

val Typography.feedbackTitle: TextStyle
    get() =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 26.sp,
            fontFamily = icaRubrikFamily,
            lineHeight = 24.sp
        )

val Typography.cartBubble: TextStyle
    get() =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 10.sp,
            fontFamily = icaRubrikFamily,
            lineHeight = 16.sp,
        )

/**
 * The compact variant below differs only in font size, 10 sp against 12 sp, and keeps the same 14
 * sp line height.
 */
val Typography.digitsPrefixSuffix: TextStyle
    get() =
        TextStyle(
            fontWeight = FontWeight.ExtraBold,
            fontSize = 12.sp,
            fontFamily = icaTextFamily,
            lineHeight = 14.sp,
        )

val Typography.digitsPrefixSuffixCompact: TextStyle
    get() =
        TextStyle(
            fontWeight = FontWeight.ExtraBold,
            fontSize = 10.sp,
            fontFamily = icaTextFamily,
            lineHeight = 14.sp,
        )

/**
 * The line height is 10 sp, well under the 28 sp font size, so lines are packed tighter than the
 * glyphs are tall. digitsOre uses a 20 sp font on a 24 sp line.
 */
val Typography.digitsKr: TextStyle
    get() =
        TextStyle(
            fontWeight = FontWeight.Black,
            fontSize = 28.sp,
            lineHeight = 10.sp,
            fontFamily = icaRubrikFamily,
            textAlign = TextAlign.Center,
        )

val Typography.digitsOre: TextStyle
    get() =
        TextStyle(
            fontWeight = FontWeight.Black,
            fontSize = 20.sp,
            lineHeight = 24.sp,
            fontFamily = icaRubrikFamily,
            textAlign = TextAlign.Center,
        )

/**
 * The line height equals the font size (12 sp), so lines get no extra leading.
 */
val Typography.text: TextStyle
    get() =
        TextStyle(
            fontWeight = FontWeight.Black,
            fontSize = 12.sp,
            lineHeight = 12.sp,
            fontFamily = icaRubrikFamily,
        )

val Typography.textSuffix: TextStyle
    get() =
        TextStyle(
            fontWeight = FontWeight.ExtraBold,
            fontSize = 10.sp,
            lineHeight = 12.sp,
            fontFamily = icaTextFamily,
        )

val Typography.gift: TextStyle
    get() =
        TextStyle(
            fontWeight = FontWeight.Black,
            fontSize = 20.sp,
            lineHeight = 28.sp,
            fontFamily = icaRubrikFamily,
        )

val Typography.notValidInStore: TextStyle
    get() = TextStyle(
        fontWeight = FontWeight.Black,
        fontSize = fontSizeS,
        fontFamily = icaTextFamily,
    )

/**
 * Slots that are not passed here, subtitle2 and overline, keep Material's default styles. h4 and
 * body1 share the size (16 sp) and line height (22 sp) and differ only in weight.
 */
val mssTypography =
    Typography(
        h1 =
            TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = FontSizeL,
                fontFamily = icaRubrikFamily,
            ),
        h2 =
            TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = fontSizeM,
                fontFamily = icaRubrikFamily,
            ),
        h3 =
            TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = fontSizeM,
                fontFamily = icaRubrikFamily,
            ),
        h4 =
            TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = fontSizeSM,
                fontFamily = icaTextFamily,
                lineHeight = DefaultLineHeight,
            ),
        h5 =
            TextStyle(
                fontWeight = FontWeight.Black,
                fontSize = fontSizeS,
                fontFamily = icaTextFamily,
            ),
        h6 =
            TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = fontSizeS,
                fontFamily = icaTextFamily,
            ),
        button =
            TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = fontSizeSM,
                fontFamily = icaTextFamily,
                lineHeight = 21.sp,
            ),
        caption =
            TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = fontSizeSM,
                fontStyle = FontStyle.Italic,
                fontFamily = icaTextFamily,
            ),
        body1 =
            TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = fontSizeSM,
                fontFamily = icaTextFamily,
                lineHeight = DefaultLineHeight,
            ),
        body2 =
            TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = fontSizeS,
                fontFamily = icaTextFamily,
                lineHeight = DefaultLineHeight,
            ),
        subtitle1 =
            TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = FontSizeXS,
                fontFamily = icaTextFamily,
            ),
    )
