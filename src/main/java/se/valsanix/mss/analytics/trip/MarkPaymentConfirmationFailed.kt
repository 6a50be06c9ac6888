/*
 * Records a failed payment confirmation by setting both fetch milestones true and storing
 * last-error text built from the state and its failure reason.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

import se.valsanix.mss.trip.models.TripState

/**
 * tripState must be PaymentConfirmationFailed, or the cast throws ClassCastException.
 */
internal suspend fun TripAnalytics.markPaymentConfirmationFailed(preferences: MutablePreferences, tripState: TripState) {
    preferences[TripAnalytics.reachedCheckoutFetchedDataKey] = true
    preferences[TripAnalytics.reachedPaymentFetchedDataKey] = true
    preferences[TripAnalytics.lastErrorKey] =
        lastErrorTextFrom(
            tripState,
            (tripState as TripState.PaymentConfirmationFailed).reason.printableError,
        )
}
