/*
 * Draws a white icon showing the flash as on or off, chosen by the flag fixed at construction.
 */
package se.valsanix.handla.camera

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors

class FlashIconContent(private val isFlashOn: Boolean) {
    @Composable
    fun Content() {
        Icon(
            painter = painterResource(
                if (isFlashOn) {
                    R.drawable.ic_flash_on_black_24dp
                } else {
                    R.drawable.ic_flash_off_black_24dp
                }
            ),
            contentDescription = "",
            tint = Colors.icaWhite
        )
    }
}
