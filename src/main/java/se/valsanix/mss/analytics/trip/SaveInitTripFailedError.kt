/*
 * Records why trip initialisation failed as the last error text, built by TripAnalytics from the
 * state and its printable reason.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences
import se.valsanix.mss.trip.models.TripState

internal suspend fun MutablePreferences.saveInitTripFailedError(
    analytics: TripAnalytics,
    tripState: TripState,
) {
    // The cast throws ClassCastException unless tripState is InitTripFailed.
    this[TripAnalytics.lastErrorKey] = analytics.lastErrorTextFrom(
        tripState,
        (tripState as TripState.InitTripFailed).reason.printableError
    )
}
