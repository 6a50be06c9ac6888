package se.valsanix.ids.foundation.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import se.valsanix.ids.fonts.icaTextFamily

/**
 * Text styles of the ICA Text family, named by weight and body size (SM = small, XXS = 2XSmall).
 */
object IcaTextStyles {
    val TextRegularSMBold = TextStyle(
        fontFamily = icaTextFamily,
        fontWeight = FontWeight.Bold,
        fontSize = FontSizes.bodySmallFontSize,
        lineHeight = LineHeights.bodySmallLineHeight,
    )
    val TextRegularXXS = TextStyle(
        fontFamily = icaTextFamily,
        fontWeight = FontWeight.Normal,
        fontSize = FontSizes.body2XSmallFontSize,
        lineHeight = LineHeights.body2XSmallLineHeight,
    )
}
