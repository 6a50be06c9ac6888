/*
 * Adapts a Boolean callback by passing each last scanned item visibility value to the plus/minus
 * state holder.
 */
package se.valsanix.mss.ui.cart

import se.valsanix.mss.ui.cart.plusminus.PlusMinusStateHolder

internal class LastScannedItemVisibleHandler(
    private val plusMinusStateHolder: PlusMinusStateHolder,
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        plusMinusStateHolder.lastScannedItemVisible(isVisible)
    }
}
