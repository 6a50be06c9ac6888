/*
 * Forwards a trip state to TripAnalytics.processTripState and suspends until processing returns.
 */
package se.valsanix.mss.analytics.trip

import se.valsanix.mss.trip.models.TripState

internal suspend fun TripAnalytics.onTripState(state: TripState) {
    processTripState(state)
}
