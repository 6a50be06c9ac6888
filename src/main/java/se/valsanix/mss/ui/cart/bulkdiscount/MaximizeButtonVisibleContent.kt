/*
 * Renders the maximize button inside an animated-visibility scope and sizes it to a shared card
 * height. A tap clears the local minimized flag and then reports a maximize click through onEvent.
 */
package se.valsanix.mss.ui.cart.bulkdiscount

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import se.valsanix.mss.ui.common.toDp

private class MaximizeButtonVisibleContent(
    private val onEvent: (BulkDiscountGamificationBarEvent) -> Unit,
    private val cardHeight: MutableIntState,
    private val isMinimizedInternal: MutableState<Boolean>,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Reading cardHeight during composition makes the button recompose whenever that height
        // changes.
        val heightModifier = Modifier.height(cardHeight.intValue.toDp())
        // Keyed on onEvent, so the handler is rebuilt only when the callback instance changes.
        val onClick: () -> Unit = remember(onEvent) {
            {
                isMinimizedInternal.value = false
                onEvent(BulkDiscountGamificationBarEvent.OnBulkDiscountMaximizeClick)
            }
        }
        MaximizeButton(
            modifier = heightModifier,
            onClick = onClick,
        )
    }
}
