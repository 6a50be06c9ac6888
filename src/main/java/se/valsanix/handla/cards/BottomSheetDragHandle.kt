package se.valsanix.handla.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.valsanix.handla.compose.Colors

/**
 * The single rounded bar at the top of a bottom sheet; its size comes from the caller's modifier.
 * Decorative, so it has no semantics.
 */
@Composable
fun BottomSheetDragHandle(modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(Colors.icaGreyLight, RoundedCornerShape(percent = 50)))
}
