/*
 * Turns taps on the store screens into StoreEvent values and sends them through the injected
 * StoreEventChannelHolder, which also supplies the two channels exposed here as flows. Each action
 * launches its send in viewModelScope, so a send still suspended when the view model is cleared is
 * cancelled.
 */
package se.valsanix.handla.stores.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import se.valsanix.handla.analytics.logStoreSelect
import se.valsanix.handla.analytics.logWebLinkSelect
import se.valsanix.handla.stores.ui.carousel.CardAction
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.offers.models.OfferModels

class StoreEventViewModel @Inject constructor(
    private val storeEventChannelHolder: StoreEventChannelHolder,
) : ViewModel() {
    /**
     * receiveAsFlow hands each event to only one collector, and a new collector does not get
     * events that were already received.
     */
    val storeEventFlow: Flow<StoreEvent> = storeEventChannelHolder.receiveStoreEventChannel.receiveAsFlow()
    /**
     * No method in this class sends to the bypass channel, so this flow only carries events sent
     * to it through the holder from elsewhere.
     */
    val storeEventBypassFlow: Flow<StoreEvent> = storeEventChannelHolder.bypassChannel.receiveAsFlow()

    fun openFindStores() {
        viewModelScope.launch { storeEventChannelHolder.send(StoreEvent.FindStores) }
    }

    fun enableLocation() {
        viewModelScope.launch { storeEventChannelHolder.send(StoreEvent.EnableLocation) }
    }

    fun openMyStores() {
        viewModelScope.launch { storeEventChannelHolder.send(StoreEvent.OpenMyStores) }
    }

    fun openPaymentFlow() {
        viewModelScope.launch { storeEventChannelHolder.send(StoreEvent.OpenPaymentFlow) }
    }

    fun openOfferDetail(offer: OfferModels.StoreOffer, store: DB.Store) {
        viewModelScope.launch { storeEventChannelHolder.send(StoreEvent.OfferClicked(offer, store)) }
    }

    fun onStoreClicked(store: DB.Store) {
        viewModelScope.launch {
            // Logging runs before the send in the same coroutine, so the selection is logged even
            // if the send then waits.
            logStoreSelect(store.id)
            storeEventChannelHolder.send(StoreEvent.StoreClicked(store))
        }
    }

    fun openDiscountDetail(discount: OfferModels.Discount, store: DB.Store) {
        viewModelScope.launch {
            storeEventChannelHolder.send(StoreEvent.OpenDiscountDetail(discount, store))
        }
    }

    fun openUrl(url: String) {
        // A blank URL is dropped before any coroutine is launched, so no OpenUrl event is sent for
        // it.
        if (url.isNotBlank()) {
            viewModelScope.launch {
                storeEventChannelHolder.send(StoreEvent.OpenUrl(url))
            }
        }
    }

    fun openAppPermissions() {
        viewModelScope.launch {
            storeEventChannelHolder.send(StoreEvent.OpenAppPermissions)
        }
    }

    fun sendPositiveSnackBar(
        stringRes: Int,
        stringFormatArg: String = "",
    ) {
        viewModelScope.launch {
            storeEventChannelHolder.send(StoreEvent.SnackBar.Positive(stringFormatArg, stringRes))
        }
    }

    /**
     * A button of the store card: the store-info button opens the about-store sheet, the other
     * opens the store's online shop. Nothing happens before a store is loaded.
     */
    fun openStoreQrScreen(type: CardAction, store: DB.Store?) {
        store ?: return
        // Every CardAction other than OPEN_STORE_INFO falls to the online-shop branch, so a new
        // action added to CardAction opens that URL unless it gets its own case.
        when (type) {
            CardAction.OPEN_STORE_INFO -> onStoreClicked(store)
            else -> openUrl(store.onlineShoppingUrl)
        }
    }

    /** Logs a tap on a call to action of the store page (linkName names it, e.g. "catering"). */
    fun trackCTA(linkName: String) {
        // This runs directly on the caller's thread and sends no event, unlike the other actions.
        logWebLinkSelect(linkName, "")
    }

    fun onOfferAddedToShoppingList(shoppingList: ShoppingList) {
        viewModelScope.launch {
            storeEventChannelHolder.send(StoreEvent.OfferAddedToShoppingList(shoppingList))
        }
    }
}
