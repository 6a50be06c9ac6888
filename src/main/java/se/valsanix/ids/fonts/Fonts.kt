/*
 * Declares font families that map bundled font resources to weights, so text styles can choose a
 * face by FontWeight.
 */
package se.valsanix.ids.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import se.valsanix.ids.foundation.R

/**
 * The black face is registered at both W500 and W800; Compose resolves weights that are not listed
 * to one of the registered faces.
 */
val icaTextFamily =
    FontFamily(
        Font(R.font.ica_text_light, FontWeight.W300),
        Font(R.font.ica_text_regular, FontWeight.W400),
        Font(R.font.ica_text_black, FontWeight.W500),
        Font(R.font.ica_text_bold, FontWeight.W600),
        Font(R.font.ica_text_black, FontWeight.W800)
    )

val icaRubrikFamily =
    FontFamily(
        Font(R.font.ica_rubrik_regular, FontWeight.W300),
        Font(R.font.ica_rubrik_medium, FontWeight.W400),
        Font(R.font.ica_rubrik_black, FontWeight.W500),
        Font(R.font.ica_rubrik_bold, FontWeight.W600)
    )

/**
 * With a single face, every weight requested from this family resolves to the black file.
 */
val icaRubrikFamilyBlack = FontFamily(Font(R.font.ica_rubrik_black, FontWeight.W500))

/**
 * Uses the named weights Normal, Bold and Black (400, 700, 900) rather than the numeric ones
 * above.
 */
val icaTextPSFamily =
    FontFamily(
        Font(R.font.ica_text_regular, FontWeight.Normal),
        Font(R.font.ica_text_bold, FontWeight.Bold),
        Font(R.font.ica_text_black, FontWeight.Black)
    )
