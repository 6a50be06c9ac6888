/*
 * Renders a fixed label as an h4 text that fills the row's width and is aligned to its end edge.
 */
package se.valsanix.handla.utils.debugsettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import se.valsanix.handla.compose.ComposableFonts

internal class DropDownMenuItemText(
    private val itemText: String,
) {

    /**
     * As a member extension on RowScope, it can only be called with both an instance of this class
     * and a row receiver in scope, for example with(item) { Content() } inside a Row content
     * lambda.
     */
    @Composable
    fun RowScope.Content() {
        Text(
            text = itemText,
            modifier = Modifier.fillMaxWidth(),
            style = ComposableFonts.typography.h4,
            textAlign = TextAlign.End,
        )
    }
}
