/*
 * Adapts the view model to the plain (CartScreenEvent) -> Unit function type used by event
 * parameters.
 */
package se.valsanix.mss.ui.cart

/**
 * Forwards every event to [CartScreenViewModel.onEvent].
 */
internal class CartScreenEventRelay(
    private val viewModel: CartScreenViewModel,
) : (CartScreenEvent) -> Unit {
    override operator fun invoke(event: CartScreenEvent) {
        viewModel.onEvent(event)
    }
}
