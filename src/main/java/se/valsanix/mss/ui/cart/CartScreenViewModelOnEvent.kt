/*
 * Wraps CartScreenViewModel as an event-handling function that forwards every CartScreenEvent to
 * onEvent.
 */
package se.valsanix.mss.ui.cart

class CartScreenViewModelOnEvent(private val viewModel: CartScreenViewModel) :
    (CartScreenEvent) -> Unit {

    override fun invoke(cartScreenEvent: CartScreenEvent) {
        viewModel.onEvent(cartScreenEvent)
    }

}
