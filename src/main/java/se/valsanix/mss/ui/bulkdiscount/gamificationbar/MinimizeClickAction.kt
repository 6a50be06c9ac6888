/*
 * Click handler that marks the bar minimized in shared state and then emits the minimize event.
 */
package se.valsanix.mss.ui.bulkdiscount.gamificationbar

import androidx.compose.runtime.MutableState

internal class MinimizeClickAction(
    private val onEvent: (BulkDiscountGamificationBarEvent) -> Unit,
    private val isMinimizedInternal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The flag changes before the event is sent.
        isMinimizedInternal.value = true
        onEvent(BulkDiscountGamificationBarEvent.OnBulkDiscountMinimizeClick)
    }
}
