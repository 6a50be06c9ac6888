package se.valsanix.ids.extensions

import androidx.compose.ui.graphics.Color
import se.valsanix.ids.common.models.color.RGBA

fun Color.toRgba(): RGBA {
    // Channels stay Compose's 0..1 floats; only alpha is widened to Double.
    return RGBA(red = red, green = green, blue = blue, alpha = alpha.toDouble())
}
