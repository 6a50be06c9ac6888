/*
 * Material shape scale for the theme, with rounded corners of 4, 12 and 35 dp for small, medium
 * and large components.
 */
package se.valsanix.common.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(35.dp)
)
