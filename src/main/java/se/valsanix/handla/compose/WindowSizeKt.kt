/*
 * Reads the screen width in dp from the current configuration and classifies it as Phone or
 * Tablet.
 */
package se.valsanix.handla.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

private const val MAX_PHONE_WIDTH = 600

@Composable
fun rememberWindowSize(): WindowSize {
    val configuration = LocalConfiguration.current
    val screenWidth = remember(configuration) { mutableStateOf(configuration.screenWidthDp) }

    val windowType = getScreenWidth(screenWidth.value)

    return WindowSize(
        width = windowType,
    )
}

fun getScreenWidth(width: Int): WindowType {
    // The cutoff is exclusive, so a width of 599 is Phone and 600 is Tablet.
    return if (width < MAX_PHONE_WIDTH) WindowType.Phone else WindowType.Tablet
}
