/*
 * Turns a Mode into a dark flag, reading the device setting only for System.
 */
package se.valsanix.mss.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

@Composable
fun Mode.isDarkMode() = when (this) {
    Mode.Light -> false
    Mode.Dark -> true
    Mode.System -> isSystemInDarkTheme()
}
