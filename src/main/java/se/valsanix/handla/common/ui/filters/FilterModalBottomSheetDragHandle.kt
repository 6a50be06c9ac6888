/*
 * Composable lambda that draws the single drag-handle drawable, inset 8 dp from the top and at
 * least 36 by 5 dp. It is held as a value so it can fill any @Composable () -> Unit slot.
 */
package se.valsanix.handla.common.ui.filters

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R

internal val filterModalBottomSheetDragHandle: @Composable () -> Unit = {
    val modifier = Modifier
        .padding(top = 8.dp)
        .sizeIn(minWidth = 36.dp, minHeight = 5.dp)
    Image(painter = painterResource(id = R.drawable.drag_handle_single), contentDescription = null, modifier = modifier)
}
