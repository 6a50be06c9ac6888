/*
 * Defines the closed set of events the store UI emits, each carrying only the data needed to act
 * on it, such as a store, an offer with its store, a discount, a URL or a shopping list.
 * StoreEventChannelHolder delivers these events from producers to a collector.
 */
package se.valsanix.handla.stores.ui

import androidx.annotation.StringRes
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.offers.models.OfferModels

sealed interface StoreEvent {
    data class StoreClicked(val store: DB.Store) : StoreEvent
    data class OfferClicked(val offer: OfferModels.StoreOffer, val store: DB.Store) : StoreEvent
    data class OfferAddedToShoppingList(val shoppingList: ShoppingList) : StoreEvent
    data class OfferDetailPush(val profileId: String) : StoreEvent
    data class OpenDiscountDetail(val discount: OfferModels.Discount, val store: DB.Store) : StoreEvent

    data object OpenAppPermissions : StoreEvent
    data object EnableLocation : StoreEvent
    data class OpenUrl(val url: String) : StoreEvent
    data object OpenPaymentFlow : StoreEvent
    data object OpenMyStores : StoreEvent
    data object HappyReview : StoreEvent
    data object FindStores : StoreEvent

    /**
     * Not sealed, so a when over SnackBar needs an else branch even though only Positive and
     * Negative are declared here.
     */
    interface SnackBar : StoreEvent {
        data class Positive(val stringFormatArg: String, @StringRes val stringRes: Int) :
            SnackBar

        data class Negative(
            @StringRes val stringRes1: Int,
            @StringRes val stringRes2: Int
        ) : SnackBar
    }
}
