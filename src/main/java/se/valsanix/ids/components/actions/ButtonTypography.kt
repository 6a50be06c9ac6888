/*
 * Maps a button Size to the line height and font size of its label text. Both functions group
 * sizes the same way, so each size gets a matching pair.
 */
package se.valsanix.ids.components.actions

import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.LineHeights

/**
 * Buttons come in XSMALL to XLARGE only; any other Size throws, as in Buttons.getButtonHeight.
 */
internal fun Size.getTypographyLineHeight() =
    when (this) {
        Size.SMALL -> LineHeights.actionSmallLineHeight
        // LARGE has no typography step of its own and reuses the medium line height.
        Size.MEDIUM, Size.LARGE -> LineHeights.actionMediumLineHeight
        Size.XLARGE -> LineHeights.actionLargeLineHeight
        Size.XSMALL -> LineHeights.actionXSmallLineHeight
        else -> throw IllegalArgumentException("Invalid size: $this")
    }

/**
 * Keep this grouping in step with getTypographyLineHeight above.
 */
internal fun Size.getTypographyFontSize() =
    when (this) {
        Size.SMALL -> FontSizes.actionSmallFontSize
        Size.MEDIUM, Size.LARGE -> FontSizes.actionMediumFontSize
        Size.XLARGE -> FontSizes.actionLargeFontSize
        Size.XSMALL -> FontSizes.actionXSmallFontSize
        else -> throw IllegalArgumentException("Invalid size: $this")
    }
