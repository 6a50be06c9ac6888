/*
 * Flags in the stored preferences that trip analytics are due to be sent.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.markShouldSendTripAnalytics() {
    this[TripAnalytics.shouldSendTripAnalyticsKey] = true
}
