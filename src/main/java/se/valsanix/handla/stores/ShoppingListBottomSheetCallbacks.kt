/*
 * Runs shopping-list actions from the stores screen on the given coroutine scope, reusing the
 * default ShoppingListCallbacks logic. The offers and discounts saved are the view model's current
 * selections, not the lists passed in. Once the shared logic returns, the view model's added
 * labels are refreshed and its new selection is cleared.
 */
package se.valsanix.handla.stores

import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.stores.offers.models.OfferModels

@Singleton
class ShoppingListBottomSheetCallbacks(
    private val viewModel: StoresViewModel,
    override val shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel,
    private val scope: CoroutineScope
) : ShoppingListCallbacks {

    override fun createShoppingList(
        name: String,
        offerList: List<OfferModels.StoreOffer>,
        discountList: List<OfferModels.Discount>,
        storeId: Int?
    ) {
        scope.launch {
            // The offerList and discountList arguments are not used; the selections are read from
            // viewModel when the coroutine runs.
            super.createShoppingList(
                name,
                offerList = viewModel.selectedOffers.map { it.storeOffer },
                discountList = viewModel.selectedDiscounts.map { it.storeDiscount },
                storeId
            )
            // Runs after the super call returns, so the selection has already been read before
            // clearNewSelectedOffers empties it.
            viewModel.updateAddedLabels()
            viewModel.clearNewSelectedOffers()
        }
    }

    override fun addToShoppingList(
        shoppingList: ShoppingList,
        offerList: List<OfferModels.StoreOffer>,
        discountList: List<OfferModels.Discount>,
        storeId: Int?,
    ) {
        scope.launch {
            super.addToShoppingList(
                shoppingList,
                offerList = viewModel.selectedOffers.map { it.storeOffer },
                discountList = viewModel.selectedDiscounts.map { it.storeDiscount },
                storeId
            )
            // Same ordering as in createShoppingList: read the selection, save it, then refresh
            // labels and clear.
            viewModel.updateAddedLabels()
            viewModel.clearNewSelectedOffers()
        }
    }
}
