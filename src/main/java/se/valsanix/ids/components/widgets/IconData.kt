/*
 * Pairs a painter with the color used to tint it.
 */
package se.valsanix.ids.components.widgets

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

data class IconData(
    val painter: Painter,
    val tintColor: Color,
)
