/*
 * Flags both the checkout-fetched and payment-fetched milestones as reached in the given mutable
 * preferences.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun markCheckoutAndPaymentFetched(preferences: MutablePreferences) {
    preferences[TripAnalytics.reachedCheckoutFetchedDataKey] = true
    preferences[TripAnalytics.reachedPaymentFetchedDataKey] = true
}
