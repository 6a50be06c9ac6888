/*
 * Shows a fixed bold 20sp "OK" label inside a row, tinted with the theme's accent color.
 */
package se.valsanix.ids.colorpicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import se.valsanix.ids.foundation.colors.IcaColors

@Composable
internal fun RowScope.OkLabel(colors: IcaColors) {
    Text(
        text = "OK",
        color = colors.accent,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
    )
}
