/*
 * Draws a button label as plain text in the app's red color, as the RowScope content lambda that a
 * Compose button takes.
 */
package se.valsanix.handla.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import se.valsanix.handla.compose.Colors

class QrCodeButtonText(
    private val buttonText: String
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun RowScope.invoke() {
        Text(
            text = buttonText,
            color = Colors.icaRed
        )
    }

}
