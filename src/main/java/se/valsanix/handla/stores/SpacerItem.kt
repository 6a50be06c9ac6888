/*
 * Emits blank vertical space inside a lazy list, sized from an observed Dp state.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class SpacerItem(private val spacerHeight: State<Dp>) {
    @Composable
    fun invoke(
        itemScope: LazyItemScope
    ) {
        // Reading value during composition subscribes this item, so a changed height recomposes
        // the spacer.
        Spacer(modifier = Modifier.height(spacerHeight.value))
    }
}
