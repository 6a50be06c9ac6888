/*
 * Font sizes in sp for six text families (action, body, display, heading, preamble, prefix), each
 * listed from its smallest to largest step.
 */
package se.valsanix.ids.foundation.typography

import androidx.compose.ui.unit.sp

object FontSizes {
    val actionXSmallFontSize = 12.sp
    val actionSmallFontSize = 14.sp
    val actionMediumFontSize = 16.sp
    val actionLargeFontSize = 20.sp
    val actionXLargeFontSize = 24.sp

    val body2XSmallFontSize = 10.sp
    val bodyXSmallFontSize = 12.sp
    val bodySmallFontSize = 14.sp
    val bodyMediumFontSize = 16.sp
    val bodyLargeFontSize = 20.sp
    val bodyXLargeFontSize = 24.sp

    val displaySmallFontSize = 48.sp
    val displayMediumFontSize = 56.sp
    val displayLargeFontSize = 64.sp

    /**
     * A step name does not fix a size across families: Small is 14.sp for body but 20.sp for
     * heading, so pick by family and step together.
     */
    val heading2XSmallFontSize = 14.sp
    val headingXSmallFontSize = 16.sp
    val headingSmallFontSize = 20.sp
    val headingMediumFontSize = 24.sp
    val headingLargeFontSize = 32.sp
    val headingXLargeFontSize = 40.sp

    val preambleXSmallFontSize = 14.sp
    val preambleSmallFontSize = 16.sp
    val preambleMediumFontSize = 20.sp
    val preambleLargeFontSize = 24.sp
    val preambleXLargeFontSize = 32.sp

    val prefixSmallFontSize = 16.sp
    val prefixMediumFontSize = 20.sp
    val prefixLargeFontSize = 24.sp
}
