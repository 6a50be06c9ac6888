/*
 * Defines the app's font families and Material Typography sets as singleton values, built once
 * when the object is first used, in declaration order. Each FontFamily maps a FontWeight to a font
 * resource. The Typography sets and extension styles pick a family and a weight, and Compose then
 * resolves each requested weight to a registered file, falling back to a neighbouring weight when
 * no exact entry exists. The extension styles are members of the object, so callers need
 * ComposableFonts in scope, for example through with(ComposableFonts) or by importing the member.
 */
package se.valsanix.handla.compose

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R

// Brand and UI (icaRubrik, icaText, icaHand)
object ComposableFonts {
    /**
     * Registers only the black Rubrik file, at W500, so every weight requested from this family
     * renders with that one file.
     */
    val icaRubrikFamilyBlack =
        FontFamily(
            Font(
                R.font.ica_rubrik_black,
                FontWeight.W500,
            ),
        )

    /**
     * Weights do not follow the file names in order: W500 is the black file and W600 the bold one,
     * so typography.h1 (W500) renders black and h2 (W600) renders bold. Weights with no entry
     * resolve to a neighbour. For a W700 request, as in aboutStoreTypography, Compose's matching
     * looks heavier first above W500, finds nothing, and falls back to W600, the bold file.
     */
    val icaRubrikFamily =
        FontFamily(
            Font(
                R.font.ica_rubrik_regular,
                FontWeight.W300,
            ),
            Font(
                R.font.ica_rubrik_medium,
                FontWeight.W400,
            ),
            Font(
                R.font.ica_rubrik_black,
                FontWeight.W500,
            ),
            Font(
                R.font.ica_rubrik_bold,
                FontWeight.W600,
            ),
        )

    /**
     * Holds one file, bold at W700, so any weight asked of this family resolves to it.
     */
    val icaTextFamilyTemp =
        FontFamily(
            Font(
                R.font.ica_text_bold,
                FontWeight.W700,
            ),
        )

    /**
     * The black file is registered twice, at W500 and W800, with bold between them at W600. A W700
     * request, as in aboutStoreTypography.body1, has no exact entry and resolves heavier first, to
     * W800, so it renders with the black file rather than the bold one. errorCardTitle's
     * FontWeight(600) equals W600 and gets the bold file.
     */
    val icaTextFamily =
        FontFamily(
            Font(
                R.font.ica_text_light,
                FontWeight.W300,
            ),
            Font(
                R.font.ica_text_regular,
                FontWeight.W400,
            ),
            Font(
                R.font.ica_text_black,
                FontWeight.W500,
            ),
            Font(
                R.font.ica_text_bold,
                FontWeight.W600,
            ),
            Font(
                R.font.ica_text_black,
                FontWeight.W800,
            ),
        )

    /**
     * Uses the named weights Normal (400), Medium (500), Bold (700) and Black (900), so each file
     * sits at the standard value for its name, unlike in icaRubrikFamily.
     */
    val icaRubrikPSFamily =
        FontFamily(
            Font(
                R.font.ica_rubrik_regular,
                FontWeight.Normal,
            ),
            Font(
                R.font.ica_rubrik_medium,
                FontWeight.Medium,
            ),
            Font(
                R.font.ica_rubrik_bold,
                FontWeight.Bold,
            ),
            Font(
                R.font.ica_rubrik_black,
                FontWeight.Black,
            ),
        )

    /**
     * Has no Medium or ExtraBold entry. The ExtraBold (W800) requested by digitsPrefixSuffix,
     * textSuffix and digitsPrefixSuffixCompact resolves heavier, to Black (W900), and renders with
     * the black text file.
     */
    val icaTextPSFamily =
        FontFamily(
            Font(
                R.font.ica_text_regular,
                FontWeight.Normal,
            ),
            Font(
                R.font.ica_text_bold,
                FontWeight.Bold,
            ),
            Font(
                R.font.ica_text_black,
                FontWeight.Black,
            ),
        )

