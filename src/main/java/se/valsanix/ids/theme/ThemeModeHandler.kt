package se.valsanix.ids.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * Only System reads the device setting; Light and Dark ignore it.
 */
@Composable
fun isInDarkMode(themeMode: ThemeMode): Boolean =
    when (themeMode) {
        is ThemeMode.Light -> false
        is ThemeMode.Dark -> true
        is ThemeMode.System -> isSystemInDarkTheme()
    }
