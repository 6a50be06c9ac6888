/*
 * Renders the stored decline label as red Material 3 text, invoked as a button's row content with
 * its RowScope passed in.
 */
package se.valsanix.handla.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import se.valsanix.handla.compose.Colors

internal class PaymentAlertDeclineText(private val declineText: String) {
    @Composable
    operator fun invoke(textButtonScope: RowScope) {
        Text(text = declineText, color = Colors.icaRed)
    }
}
