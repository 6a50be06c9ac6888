/*
 * Picks the dark or the light color token set from a single dark-mode flag.
 */
package se.valsanix.ids.foundation.colors

object ThemeSelect {
    fun getThemedColors(isDarkMode: Boolean): IcaColors {
        return if (isDarkMode) IcaColorsDarkTokens else IcaColorsLightTokens
    }
}
