package se.valsanix.handla.shoppinglists

/**
 * UI events for the shopping-list dialog.
 */
sealed class ShoppingListDialogEvent {
    /**
     * Data objects carry no state, so every Show equals every other Show, and the same holds for
     * Dismiss.
     */
    data object Show : ShoppingListDialogEvent()
    data object Dismiss : ShoppingListDialogEvent()
}
