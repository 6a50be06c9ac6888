/*
 * Opens the store page flagged as coming from a push; unlike the discount route, this adds no back
 * stack entry.
 */
package se.valsanix.handla

import se.valsanix.handla.stores.StoreFragment
import se.valsanix.handla.stores.models.DB

internal fun MainActivity.openStampCardGiftStoreOffers(store: DB.Store) {
    navigateTo(
        fragment = StoreFragment.newInstance(storeId = store.id, fromPush = true),
        tag = StoreFragment.TAG,
        addToBackstack = false
    )
}
