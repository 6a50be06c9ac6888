/*
 * Records a failed payment-data fetch by setting only the checkout-fetched flag and storing
 * last-error text.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

import se.valsanix.mss.trip.models.TripState

internal suspend fun TripAnalytics.markPaymentFetchFailed(preferences: MutablePreferences, tripState: TripState) {
    preferences[TripAnalytics.reachedCheckoutFetchedDataKey] = true
    // Casting to PaymentFetchDataFailed throws for any other state.
    preferences[TripAnalytics.lastErrorKey] =
        lastErrorTextFrom(tripState, (tripState as TripState.PaymentFetchDataFailed).reason.printableError)
}
