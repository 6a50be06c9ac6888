/*
 * Bundles a store's availability result with its about-store item for one UI state.
 */
package se.valsanix.handla.stores.aboutstore

import se.valsanix.handla.stores.models.AboutStoreItem
import se.valsanix.handla.stores.usecases.StoreAvailabilityResult

data class AboutStoreData(
    val storeAvailability: StoreAvailabilityResult,
    val aboutStoreItem: AboutStoreItem
)
