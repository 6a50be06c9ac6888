/*
 * Function object forwarding each shopping list event to the cart view model.
 */
package se.valsanix.mss.ui.cart

internal class ShoppingListsEventHandler(
    private val viewModel: CartScreenViewModel,
) : (ShoppingListsEvent) -> Unit {
    override fun invoke(event: ShoppingListsEvent) = viewModel.onEvent(event)
}
