/*
 * Maps a Size tier to the button font size and line height held in Variables. The two lookups are
 * kept separate but cover the same five tiers, so a size resolves to a matching pair.
 */
package se.valsanix.ids.components

import androidx.compose.ui.unit.TextUnit

import se.valsanix.ids.foundation.Size

fun getTypographyLineHeight(size: Size) : TextUnit {
    return when(size) {
        Size.XSMALL -> Variables.TypographyButtonXSLineHeight
        Size.SMALL -> Variables.TypographyButtonSLineHeight
        Size.MEDIUM -> Variables.TypographyButtonMLineHeight
        Size.LARGE -> Variables.TypographyButtonLLineHeight
        Size.XLARGE -> Variables.TypographyButtonXLLineHeight
        else -> {
            // This branch runs for any Size value outside the five listed tiers, and the call then
            // fails instead of returning a fallback value.
            throw IllegalArgumentException("Invalid size: $size")
        }
    }
}

/**
 * For example, Size.SMALL gives 16sp here and 20sp from getTypographyLineHeight.
 */
fun getTypographyFontSize(size: Size) : TextUnit {
    return when(size) {
        Size.XSMALL -> Variables.TypographyButtonXSFontSize
        Size.SMALL -> Variables.TypographyButtonSFontSize
        Size.MEDIUM -> Variables.TypographyButtonMFontSize
        Size.LARGE -> Variables.TypographyButtonLFontSize
        Size.XLARGE -> Variables.TypographyButtonXLFontSize
        else -> {
            throw IllegalArgumentException("Invalid size: $size")
        }
    }
}
