/*
 * Opens a store page reached through a web link; the caller chooses whether the transaction joins
 * the back stack.
 */
package se.valsanix.handla

import se.valsanix.handla.stores.StoreFragment
import se.valsanix.handla.stores.models.DB

internal fun MainActivity.openHttpStoreOffers(store: DB.Store, addToBackstack: Boolean) {
    navigateTo(
        fragment = StoreFragment.newInstance(storeId = store.id),
        tag = StoreFragment.TAG,
        addToBackstack = addToBackstack
    )
}
