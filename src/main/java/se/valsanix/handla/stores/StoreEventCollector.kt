/*
 * Routes each store event from the feed to the matching fragment or activity action; the `?.`
 * calls skip the action when the context or activity lookup yields null, and event types not
 * listed in the `when` are ignored.
 */
package se.valsanix.handla.stores

import android.content.Intent
import android.provider.Settings
import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.MainActivity
import se.valsanix.handla.stores.ui.StoreEvent

internal class StoreEventCollector(private val fragment: StoresFeedFragment) : FlowCollector<StoreEvent> {

    override suspend fun emit(event: StoreEvent) {
        // Each branch runs inside the collector's suspend call, so a branch that suspends, as the
        // shopping-list snackbar does, holds back the next event until it returns.
        when (event) {
            is StoreEvent.StoreClicked -> MainActivity.getMainActivity(fragment.context)?.openAboutStoreBottomSheet(event.store)
            is StoreEvent.OpenDiscountDetail -> fragment.context?.openDiscountDetail(event)
            is StoreEvent.OfferClicked -> fragment.navigateToOfferDetail(event)
            is StoreEvent.OpenMyStores -> fragment.navigateToMyStoresFragment()
            is StoreEvent.FindStores -> fragment.context?.navigateToFindStores()
            is StoreEvent.HappyReview -> fragment.openHappyReview()
            is StoreEvent.OpenPaymentFlow -> fragment.onOpenPaymentFlow()
            is StoreEvent.SnackBar.Positive -> fragment.displayPositiveSnackBar(event)
            is StoreEvent.SnackBar.Negative -> fragment.displayNegativeSnackBar(event)
            is StoreEvent.OfferAddedToShoppingList -> fragment.showOfferAddedToShoppingListSnackBar(event)
            is StoreEvent.OpenAppPermissions -> MainActivity.getMainActivity(fragment.context)?.launchAppSettings()
            is StoreEvent.OpenUrl -> fragment.openUrl(event.url)
            is StoreEvent.EnableLocation -> fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            else -> {}
        }
    }
}
