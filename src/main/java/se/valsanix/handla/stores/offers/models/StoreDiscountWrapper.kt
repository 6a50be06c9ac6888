/*
 * Pairs a discount with two observable Compose flags, both starting false.
 */
package se.valsanix.handla.stores.offers.models

import androidx.compose.runtime.mutableStateOf

data class StoreDiscountWrapper(
    val storeDiscount: OfferModels.Discount
) {
    val isSelected = mutableStateOf(false)
    val isAddedToShoppingList = mutableStateOf(false)
}
