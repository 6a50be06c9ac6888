/*
 * Holds an ImageVector as a composable function object for a composable lambda slot; invoking it
 * draws the vector as a 24 dp red-tinted icon.
 */
package se.valsanix.handla.payment

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.Colors

private class PaymentTopBarLeadingImageContent(
    private val icon: ImageVector
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Colors.icaRed
        )
    }
}
