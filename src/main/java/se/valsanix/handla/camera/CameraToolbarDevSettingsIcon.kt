/*
 * Draws the Build icon, tinted with the caller's color, for the toolbar's developer settings
 * button. It is internal, so only this module can use it.
 */
package se.valsanix.handla.camera

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun CameraToolbarDevSettingsIcon(
    devSettingsIconColor: Color
) {
    Icon(
        imageVector = Icons.Sharp.Build,
        contentDescription = "",
        tint = devSettingsIconColor
    )
}
