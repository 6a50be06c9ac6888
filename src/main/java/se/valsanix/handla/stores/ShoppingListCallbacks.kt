/*
 * Provides the default logic for saving store offers and discounts into a shopping list through
 * ShoppingListBottomSheetViewModel; implementers only supply that view model. Each path saves
 * offers, then discounts, both with a null store name. It then sets offerAddedToShoppingList and
 * emits the added event with the target list. When creating a list, this work runs inside
 * createNew's callback once the new list exists, followed by an analytics log of its id.
 */
package se.valsanix.handla.stores

import se.valsanix.handla.analytics.logCreateShoppingList
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.stores.offers.models.OfferModels

interface ShoppingListCallbacks {

    /**
     * Shared by every default method here; it stores the data and publishes the results.
     */
    val shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel

    fun addToShoppingList(
        shoppingList: ShoppingList,
        offerList: List<OfferModels.StoreOffer> = emptyList(),
        discountList: List<OfferModels.Discount> = emptyList(),
        storeId: Int?,
    ) {
        // The store id is passed through, and may be null; the store name is always null here.
        shoppingListBottomSheetViewModel.saveOffersToShoppingList(
            offers = offerList,
            listId = shoppingList.listId,
            storeName = null,
            storeId = storeId,
        )
        shoppingListBottomSheetViewModel.saveDiscountsToShoppingList(
            discountList,
            shoppingList.listId,
            null,
        )
        // Updates the observable value first, then emits a separate one-off event with the same
        // list.
        shoppingListBottomSheetViewModel.offerAddedToShoppingList.value = shoppingList
        shoppingListBottomSheetViewModel.emitAddedToShoppingList(shoppingList)
    }

    fun createShoppingList(
        name: String,
        offerList: List<OfferModels.StoreOffer> = emptyList(),
        discountList: List<OfferModels.Discount> = emptyList(),
        storeId: Int?,
    ) {
        // Names that are empty or only whitespace, such as "" or "  ", take the else branch; a
        // name like "Milk" is used as given.
        if (!name.isBlank()) {
            // Saving happens in the callback because the listId exists only after createNew
            // supplies the new list.
            shoppingListBottomSheetViewModel.createNew(name) { shoppingList ->
                shoppingListBottomSheetViewModel.saveOffersToShoppingList(
                    offers = offerList,
                    listId = shoppingList.listId,
                    storeName = null,
                    storeId = storeId,
                )
                shoppingListBottomSheetViewModel.saveDiscountsToShoppingList(
                    discountList,
                    shoppingList.listId,
                    null,
                )
                shoppingListBottomSheetViewModel.offerAddedToShoppingList.value = shoppingList
                shoppingListBottomSheetViewModel.emitAddedToShoppingList(shoppingList)
                // Creation is logged only on this path, not in addToShoppingList.
                logCreateShoppingList(shoppingList.listId)
            }
        } else {
            // Blank name: let createNew use its default name
            shoppingListBottomSheetViewModel.createNew { shoppingList ->
                shoppingListBottomSheetViewModel.saveOffersToShoppingList(
                    offers = offerList,
                    listId = shoppingList.listId,
                    storeName = null,
                    storeId = storeId,
                )
                shoppingListBottomSheetViewModel.saveDiscountsToShoppingList(
                    discountList,
                    shoppingList.listId,
                    null,
                )
                shoppingListBottomSheetViewModel.offerAddedToShoppingList.value = shoppingList
                shoppingListBottomSheetViewModel.emitAddedToShoppingList(shoppingList)
                logCreateShoppingList(shoppingList.listId)
            }
        }
    }
}
