/*
 * Extension helpers that route store-related navigation through MainActivity: opening one store's
 * screen, the store finder, and a discount detail sheet. Each does nothing when no MainActivity is
 * found.
 */
package se.valsanix.handla.stores

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import se.valsanix.handla.MainActivity
import se.valsanix.handla.analytics.logStoreFindItemSelect
import se.valsanix.handla.analytics.logStoreLinkClick
import se.valsanix.handla.stores.findstores.FindStoresScreenFragment
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.storemap.StoreMapActivity
import se.valsanix.handla.stores.ui.StoreEvent
import se.valsanix.handla.stores.ui.StoreEventViewModel
import se.valsanix.handla.stores.ui.storecard.Service

/**
 * Opens the given store's screen by id; requireContext throws if the fragment is not attached.
 */
fun Fragment.onStoreClicked(store: DB.Store) {
    MainActivity.getMainActivity(requireContext())?.navigateTo(
        fragment = StoreFragment.newInstance(storeId = store.id),
        tag = StoreFragment.TAG
    )
}

internal fun Context.navigateToFindStores() {
    MainActivity.getMainActivity(this)?.navigateTo(
        fragment = FindStoresScreenFragment.newInstance(),
        tag = FindStoresScreenFragment.TAG
    )
}

internal fun Context.openDiscountDetail(event: StoreEvent.OpenDiscountDetail) {
    // Destructures positionally, so discount and store follow the event's component order.
    val (discount, store) = event

    // The profile id is held as text; a non-numeric value makes parseInt throw
    // NumberFormatException.
    MainActivity.getMainActivity(this)?.openDiscountDetailBottomSheet(
        discount = discount,
        storeId = store.id,
        profileId = Integer.parseInt(store.profileId),
    )
}
