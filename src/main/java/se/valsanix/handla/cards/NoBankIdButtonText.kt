/*
 * Shows a button label inside a Row as plain text coloured Colors.icaRed.
 */
package se.valsanix.handla.cards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import se.valsanix.handla.compose.Colors

internal class NoBankIdButtonText(
    private val buttonText: String,
) {

    @Composable
    internal fun RowScope.Content() {
        Text(text = buttonText, color = Colors.icaRed)
    }
}
