/*
 * Measures distance in meters from a SimpleStoreLocation or LatLng to another location or to an
 * MssStore or NonMssStore, and formats meters as short display text. Every overload passes
 * coordinates to a private distanceTo helper, which calls distanceBetweenInMeters. That function
 * picks haversine math or Android's Location.distanceBetween from a file-wide flag, so setting the
 * flag changes the results of all later calls.
 */
@file:JvmName("SimpleStoreLocationKt")

package se.valsanix.mss.trip.store

import android.location.Location
import com.google.android.gms.maps.model.LatLng

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore

fun SimpleStoreLocation.toLatLng(): LatLng = LatLng(latitude(), longitude())

fun SimpleStoreLocation.distanceTo(simpleStoreLocation: SimpleStoreLocation): Float {
    return distanceTo(simpleStoreLocation.latitude(), simpleStoreLocation.longitude())
}

fun SimpleStoreLocation.distanceTo(store: MssStore): Float = distanceTo(store.latitude, store.longitude)

fun SimpleStoreLocation.distanceTo(store: NonMssStore): Float = distanceTo(store.latitude, store.longitude)

fun SimpleStoreLocation.distanceToAsText(store: MssStore): String {
    return distanceTextFromMeters(distanceTo(store.latitude, store.longitude))
}

fun SimpleStoreLocation.distanceToAsText(store: NonMssStore): String {
    return distanceTextFromMeters(distanceTo(store.latitude, store.longitude))
}

fun LatLng.distanceTo(store: MssStore): Float = distanceTo(store.latitude, store.longitude)

fun LatLng.distanceTo(store: NonMssStore): Float = distanceTo(store.latitude, store.longitude)

fun LatLng.distanceToAsText(store: MssStore): String = distanceTextFromMeters(distanceTo(store.latitude, store.longitude))

fun LatLng.distanceToAsText(store: NonMssStore): String {
    return distanceTextFromMeters(distanceTo(store.latitude, store.longitude))
}

/**
 * The SimpleStoreLocation and LatLng helpers differ only in how they read their own coordinates.
 */
private fun SimpleStoreLocation.distanceTo(latitude: Double, longitude: Double): Float {
    return distanceBetweenInMeters(this.latitude(), this.longitude(), latitude, longitude)
}

private fun LatLng.distanceTo(latitude: Double, longitude: Double): Float {
    return distanceBetweenInMeters(this.latitude, this.longitude, latitude, longitude)
}

/**
 * Below 1000 meters the value is rounded to whole meters. Above that it is rounded to the nearest
 * 100 m, then shown in km, e.g. 1234 becomes 12 hundreds, then 1200, shown as "1.2 km", and 150000
 * becomes "150 km". format uses the default locale, so the decimal separator may vary.
 */
fun distanceTextFromMeters(meters: Float): String {
    return when {
        meters < 100 -> "%d m".format(meters.roundToInt())
        meters < 1000 -> "%d m".format(meters.roundToInt())
        // Round to nearest 100 meters.
        meters < 100_000 -> "%.1f km".format((meters / 100.0).roundToInt() * 100 / 1000f)
        else -> "%.0f km".format((meters / 100.0).roundToInt() * 100 / 1000f)
    }
}

/**
 * Defaults to false, so Location.distanceBetween is used until useHaversineForDistance(true) is
 * called.
 */
private var useHaversineForDistance = false

fun useHaversineForDistance(value: Boolean) {
    useHaversineForDistance = value
}

private fun distanceBetweenInMeters(
    fromLatitude: Double,
    fromLongitude: Double,
    toLatitude: Double,
    toLongitude: Double
): Float {
    fun Double.toRadians(): Double = this * (PI / 180)

    return if (useHaversineForDistance) {
        // Haversine formula, earth radius in kilometers.
        val r = 6371
        val dLat = (toLatitude - fromLatitude).toRadians()
        val dLng = (toLongitude - fromLongitude).toRadians()

        val sinDLat = sin(dLat / 2.0)
        val sinDLng = sin(dLng / 2.0)

        // a is the squared half-chord between the points, c the central angle in radians, and r
        // times c gives kilometers, so the result is multiplied by 1000 for meters.
        val a = (sinDLat * sinDLat) + (
                sinDLng * sinDLng * cos(fromLatitude.toRadians()) * cos(toLatitude.toRadians())
                )

        val c = 2.0 * atan2(sqrt(a), sqrt(1 - a))
        val distance: Double = r * c

        (distance * 1000).toFloat()
    } else {
        // distanceBetween writes the distance into index 0 of the array it is given.
        FloatArray(1)
            .run {
                Location.distanceBetween(fromLatitude, fromLongitude, toLatitude, toLongitude, this)
                this[0]
            }
    }
}
