/*
 * Copies the receipt's item count from the trip state into the preferences.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

import se.valsanix.mss.trip.models.Receipt
import se.valsanix.mss.trip.models.TripState

internal suspend fun storeItemCount(preferences: MutablePreferences, tripState: TripState) {
    // The state must implement Receipt or the cast throws.
    preferences[TripAnalytics.itemCountKey] = (tripState as Receipt).receipt.itemCount
}
