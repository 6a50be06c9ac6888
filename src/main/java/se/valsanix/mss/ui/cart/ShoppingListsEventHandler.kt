package se.valsanix.mss.ui.cart

/**
 * Passes every shopping-list event unchanged to the view model's onEvent.
 */
internal class ShoppingListsEventHandler(
    private val viewModel: CartScreenViewModel,
) : (ShoppingListsEvent) -> Unit {
    override fun invoke(p1: ShoppingListsEvent) = viewModel.onEvent(p1)
}
