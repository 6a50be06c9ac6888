/*
 * Adapts an Android Location to SimpleStoreLocation, and each getter reads straight from the
 * wrapped Location.
 */
package se.valsanix.mss.trip.store

import android.location.Location

data class SimpleStoreLocationAndroid(private val location: Location) : SimpleStoreLocation {

    companion object {
        /**
         * A null Location yields null, so callers without a fix get no wrapper.
         */
        fun from(location: Location?): SimpleStoreLocation? = location?.let { SimpleStoreLocationAndroid(it) }
    }

    override fun latitude(): Double = location.latitude

    override fun longitude(): Double = location.longitude

    override fun accuracy(): Float = location.accuracy
}
