/*
 * Pairs a store offer with Compose UI state.
 */
package se.valsanix.handla.stores.offers.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class StoreOfferWrapper(
    val storeOffer: OfferModels.StoreOffer
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore both flags, and each copy starts
     * at false.
     */
    val isSelected: MutableState<Boolean> = mutableStateOf(false)
    val isAddedToShoppingList: MutableState<Boolean> = mutableStateOf(false)
}
