/*
 * Pairs a database store record with the availability result computed for it.
 */
package se.valsanix.handla.stores.mystores

import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.usecases.StoreAvailabilityResult

data class StoreWithAvailability(
    val store: DB.Store,
    val storeAvailability: StoreAvailabilityResult
)
