/*
 * Draws the sheet's close handle with 8 dp of top padding. Tapping it passes onDismiss to
 * hideSheet through ModifyCollectionSheetHandleDismiss.
 */
package se.valsanix.handla.recipes.modifycollection

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.ui.CloseSheetHandle

internal class ModifyCollectionSheetHandle(
    private val hideSheet: (() -> Unit) -> Unit,
    private val onDismiss: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CloseSheetHandle(
            modifier = Modifier.padding(top = 8.dp),
            onClick = remember(hideSheet, onDismiss) {
                ModifyCollectionSheetHandleDismiss(hideSheet, onDismiss)
            },
        )
    }
}
