/*
 * Draws the barcode drawable as a 24dp icon tinted with constantWhite from the given IcaColors;
 * being a composable function type, an instance fits any @Composable () -> Unit slot.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.R

internal class TopAppBarScanIcon(private val colors: IcaColors) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_barcode),
            contentDescription = "Click-to-scan",
            modifier = Modifier.size(24.dp),
            tint = colors.constantWhite
        )
    }
}
