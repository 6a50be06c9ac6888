/*
 * Supplies a single fixed composable that draws the drag-handle image for the shopping list bottom
 * sheet.
 */
package se.valsanix.handla.stores.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R

object ComposableSingletonsShoppingListBottomSheetKt {
    /**
     * A null content description marks the handle as decorative, so accessibility services skip
     * it.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Image(painterResource(R.drawable.drag_handle_single), null, Modifier.padding(top = 5.dp))
    }
}