    /**
     * A single regular file at W300; every weight requested from this family resolves to it.
     */
    val icaHandFamily =
        FontFamily(
            Font(
                R.font.ica_hand_regular,
                FontWeight.W300,
            ),
        )

    /**
     * Material Typography slots not passed here (h4 to h6, caption, button, overline) keep the
     * library defaults, including its default font family. In icaRubrikFamily, h1 at W500 maps to
     * the black file, h2 at W600 to bold, and h3 at W300 to regular. In icaTextFamily, body1 at
     * W500 gets black, body2 at W600 bold, subtitle1 at W300 light, and subtitle2 at W400 regular.
     * These families must stay declared above this set, because the object initialises its
     * properties in declaration order.
     */
    val typography =
        Typography(
            h1 =
                TextStyle(
                    fontWeight = FontWeight.W500,
                    fontSize = 18.sp,
                    fontFamily = icaRubrikFamily,
                ),
            h2 =
                TextStyle(
                    fontWeight = FontWeight.W600,
                    fontSize = 18.sp,
                    fontFamily = icaRubrikFamily,
                ),
            h3 =
                TextStyle(
                    fontWeight = FontWeight.W300,
                    fontSize = 18.sp,
                    fontFamily = icaRubrikFamily,
                ),
            body1 =
                TextStyle(
                    fontFamily = icaTextFamily,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                ),
            body2 =
                TextStyle(
                    fontFamily = icaTextFamily,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                ),
            subtitle1 =
                TextStyle(
                    fontFamily = icaTextFamily,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W300,
                ),
            subtitle2 =
                TextStyle(
                    fontFamily = icaTextFamily,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                ),
        )

    /**
     * Sets only h1, h2, body1 and body2 from the PS families, leaving every other slot at the
     * Material default. Bold resolves exactly to the bold Rubrik file, and Normal resolves to the
     * regular text file.
     */
    val typographyBonus =
        Typography(
            h1 =
                TextStyle(
                    fontFamily = icaRubrikPSFamily,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                ),
            h2 =
                TextStyle(
                    fontFamily = icaRubrikPSFamily,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                ),
            body1 =
                TextStyle(
                    fontFamily = icaTextPSFamily,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                ),
            body2 =
                TextStyle(
                    fontFamily = icaTextPSFamily,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                ),
        )

    // Styles for the store information screen, with explicit colors and line heights
    val aboutStoreTypography =
        Typography(
            h1 =
                TextStyle(
                    fontFamily = icaRubrikFamily,
                    fontWeight = FontWeight.W700,
                    fontSize = 20.sp,
                    lineHeight = 28.sp,
                    color = Colors.icaGreyDark,
                ),
            h2 =
                TextStyle(
                    fontFamily = icaRubrikFamily,
                    fontWeight = FontWeight.W700,
                    fontSize = 20.sp,
                    lineHeight = 28.sp,
                    color = Colors.icaBrownDark,
                ),
            subtitle1 =
                TextStyle(
                    fontFamily = icaRubrikFamily,
                    fontWeight = FontWeight.W400,
                    fontSize = 18.sp,
                    lineHeight = 22.sp,
                    letterSpacing = (-0.41).sp,
                    color = Colors.icaGreyDark,
                    textAlign = TextAlign.Center,
                ),
            subtitle2 =
                TextStyle(
                    fontFamily = icaTextFamily,
                    fontWeight = FontWeight.W400,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    color = Colors.icaGreyDark,
                ),
            body1 =
                TextStyle(
                    fontFamily = icaTextFamily,
                    fontWeight = FontWeight.W700,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    color = Colors.icaSecondaryTextCtaLink,
                ),
            body2 =
                TextStyle(
                    fontFamily = icaTextFamily,
                    fontWeight = FontWeight.W400,
                    fontSize = 16.sp,
                    lineHeight = 28.sp,
                    color = Colors.icaGreyDark,
                ),
        )

