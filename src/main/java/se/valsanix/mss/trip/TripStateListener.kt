/*
 * Callback contract through which a TripState is delivered to implementers.
 */
package se.valsanix.mss.trip

import se.valsanix.mss.trip.models.TripState

interface TripStateListener {
    fun onTripState(tripState: TripState)
}
