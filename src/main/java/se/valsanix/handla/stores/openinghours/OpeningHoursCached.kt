/*
 * Turns an API opening-hours response into one cache row per store, storing missing per-date hours
 * as an empty list.
 */
package se.valsanix.handla.stores.openinghours

import se.valsanix.handla.stores.models.Api

fun Api.StoreOpeningHours.toCachedOpeningHours(): List<CachedOpeningHour> =
    stores.map {
        CachedOpeningHour(
            id = it.id,
            today = it.today,
            openingHoursByDate = it.openingHours.orEmpty()
        )
    }
