/*
 * UI events for the add-to-list sheet. Show and Hide only toggle visibility in the view model, and
 * the other three are forwarded to the UI through uiEvent. The create and add events also carry
 * where their snackbar belongs.
 */
package se.valsanix.handla.shoppinglists

sealed class ShoppingListBottomSheetEvent : ShoppingListEvent {
    data class Dialog(val action: ShoppingListDialogEvent) : ShoppingListBottomSheetEvent()
    data class Show(val snackbarPlacement: SnackbarPlacement) : ShoppingListBottomSheetEvent()
    data object Hide : ShoppingListBottomSheetEvent()

    data class CreateShoppingList(
        val title: String,
        val snackbarPlacement: SnackbarPlacement,
    ) : ShoppingListBottomSheetEvent()

    data class AddToShoppingList(
        val shoppingList: ShoppingList,
        val snackbarPlacement: SnackbarPlacement,
    ) : ShoppingListBottomSheetEvent()
}
