/*
 * Decides what a tap on the progress area means, based on the shared minimized flag.
 */
package se.valsanix.mss.ui.bulkdiscount.gamificationbar

import androidx.compose.runtime.MutableState

import se.valsanix.mss.models.discount.Discount

internal class ProgressClickAction(
    private val onEvent: (BulkDiscountGamificationBarEvent) -> Unit,
    private val discount: Discount,
    private val isMinimizedInternal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        when {
            // On a minimized bar, a tap only expands it and sends a maximize event. The progress
            // event carrying the discount is sent only when the bar is already expanded.
            isMinimizedInternal.value -> {
                isMinimizedInternal.value = false
                onEvent(BulkDiscountGamificationBarEvent.OnBulkDiscountMaximizeClick)
            }

            else -> {
                onEvent(BulkDiscountGamificationBarEvent.OnBulkDiscountProgressClick(discount))
            }
        }
    }
}
