/*
 * Draws a left-arrow back icon tinted with the palette's primary link colour.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.valsanix.handla.R
import se.valsanix.ids.foundation.colors.IcaColors

@Composable
fun ToolbarBackIcon(colors: IcaColors) {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_left),
        contentDescription = "Backa",
        tint = colors.linkPrimaryDefault
    )
}
