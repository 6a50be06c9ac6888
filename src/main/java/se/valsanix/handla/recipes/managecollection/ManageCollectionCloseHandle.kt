/*
 * Draws the sheet's close handle, padded 8dp from the top, and calls the given dismiss callback
 * when it is clicked.
 */
package se.valsanix.handla.recipes.managecollection

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.ui.CloseSheetHandle

@Composable
internal fun ManageCollectionCloseHandle(onDismiss: () -> Unit) {
    CloseSheetHandle(
        modifier = Modifier.padding(top = 8.dp),
        onClick = { onDismiss() },
    )
}
