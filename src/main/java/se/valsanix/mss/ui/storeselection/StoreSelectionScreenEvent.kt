/*
 * Models the store selection screen's user actions as a sealed set of events, so a `when` over
 * them can cover every case without an else branch. Actions with no data are singleton objects.
 * Those carrying a store id, a store or a Location are data classes compared by value.
 */
package se.valsanix.mss.ui.storeselection

import android.location.Location
import se.valsanix.mss.models.MssStore

sealed class StoreSelectionScreenEvent {

    object OnBackClick : StoreSelectionScreenEvent()

    data class OnStoreServicesClick(val storeId: Int) : StoreSelectionScreenEvent()

    object OnPurchaseHistoryClick : StoreSelectionScreenEvent()

    /**
     * Carries the whole MssStore, whereas OnStoreServicesClick carries only an Int id.
     */
    data class OnInitTrip(val store: MssStore) : StoreSelectionScreenEvent()

    object OnDevSettingsClick : StoreSelectionScreenEvent()

    object OnLocationTryAgainClick : StoreSelectionScreenEvent()

    object OnShowAllMssStoresClick : StoreSelectionScreenEvent()

    object OnToggleFakeLocationForStoreClick : StoreSelectionScreenEvent()

    data class OnFakeLocationForStoreClick(val location: Location) : StoreSelectionScreenEvent()

    object OnFakeLocationContextMenuDismiss : StoreSelectionScreenEvent()
}
