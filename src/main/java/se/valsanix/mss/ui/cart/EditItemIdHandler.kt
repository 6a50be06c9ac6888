/*
 * Turns an item id and edit mode into CartScreenEvent.OnEditItemId and passes it to onEvent.
 */
package se.valsanix.mss.ui.cart

internal class EditItemIdHandler(val onEvent: (CartScreenEvent) -> Unit) : (Long?, CartScreenEvent.OnEditItemClicked.EditMode) -> Unit {
    override fun invoke(editItemId: Long?, mode: CartScreenEvent.OnEditItemClicked.EditMode) {
        // A null editItemId goes through unchanged as entityId.
        onEvent(CartScreenEvent.OnEditItemId(entityId = editItemId, editMode = mode))
    }
}
