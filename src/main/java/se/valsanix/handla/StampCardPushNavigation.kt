/*
 * Opens the gift store page only when some path segment equals "stampcards" exactly; otherwise
 * nothing happens.
 */
package se.valsanix.handla

import se.valsanix.handla.stores.models.DB

internal fun MainActivity.openStampCardStoreOffers(segments: List<String>, store: DB.Store) {
    if (segments.contains("stampcards")) {
        openStampCardGiftStoreOffers(store)
    }
}
