/*
 * Sets only the payment-fetched milestone flag to true in the preferences.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun markPaymentFetched(preferences: MutablePreferences) {
    preferences[TripAnalytics.reachedPaymentFetchedDataKey] = true
}
