/*
 * Holds the font size and line height for each button size tier, and the Typography lookups read
 * these values.
 */
package se.valsanix.ids.components

import androidx.compose.ui.unit.sp

object Variables {
    val TypographyButtonXSFontSize = 12.sp
    val TypographyButtonXSLineHeight = 16.sp
    /**
     * The S, M and L tiers share a 16sp font size and differ only in line height: 20, 24 and 24sp.
     */
    val TypographyButtonSFontSize = 16.sp
    val TypographyButtonSLineHeight = 20.sp
    val TypographyButtonMFontSize = 16.sp
    val TypographyButtonMLineHeight = 24.sp
    val TypographyButtonLFontSize = 16.sp
    val TypographyButtonLLineHeight = 24.sp
    val TypographyButtonXLFontSize = 20.sp
    val TypographyButtonXLLineHeight = 28.sp
}
