package se.valsanix.handla.stores

import se.valsanix.handla.stores.models.Api
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.openinghours.CachedOpeningHour
import se.valsanix.handla.stores.ui.carousel.CarouselItem

/**
 * State of the store page: loading, failed, or a loaded store. Loaded is a store the user stands
 * in ("you are here"), StandardLoaded any other store with its own opening hours and distance (km).
 */
sealed interface StoreDetailScreenState {
    data object Loading : StoreDetailScreenState

    data object Error : StoreDetailScreenState

    data class Success(val storeCard: CarouselItem.StoreCard) : StoreDetailScreenState

    data class Loaded(
        val nearbyStore: DB.Store,
        val favoriteStores: List<DB.Store>,
        val openingHoursByDate: List<CachedOpeningHour>,
    ) : StoreDetailScreenState

    data class StandardLoaded(
        val storeInfo: DB.Store,
        val favoriteStores: List<DB.Store>,
        val openingHours: List<Api.OpeningHoursByDate>?,
        val distance: Double?,
    ) : StoreDetailScreenState
}
