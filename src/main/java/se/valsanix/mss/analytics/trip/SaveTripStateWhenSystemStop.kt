/*
 * Stores the given trip state text under the system-stop key, replacing any earlier value.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.saveTripStateWhenSystemStop(currentTripState: String) {
    this[TripAnalytics.tripStateWhenSystemStopKey] = currentTripState
}
