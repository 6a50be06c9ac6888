/*
 * Adds padding equal to the status bar inset read from LocalWindowInsets, so content starts below
 * the status bar.
 */
package se.valsanix.handla.camera

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

object StatusBarsPaddingModifier {
    @Composable
    fun Modifier.statusBarsPadding(): Modifier {
        // Only applyTop is set, so no padding is added on the sides or bottom.
        return this.padding(
            rememberInsetsPaddingValues(
                insets = LocalWindowInsets.current.statusBars,
                applyTop = true
            )
        )
    }
}
