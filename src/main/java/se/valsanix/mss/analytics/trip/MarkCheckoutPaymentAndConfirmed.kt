/*
 * Marks the checkout-fetched, payment-fetched and payment-confirmed milestones all true in one
 * call on the same preferences object.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun markCheckoutPaymentAndConfirmed(preferences: MutablePreferences) {
    preferences[TripAnalytics.reachedCheckoutFetchedDataKey] = true
    preferences[TripAnalytics.reachedPaymentFetchedDataKey] = true
    preferences[TripAnalytics.reachedPaymentConfirmedKey] = true
}
