/*
 * Builds dropdown menu item content: one full-width, end-aligned text line in the theme's h4 style
 * and primary foreground color.
 */
package se.valsanix.mss.ui.common.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.ui.theme.mssTypography

/**
 * The RowScope receiver lets the lambda fill a row-content slot, and the full width is what lets
 * End alignment push the text to the right edge.
 */
private fun dropDownMenuItemText(
    colors: IcaColors,
    itemText: String
): @Composable RowScope.() -> Unit = {
    Text(
        text = itemText,
        style = mssTypography.h4,
        lineHeight = 18.sp,
        color = colors.foregroundPrimary,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.End
    )
}
