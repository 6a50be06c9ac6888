/*
 * Each helper suspends for the first TripState the flow emits and inspects only that one value.
 */
package se.valsanix.mss.trip.models

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import se.valsanix.mss.models.StoreType

suspend fun Flow<TripState>.isActiveTrip(): Boolean = first() is TripState.ActiveTrip

suspend fun Flow<TripState>.isActiveTripWithZeroScannedItems(): Boolean {
    val activeTrip: TripState.ActiveTrip? = first() as? TripState.ActiveTrip
    // Gives false when the state is not an active trip or its receipt is null.
    return activeTrip?.receipt?.let { it.itemCount == 0 } ?: false
}

suspend fun Flow<TripState>.storeTypeOrNull(): StoreType? {
    // Gives null for any state that does not implement Store.
    val store = first() as? Store
    return store?.store?.storeType
}
