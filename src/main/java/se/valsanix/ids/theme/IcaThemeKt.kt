/*
 * Supplies the palette to composable content: IcaTheme turns a ThemeMode into light or dark
 * colors, provides them through icaColors and wraps the content in ColorInspectionWrapper.
 */
@file:JvmName("IcaThemeKt")

package se.valsanix.ids.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import se.valsanix.ids.colorpicker.ColorInspectionWrapper
import se.valsanix.ids.colorpicker.ColorInspector
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.theme.ThemeMode.Companion.isInDarkMode

/**
 * A static local, so changing the provided value recomposes everything below the provider; a read
 * with no provider gets the light colors.
 */
public val icaColors: ProvidableCompositionLocal<IcaColors> =
    staticCompositionLocalOf { ThemeSelect.getThemedColors(isDarkMode = false) }

/**
 * Delegates with inspection taken from ColorInspector.isInspectionEnabled, the same value the
 * overload below uses by default.
 */
@Composable
public fun IcaTheme(
    themeMode: ThemeMode,
    content: @Composable () -> Unit
) = IcaTheme(
    themeMode,
    enableColorInspection = ColorInspector.isInspectionEnabled,
    content = content
)

@Composable
public fun IcaTheme(
    themeMode: ThemeMode,
    enableColorInspection: Boolean = ColorInspector.isInspectionEnabled,
    content: @Composable () -> Unit
) {
    // Dark mode is resolved on each recomposition, so SYSTEM follows the device setting.
    ProvideIcaColors(
        colors = ThemeSelect.getThemedColors(isDarkMode = themeMode.isInDarkMode()),
        content = {
            ColorInspectionWrapper(
                enabled = enableColorInspection,
                content = { content() }
            )
        }

    )
}

@Composable
public fun ProvideIcaColors(
    colors: IcaColors,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        icaColors provides colors,
        content = content
    )
}
