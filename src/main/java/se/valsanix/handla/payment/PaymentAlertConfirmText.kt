/*
 * Renders the stored confirm label as red Material 3 text, invoked as a button's row content with
 * its RowScope passed in.
 */
package se.valsanix.handla.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import se.valsanix.handla.compose.Colors

internal class PaymentAlertConfirmText(private val confirmText: String) {
    @Composable
    operator fun invoke(textButtonScope: RowScope) {
        Text(text = confirmText, color = Colors.icaRed)
    }
}
