/*
 * Stores last-error text for a failed active-trip recovery, and no milestone flags change.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

import se.valsanix.mss.trip.models.TripState

internal suspend fun TripAnalytics.markRecoverActiveTripFailed(preferences: MutablePreferences, tripState: TripState) {
    // Throws ClassCastException unless tripState is RecoverActiveTripFailed.
    preferences[TripAnalytics.lastErrorKey] =
        lastErrorTextFrom(
            tripState,
            (tripState as TripState.RecoverFailed.RecoverActiveTripFailed).reason.printableError,
        )
}
