package se.valsanix.handla.utils.debugsettings.components

import androidx.compose.ui.graphics.Color

/**
 * Container and content colors; only this module can construct one.
 */
data class MicroButtonColorsDefault internal constructor(
    val containerColor: Color,
    val contentColor: Color
)
