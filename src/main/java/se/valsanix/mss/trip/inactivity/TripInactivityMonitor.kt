/*
 * Contract for feeding trip state changes and querying stale ongoing trips.
 */
package se.valsanix.mss.trip.inactivity

import se.valsanix.mss.trip.models.TripState

interface TripInactivityMonitor {
    fun updateTripState(tripState: TripState)

    fun ongoingTripExpired(): Boolean
}
