/*
 * Modifier helpers that draw rounded borders and, optionally, a two-layer shadow; a helper that is
 * switched off returns the receiver unchanged. Both default to IcaCornerRadius.radiusMedium
 * corners.
 */
package se.valsanix.ids.common

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.theme.icaColors

/**
 * Adds the border only when hasBorder is true, so callers can chain it unconditionally.
 */
internal fun Modifier.borderToggleable(
    hasBorder: Boolean,
    borderWidth: Dp,
    borderColor: Color,
    radius: Dp = IcaCornerRadius.radiusMedium,
) = if (hasBorder) border(borderWidth, borderColor, RoundedCornerShape(radius)) else this

/**
 * Composable because it reads icaColors.current for the shadow colors; the border is drawn in both
 * branches, 1.dp when unselected and selectedWidth when selected.
 */
@Composable
internal fun Modifier.elevationBorderToggleable(
    elevated: Boolean,
    selected: Boolean,
    selectedWidth: Dp,
    borderColor: Color,
    radius: Dp = IcaCornerRadius.radiusMedium,
) = if (elevated) {
    // A strong 2.dp shadow and a subtle 4.dp shadow are stacked, both clipping to the same rounded
    // shape as the border.
    this.shadow(
        elevation = 2.dp,
        shape = RoundedCornerShape(radius),
        clip = true,
        ambientColor = icaColors.current.shadowsStrong,
        spotColor = icaColors.current.shadowsStrong,
    )
        .shadow(
            elevation = 4.dp,
            shape = RoundedCornerShape(radius),
            clip = true,
            ambientColor = icaColors.current.shadowsSubtle,
            spotColor = icaColors.current.shadowsSubtle,
        )
        .border(if (!selected) 1.dp else selectedWidth, borderColor, RoundedCornerShape(radius))
} else {
    border(if (!selected) 1.dp else selectedWidth, borderColor, RoundedCornerShape(radius))
}
