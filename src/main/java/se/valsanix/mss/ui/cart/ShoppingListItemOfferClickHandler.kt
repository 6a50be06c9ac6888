/*
 * Forwards offer clicks unchanged to onOfferClick; the class holds nothing besides that callback.
 */
package se.valsanix.mss.ui.cart

import se.valsanix.mss.shoppinglists.models.OfferData

internal class ShoppingListItemOfferClickHandler(
	private val onOfferClick: Function1<OfferData, Unit>
) : Function1<OfferData, Unit> {
	override fun invoke(offerData: OfferData) {
		onOfferClick(offerData)
	}
}
