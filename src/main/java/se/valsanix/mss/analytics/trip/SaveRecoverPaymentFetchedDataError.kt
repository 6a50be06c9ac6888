/*
 * Records why recovering payment after fetching its data failed as the last error text, built by
 * TripAnalytics from the state and its printable reason.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences
import se.valsanix.mss.trip.models.TripState

internal suspend fun MutablePreferences.saveRecoverPaymentFetchedDataError(
    analytics: TripAnalytics,
    tripState: TripState,
) {
    // The cast throws for any state other than RecoverPaymentFetchedDataFailed.
    this[TripAnalytics.lastErrorKey] = analytics.lastErrorTextFrom(
        tripState,
        (tripState as TripState.RecoverFailed.RecoverPaymentFetchedDataFailed).reason.printableError
    )
}