    /**
     * Like the other extension styles, the getter ignores its Typography receiver and builds a new
     * TextStyle on each read, so the same style comes back whichever Typography it is called on.
     * Black matches the W900 entry of icaRubrikPSFamily exactly.
     */
    val Typography.digitsKr: TextStyle
        get() =
            TextStyle(
                fontFamily = icaRubrikPSFamily,
                fontWeight = FontWeight.Black,
                fontSize = 28.sp,
                lineHeight = 10.sp,
                textAlign = TextAlign.Center,
            )

    /**
     * Uses the same family, weight and centring as digitsKr, at 20.sp with a 24.sp line height.
     */
    val Typography.digitsOre: TextStyle
        get() =
            TextStyle(
                fontFamily = icaRubrikPSFamily,
                fontWeight = FontWeight.Black,
                fontSize = 20.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
            )

    /**
     * Black Rubrik PS at 12.sp, with line height equal to font size. It sets no textAlign, so
     * alignment comes from where the style is used.
     */
    val Typography.text: TextStyle
        get() =
            TextStyle(
                fontFamily = icaRubrikPSFamily,
                fontWeight = FontWeight.Black,
                fontSize = 12.sp,
                lineHeight = 12.sp,
            )

    /**
     * ExtraBold resolves to the black text file, as noted on icaTextPSFamily; the text is 12.sp on
     * a 14.sp line.
     */
    val Typography.digitsPrefixSuffix: TextStyle
        get() =
            TextStyle(
                fontFamily = icaTextPSFamily,
                fontWeight = FontWeight.ExtraBold,
                fontSize = 12.sp,
                lineHeight = 14.sp,
            )

    /**
     * Differs from digitsPrefixSuffix only in size: 10.sp on a 12.sp line.
     */
    val Typography.textSuffix: TextStyle
        get() =
            TextStyle(
                fontFamily = icaTextPSFamily,
                fontWeight = FontWeight.ExtraBold,
                fontSize = 10.sp,
                lineHeight = 12.sp,
            )

    /**
     * Shares the 10.sp size of textSuffix but keeps the 14.sp line height of digitsPrefixSuffix.
     */
    val Typography.digitsPrefixSuffixCompact: TextStyle
        get() =
            TextStyle(
                fontFamily = icaTextPSFamily,
                fontWeight = FontWeight.ExtraBold,
                fontSize = 10.sp,
                lineHeight = 14.sp,
            )

    /**
     * Black Rubrik PS at 20.sp on a 28.sp line. Like the other PS-based extension styles, it sets
     * no color, so text color comes from where it is used.
     */
    val Typography.gift: TextStyle
        get() =
            TextStyle(
                fontFamily = icaRubrikPSFamily,
                fontWeight = FontWeight.Black,
                fontSize = 20.sp,
                lineHeight = 28.sp,
            )

    // Toolbar header: Rubrik font with light weight
    val Typography.toolbarHeader: TextStyle
        get() =
            TextStyle(
                fontFamily = icaRubrikFamily,
                fontWeight = FontWeight.W300,
                fontSize = 20.sp,
                lineHeight = 28.sp,
                color = Colors.icaGreyDark,
            )

    // Error card title: 16/SemiBold, centered
    val Typography.errorCardTitle: TextStyle
        get() =
            TextStyle(
                fontFamily = icaTextFamily,
                fontWeight = FontWeight(600),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                color = Colors.icaGreyDark,
                textAlign = TextAlign.Center,
            )

    /**
     * Fills only h1, h4 and subtitle1. h4 and subtitle1 are identical (W400, 16.sp, the regular
     * text file), while h1 at W600 gets the bold text file.
     */
    val snackBarTypography =
        Typography(
            h1 =
                TextStyle(
                    fontFamily = icaTextFamily,
                    fontWeight = FontWeight.W600,
                    fontSize = 16.sp,
                ),
            h4 =
                TextStyle(
                    fontFamily = icaTextFamily,
                    fontWeight = FontWeight.W400,
                    fontSize = 16.sp,
                ),
            subtitle1 =
                TextStyle(
                    fontFamily = icaTextFamily,
                    fontWeight = FontWeight.W400,
                    fontSize = 16.sp,
                ),
        )
}
