/*
 * Computes haversine great-circle distance in kilometres between two coordinates, rounded to one
 * decimal, and turns it into store distance text.
 */
package se.valsanix.handla.stores.utils

import android.location.Location

import se.valsanix.handla.stores.models.DB

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object Distance {
    private const val MEAN_EARTH_RADIUS = 6371.008 // In kilometers
    private const val D2R = Math.PI / 180

    /**
     * Multiplies by ten to the power of places, rounds half-to-even with Math.rint and divides
     * back: 12.37 at one place gives 123.7, then 124.0, then 12.4.
     */
    private fun round(value: Double, places: Int): Double {
        var multiplier = 1.0
        repeat(places) { multiplier *= 10 }
        return Math.rint(value * multiplier) / multiplier
    }

    fun toKm(fromLat: Double, fromLong: Double, toLat: Double, toLong: Double): Double {
        val dLat = (toLat - fromLat) * D2R
        val dLon = (toLong - fromLong) * D2R
        val step1 = sin(dLat / 2) * sin(dLat / 2) +
            cos(fromLat * D2R) * cos(toLat * D2R) *
            sin(dLon / 2) * sin(dLon / 2)
        val step2 = 2 * atan2(sqrt(step1), sqrt(1 - step1))
        return round(MEAN_EARTH_RADIUS * step2, 1)
    }

    /**
     * A null location short-circuits to an empty string; otherwise the text reads like "3.4 km".
     */
    fun getDistanceText(store: DB.Store, location: Location?): String {
        val distance = location?.let {
            toKm(location.latitude, location.longitude, store.latitude, store.longitude)
        } ?: return ""

        return "$distance km"
    }
}
