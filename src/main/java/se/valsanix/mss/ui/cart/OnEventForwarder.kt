/*
 * Passes every CartScreenEvent straight on to CartScreenViewModel.onEvent.
 */
package se.valsanix.mss.ui.cart

private class OnEventForwarder(val receiver: CartScreenViewModel) :
    (CartScreenEvent) -> Unit {
    override fun invoke(event: CartScreenEvent) {
        receiver.onEvent(event)
    }
}
