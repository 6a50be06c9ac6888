/*
 * Checks that the theme hands out the light or dark colour set for the chosen mode, and that both
 * colour parsers return the same list of marked theme colour names.
 */
package se.valsanix.ids

import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.foundation.colors.IcaColorsDarkTokens
import se.valsanix.ids.foundation.colors.IcaColorsLightTokens
import se.valsanix.ids.search.ColorParser
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.ThemeMode

@RunWith(RobolectricTestRunner::class)
class IcaThemeTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Both themes are composed side by side, and each lambda captures the colours current inside
     * its own theme scope.
     */
    @Test
    fun themeModeChoosesLightOrDarkColours() {
        var light: IcaColors? = null
        var dark: IcaColors? = null
        rule.setContent {
            IcaTheme(ThemeMode.LIGHT) { light = IcaTheme.colors }
            IcaTheme(ThemeMode.DARK) { dark = IcaTheme.colors }
        }
        rule.waitForIdle()
        // assertSame requires the token objects themselves, not copies with equal values.
        assertSame(IcaColorsLightTokens, light)
        assertSame(IcaColorsDarkTokens, dark)
    }

    @Test
    fun colorNamesAreTheMarkedThemeColours() {
        // Both parsers, in two different packages, should report exactly one name:
        // "green.lime.dark".
        assertEquals(listOf("green.lime.dark"), ColorParser.parseColorNames())
        assertEquals(listOf("green.lime.dark"), se.valsanix.ids.common.parser.ColorParser.parseColorNames())
    }
}
