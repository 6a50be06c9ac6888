package se.valsanix.ids.extensions

import androidx.compose.ui.graphics.Color
import se.valsanix.ids.common.models.color.RGBA

fun Color.toRgba(): RGBA {
    // Channels stay on Compose's 0..1 scale, widened to Double.
    return RGBA(r = red.toDouble(), g = green.toDouble(), b = blue.toDouble(), alpha = alpha.toDouble())
}
