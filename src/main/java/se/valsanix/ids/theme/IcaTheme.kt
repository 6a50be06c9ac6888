/*
 * Reads the palette currently provided through icaColors; only callable from composables.
 */
package se.valsanix.ids.theme

import androidx.compose.runtime.Composable
import se.valsanix.ids.foundation.colors.IcaColors

object IcaTheme {
    val colors: IcaColors
        @Composable get() = icaColors.current
}
