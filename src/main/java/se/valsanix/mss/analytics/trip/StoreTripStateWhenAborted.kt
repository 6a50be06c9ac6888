/*
 * Saves the caller-supplied trip state text under the aborted-trip key, overwriting any earlier
 * value.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun storeTripStateWhenAborted(preferences: MutablePreferences, currentTripState: String) {
    preferences[TripAnalytics.tripStateWhenAbortedKey] = currentTripState
}
