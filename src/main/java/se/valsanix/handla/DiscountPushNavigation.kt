/*
 * Opens the store page for a discount push, flagged as coming from a push, and keeps the previous
 * screen on the back stack.
 */
package se.valsanix.handla

import se.valsanix.handla.stores.StoreFragment
import se.valsanix.handla.stores.models.DB

internal fun MainActivity.openDiscountStoreOffers(store: DB.Store) {
    navigateTo(
        fragment = StoreFragment.newInstance(storeId = store.id, fromPush = true),
        tag = StoreFragment.TAG,
        addToBackstack = true
    )
}
