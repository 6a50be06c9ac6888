package se.valsanix.mss.ui.cart

import se.valsanix.mss.shoppinglists.models.ShoppingListItem

internal class ShoppingListItemCheckedHandler(
	private val onItemChecked: Function2<String, Boolean, Unit>,
	private val shoppingListItem: ShoppingListItem
) : Function1<Boolean, Unit> {
	/**
	 * Forwards the captured item's id and the new checked state to onItemChecked.
	 */
	override fun invoke(isChecked: Boolean) {
		onItemChecked(shoppingListItem.id, isChecked)
	}
}
