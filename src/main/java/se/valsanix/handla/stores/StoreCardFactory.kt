/*
 * Builds the carousel card for one store, choosing Closest, YouAreHere or Regular and attaching an
 * availability derived from the cached opening hours. The closest check asks the repository for
 * the stores nearest the user and skips any already in the list. The range check compares the
 * user-to-store distance in km with youAreHereRange. Without a user location both checks are
 * false, so the store gets a Regular card.
 */
package se.valsanix.handla.stores

import android.location.Location
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.openinghours.CachedOpeningHour
import se.valsanix.handla.stores.ui.carousel.CarouselItem
import se.valsanix.handla.stores.utils.Distance

private suspend fun StoresViewModel.buildStoreCard(
    cachedOpeningHourList: List<CachedOpeningHour>,
    store: DB.Store,
    locationList: List<DB.Store>,
    userLocation: Location?,
) = let {
    // True when a store with the same id is in locationList; only the YouAreHere and Regular cards
    // copy it into the store.
    val isStoreInList = locationList.map { it.id }
        .contains(store.id)

    // The closest store is the nearest one that is not already in the list
    val isClosestToUser = userLocation?.let { userLocation ->
        storesRepository.getNearestStores(userLocation)
            .filterNot { locationList.map { it.id }
                .contains(it.id) }
            .firstOrNull()?.id == store.id
    } ?: false

    // Distance in km between the user and the store, tested against youAreHereRange.
    val isYouAreHereStoreAvailable = userLocation?.let { userLocation ->
        youAreHereRange.contains(
            Distance.toKm(
                latitude1 = userLocation.latitude,
                longitude1 = userLocation.longitude,
                latitude2 = store.latitude,
                longitude2 = store.longitude,
            ),
        )
    } ?: false

    // Null when no cached entry has this store's id, and the use case then receives null.
    val openingHours = cachedOpeningHourList.firstOrNull { it.id == store.id }?.openingHoursByDate
    val storeAvailability = getStoreAvailabilityUseCase(openingHours)

    // A store that is both closest and in range gets a Closest card, which keeps its original
    // isInList value.
    when {
        isClosestToUser -> CarouselItem.StoreCard.Closest(store, storeAvailability)
        isYouAreHereStoreAvailable -> CarouselItem.StoreCard.YouAreHere(
            store.copy(
                isInList = isStoreInList,
            ),
            storeAvailability = storeAvailability,
        )

        else -> CarouselItem.StoreCard.Regular(
            store.copy(
                isInList = isStoreInList,
            ),
            storeAvailability = storeAvailability,
        )
    }
}
