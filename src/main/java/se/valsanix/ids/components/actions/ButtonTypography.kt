package se.valsanix.ids.components.actions

import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.LineHeights

/**
 * Exhaustive over Size, so adding a Size entry won't compile until it is mapped here.
 */
internal fun Size.getTypographyLineHeight() =
    when (this) {
        Size.SMALL -> LineHeights.actionSmallLineHeight_XSAIIZE
        // MEDIUM and LARGE share the medium token; keep this grouping matched in
        // getTypographyFontSize.
        Size.MEDIUM, Size.LARGE -> LineHeights.actionMediumLineHeight_XSAIIZE
        Size.XLARGE -> LineHeights.actionLargeLineHeight_XSAIIZE
        Size.XSMALL -> LineHeights.actionXSmallLineHeight_XSAIIZE
    }

internal fun Size.getTypographyFontSize() =
    when (this) {
        Size.SMALL -> FontSizes.actionSmallFontSize_XSAIIZE
        Size.MEDIUM, Size.LARGE -> FontSizes.actionMediumFontSize_XSAIIZE
        Size.XLARGE -> FontSizes.actionLargeFontSize_XSAIIZE
        Size.XSMALL -> FontSizes.actionXSmallFontSize_XSAIIZE
    }
