package se.valsanix.mss.ui.cart

/**
 * Passes every cart screen event unchanged to the view model's onEvent.
 */
internal class CartScreenEventHandler(
    private val viewModel: CartScreenViewModel,
) : (CartScreenEvent) -> Unit {
    override fun invoke(p1: CartScreenEvent) = viewModel.onEvent(p1)
}
