/*
 * Sets only the checkout-fetched milestone flag to true in the preferences.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun markCheckoutFetched(preferences: MutablePreferences) {
    preferences[TripAnalytics.reachedCheckoutFetchedDataKey] = true
}
