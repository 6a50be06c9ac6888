package se.valsanix.handla.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A blank gap of the given size, in a row or a column. */
@Composable
fun getSpace(size: Dp) {
    Spacer(modifier = Modifier.size(size))
}
