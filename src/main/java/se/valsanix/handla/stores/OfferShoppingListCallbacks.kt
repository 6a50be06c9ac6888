/*
 * Adapts the shopping-list callbacks so they act on the offer or discount currently shown in
 * OfferViewModel, not on the lists passed in. Each method wraps the current offerDetail and
 * discountDetail values into lists of zero or one element. It forwards to the interface's default
 * implementation only when at least one of them is present; otherwise the call does nothing.
 */
package se.valsanix.handla.stores

import javax.inject.Singleton
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.stores.offers.OfferViewModel
import se.valsanix.handla.stores.offers.models.OfferModels.Discount
import se.valsanix.handla.stores.offers.models.OfferModels.StoreOffer

@Singleton
class OfferShoppingListCallbacks(
    override val shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel,
    private val offerViewModel: OfferViewModel,
) : ShoppingListCallbacks {
    override fun createShoppingList(name: String, offerList: List<StoreOffer>, discountList: List<Discount>, storeId: Int?) {
        val offer = offerViewModel.offerDetail.value
        // For example, a shown offer with no discount gives offers of size 1 and empty discounts,
        // and the call is forwarded.
        val offers = offer?.run { listOf(offer) } ?: emptyList()

        val discount = offerViewModel.discountDetail.value
        val discounts = discount?.run { listOf(discount) } ?: emptyList()

        if (offers.isNotEmpty() || discounts.isNotEmpty()) {
            super.createShoppingList(name, offers, discounts, storeId)
        }
    }

    override fun addToShoppingList(
        shoppingList: ShoppingList,
        offerList: List<StoreOffer>,
        discountList: List<Discount>,
        storeId: Int?,
    ) {
        val offer = offerViewModel.offerDetail.value
        val offers = offer?.run { listOf(offer) } ?: emptyList()

        val discount = offerViewModel.discountDetail.value
        val discounts = discount?.run { listOf(discount) } ?: emptyList()

        if (offers.isNotEmpty() || discounts.isNotEmpty()) {
            super.addToShoppingList(shoppingList, offers, discounts, storeId)
        }
    }
}
