/*
 * Stores a session count one above the count passed in, so 3 is saved as 4.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.saveIncrementedSessionCount(currentCount: Int) {
    this[TripAnalytics.tripSessionCountKey] = currentCount + 1
}
