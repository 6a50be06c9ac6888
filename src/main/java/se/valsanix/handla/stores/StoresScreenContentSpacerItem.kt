/*
 * Supplies a lazy-list item that draws an empty gap whose height is read from a shared Dp state.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Suppress("ktlint:standard:multiline-expression-wrapping")
internal class StoresScreenContentSpacerItem(private val spacerHeight: State<Dp>) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Reading the state during composition redraws the spacer whenever the height changes.
        Spacer(modifier = Modifier.height(spacerHeight.value))
    }
}
