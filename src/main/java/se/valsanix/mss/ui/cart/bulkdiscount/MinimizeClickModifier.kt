/*
 * Produces a click modifier without a ripple that collapses the bar. A tap sets the minimized flag
 * to true and then reports a minimize click through onEvent.
 */
package se.valsanix.mss.ui.cart.bulkdiscount

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

private class MinimizeClickModifier(
    private val onEvent: (BulkDiscountGamificationBarEvent) -> Unit,
    private val isMinimizedInternal: MutableState<Boolean>,
) {
    @Composable
    operator fun Modifier.invoke(): Modifier {
        // The source is kept across recompositions, and because indication is null, a tap gives no
        // visual feedback.
        val interactionSource = remember { MutableInteractionSource() }
        return clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                isMinimizedInternal.value = true
                onEvent(BulkDiscountGamificationBarEvent.OnBulkDiscountMinimizeClick)
            },
        )
    }
}
