/*
 * Shared sizes, shapes and a padding modifier for buttons and bottom navigation, kept in one
 * place.
 */
package se.valsanix.ids.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.dp

val buttonHeightDefault = 48.dp
val buttonHorizontalPadding = 20.dp
val ButtonPaddingHorizontalDefault = 16.dp

val BottomNavHeight = 56.dp
val TextIconSpacing = 2.dp

/**
 * Pivot at the left edge and vertical centre, so scaling keeps the label pinned to its start.
 */
val BottomNavLabelTransformOrigin = TransformOrigin(0f, 0.5f)
/**
 * Percent corners: 50 fully rounds both ends at any height.
 */
val BottomNavIndicatorShape = RoundedCornerShape(50)

val BottomNavigationItemPadding = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
