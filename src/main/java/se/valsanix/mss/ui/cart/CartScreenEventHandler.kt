package se.valsanix.mss.ui.cart

/**
 * Event handler of type (CartScreenEvent) -> Unit that forwards every event to
 * [CartScreenViewModel.onEvent].
 */
internal class CartScreenEventHandler(
    private val viewModel: CartScreenViewModel,
) : (CartScreenEvent) -> Unit {
    /**
     * A single instance can be remembered per view model to keep a stable handler.
     */
    override operator fun invoke(event: CartScreenEvent) {
        viewModel.onEvent(event)
    }
}
