/*
 * Stores the given trip state text under the very-bad-state key, replacing any earlier value.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.saveTripStateWhenVeryBadState(currentTripState: String) {
    this[TripAnalytics.tripStateWhenVeryBadStateKey] = currentTripState
}
