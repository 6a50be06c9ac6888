/*
 * Maps the dark-mode flag to one of two fixed token palettes; both IcaTheme and the icaColors
 * default go through it.
 */
package se.valsanix.ids.theme

import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.foundation.colors.IcaColorsDarkTokens
import se.valsanix.ids.foundation.colors.IcaColorsLightTokens

internal object ThemeSelect {
    fun getThemedColors(isDarkMode: Boolean): IcaColors = when(isDarkMode) {
        true -> IcaColorsDarkTokens
        false -> IcaColorsLightTokens
    }
}
