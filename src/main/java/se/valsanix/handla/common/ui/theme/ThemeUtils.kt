/*
 * Theme helpers: a fixed cycle order, debug labels for raw mode values, and a composable that
 * renders content with ThemeViewModel's current mode.
 */
package se.valsanix.handla.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import se.valsanix.ids.theme.ThemeMode

/**
 * Any value other than -1, 1 or 2 throws.
 */
fun getDebugTranslation(mode: Int) = when (mode) {
    -1 -> "SYSTEM MODE"
    1 -> "LIGHT MODE"
    2 -> "DARK MODE"
    else -> throw IllegalArgumentException("Unknown Theme Mode: $mode")
}

/**
 * Cycles LIGHT to DARK to SYSTEM and back to LIGHT; toggleTheme relies on this order.
 */
fun getNextTheme(current: ThemeMode): ThemeMode = when (current) {
    is ThemeMode.LIGHT -> ThemeMode.DARK
    is ThemeMode.DARK -> ThemeMode.SYSTEM
    is ThemeMode.SYSTEM -> ThemeMode.LIGHT
}

@Composable
fun IcaTheme(
    model: ThemeViewModel = hiltViewModel(),
    content: @Composable (mode: ThemeMode) -> Unit,
) {
    // Recomposes on each themeMode change and passes the same mode to both the ids IcaTheme and
    // content.
    val themeMode by model.themeMode.collectAsState()
    se.valsanix.ids.theme.IcaTheme(themeMode) {
        content(themeMode)
    }
}
