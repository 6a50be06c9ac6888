/*
 * Builds a click modifier without a ripple whose action depends on the minimized flag. The same
 * tap either expands the bar or forwards a progress click for the held Discount.
 */
package se.valsanix.mss.ui.cart.bulkdiscount

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import se.valsanix.mss.models.discount.Discount

private class MaximizeOrProgressClickModifier(
    private val onEvent: (BulkDiscountGamificationBarEvent) -> Unit,
    private val discount: Discount,
    private val isMinimizedInternal: MutableState<Boolean>,
) {
    @Composable
    operator fun Modifier.invoke(): Modifier {
        // Remembered so that the modifier keeps one interaction source across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        return clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                // A tap on the minimized bar expands it; otherwise it reports a progress click.
                if (isMinimizedInternal.value) {
                    // The flag is cleared here first, so the next tap reports a progress click
                    // even if the caller never resets this state.
                    isMinimizedInternal.value = false
                    onEvent(BulkDiscountGamificationBarEvent.OnBulkDiscountMaximizeClick)
                } else {
                    onEvent(BulkDiscountGamificationBarEvent.OnBulkDiscountProgressClick(discount))
                }
            },
        )
    }
}
