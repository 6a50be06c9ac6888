/*
 * Marks a trip as active in the stored preferences and restarts its session count at one.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.markActiveTripStarted() {
    this[TripAnalytics.reachedActiveTripKey] = true
    this[TripAnalytics.tripSessionCountKey] = 1
}
