/*
 * Room row in offers_opening_hours holding one store's today value and its per-date opening hours,
 * keyed by store id.
 */
package se.valsanix.handla.stores.openinghours

import androidx.room.Entity
import androidx.room.PrimaryKey

import se.valsanix.handla.stores.models.Api

@Entity(tableName = "offers_opening_hours")
data class CachedOpeningHour(
    @PrimaryKey val id: Int,
    val today: String,
    val openingHoursByDate: List<Api.OpeningHoursByDate>
)
