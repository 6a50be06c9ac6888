/*
 * Wraps each clicked MssEntity in CartScreenEvent.OnItemClick and hands it to onEvent.
 */
package se.valsanix.mss.ui.cart

import se.valsanix.mss.models.receipt.MssEntity

internal class ItemClickHandler(val onEvent: (CartScreenEvent) -> Unit) : (MssEntity) -> Unit {
    override fun invoke(entity: MssEntity) {
        onEvent(CartScreenEvent.OnItemClick(entity))
    }
}
