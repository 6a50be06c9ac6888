/*
 * Wraps an add-to-list tap as a no-argument callback: each invocation sends one AddToShoppingList
 * event, carrying the bound list and snackbar placement, to the event handler.
 */
package se.valsanix.handla.stores.ui

import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetEvent
import se.valsanix.handla.shoppinglists.SnackbarPlacement

internal class ShoppingListBottomSheetContentAddAction(
  private val onEvent: (ShoppingListBottomSheetEvent) -> Unit,
  private val shoppingList: ShoppingList,
  private val snackbarPlacement: SnackbarPlacement
) : Function0<Unit> {

  override operator fun invoke() {
    onEvent(ShoppingListBottomSheetEvent.AddToShoppingList(shoppingList, snackbarPlacement))
  }
}
