/*
 * Declares three bundled font families and the Material typography built from them. Each Font
 * pairs a font resource with the weight it serves, so a TextStyle asking for a weight picks the
 * matching file. IcaRubrikFamily carries headings h1 to h3, while IcaTextFamily carries h4 through
 * caption. Sizes and line height come from the constants in Values.kt.
 */
package se.valsanix.common.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import se.valsanix.common.ui.R

/**
 * Weights without a file here, such as Medium, resolve to the nearest registered face.
 */
val IcaTextFamily: FontFamily = FontFamily(
    Font(R.font.ica_text_regular, FontWeight.Normal),
    Font(R.font.ica_text_black, FontWeight.Black),
    Font(R.font.ica_text_bold, FontWeight.Bold)
)

val IcaRubrikFamily: FontFamily = FontFamily(
    Font(R.font.ica_rubrik_black, FontWeight.Black),
    Font(R.font.ica_rubrik_bold, FontWeight.Bold),
    Font(R.font.ica_rubrik_medium, FontWeight.Medium),
    Font(R.font.ica_rubrik_regular, FontWeight.Normal)
)

/**
 * Only a regular face is registered, so any requested weight is matched to this one file.
 */
val IcaHandFamily: FontFamily = FontFamily(
    Font(R.font.ica_hand_regular, FontWeight.Normal)
)

/**
 * Typography styles not set here keep Material defaults. h4, body1 and body2 pair a 14 or 16 sp
 * size with a 26 sp line height, which gives airy multi-line text. caption sets italic but no
 * weight, and IcaTextFamily has no italic file, so the slant is synthesized.
 */
val IcaTypography = Typography(
    h1 = TextStyle(
        fontSize = FontSizeL,
        fontWeight = FontWeight.Bold,
        fontFamily = IcaRubrikFamily,
    ),

    h2 = TextStyle(
        fontSize = FontSizeM,
        fontWeight = FontWeight.Bold,
        fontFamily = IcaRubrikFamily,
    ),

    h3 = TextStyle(
        fontSize = FontSizeM,
        fontWeight = FontWeight.Normal,
        fontFamily = IcaRubrikFamily,
    ),

    h4 = TextStyle(
        fontSize = FontSizeSM,
        fontWeight = FontWeight.Bold,
        fontFamily = IcaTextFamily,
        lineHeight = DefaultLineHeight
    ),

    h5 = TextStyle(
        fontSize = FontSizeS,
        fontWeight = FontWeight.Black,
        fontFamily = IcaTextFamily,
    ),

    h6 = TextStyle(
        fontSize = FontSizeS,
        fontWeight = FontWeight.Bold,
        fontFamily = IcaTextFamily,
    ),

    subtitle1 = TextStyle(
        fontSize = FontSizeXS,
        fontWeight = FontWeight.Normal,
        fontFamily = IcaTextFamily,
    ),

    body1 = TextStyle(
        fontSize = FontSizeSM,
        fontWeight = FontWeight.Normal,
        fontFamily = IcaTextFamily,
        lineHeight = DefaultLineHeight
    ),

    body2 = TextStyle(
        fontSize = FontSizeS,
        fontWeight = FontWeight.Normal,
        fontFamily = IcaTextFamily,
        lineHeight = DefaultLineHeight
    ),

    button = TextStyle(
        fontSize = FontSizeSM,
        fontWeight = FontWeight.Bold,
        fontFamily = IcaTextFamily,
    ),

    caption = TextStyle(
        fontSize = FontSizeSM,
        fontStyle = FontStyle.Italic,
        fontFamily = IcaTextFamily,
    ),
)
