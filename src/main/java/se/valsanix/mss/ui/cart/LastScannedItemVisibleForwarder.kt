/*
 * Passes each visibility flag it receives to PlusMinusStateHolder.lastScannedItemVisible.
 */
package se.valsanix.mss.ui.cart

import se.valsanix.mss.ui.cart.plusminus.PlusMinusStateHolder

private class LastScannedItemVisibleForwarder(val receiver: PlusMinusStateHolder) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        receiver.lastScannedItemVisible(visible)
    }
}
