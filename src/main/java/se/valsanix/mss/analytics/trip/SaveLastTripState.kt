/*
 * Records the last trip state and flags trip analytics for sending.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences
import se.valsanix.mss.trip.models.TripState

internal suspend fun MutablePreferences.saveLastTripState(tripState: TripState) {
    // Only the simple class name is kept, so the state's field values are not stored.
    this[TripAnalytics.lastTripStateKey] = tripState.javaClass.simpleName
    this[TripAnalytics.shouldSendTripAnalyticsKey] = true
}
