/*
 * Font weights as Compose FontWeight constants, one val per family and step, covering the same six
 * families and steps as the font sizes. Within each family the weight is the same at every step
 * except heading.
 */
package se.valsanix.ids.foundation.typography

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    val actionXLargeFontWeight = FontWeight.Bold
    val actionLargeFontWeight = FontWeight.Bold
    val actionMediumFontWeight = FontWeight.Bold
    val actionSmallFontWeight = FontWeight.Bold
    val actionXSmallFontWeight = FontWeight.Bold

    val bodyXLargeFontWeight = FontWeight.Normal
    val bodyLargeFontWeight = FontWeight.Normal
    val bodyMediumFontWeight = FontWeight.Normal
    val bodySmallFontWeight = FontWeight.Normal
    val bodyXSmallFontWeight = FontWeight.Normal
    val body2XSmallFontWeight = FontWeight.Normal

    val displayLargeFontWeight = FontWeight.Black
    val displayMediumFontWeight = FontWeight.Black
    val displaySmallFontWeight = FontWeight.Black

    /**
     * Heading splits by step: Medium, Small and XSmall are Bold, while XLarge, Large and 2XSmall
     * are Black, so the smallest heading step is heavier than the three steps above it.
     */
    val headingMediumFontWeight = FontWeight.Bold
    val headingSmallFontWeight = FontWeight.Bold
    val headingXSmallFontWeight = FontWeight.Bold
    val headingXLargeFontWeight = FontWeight.Black
    val headingLargeFontWeight = FontWeight.Black
    val heading2XSmallFontWeight = FontWeight.Black

    val preambleXLargeFontWeight = FontWeight.Light
    val preambleLargeFontWeight = FontWeight.Light
    val preambleMediumFontWeight = FontWeight.Light
    val preambleSmallFontWeight = FontWeight.Light
    val preambleXSmallFontWeight = FontWeight.Light

    val prefixLargeFontWeight = FontWeight.Normal
    val prefixMediumFontWeight = FontWeight.Normal
    val prefixSmallFontWeight = FontWeight.Normal
}
