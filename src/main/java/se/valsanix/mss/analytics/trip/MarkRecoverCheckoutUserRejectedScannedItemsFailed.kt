/*
 * Stores last-error text when recovery fails after the user rejected scanned items, and milestone
 * flags are not written.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

import se.valsanix.mss.trip.models.TripState

internal suspend fun TripAnalytics.markRecoverCheckoutUserRejectedScannedItemsFailed(
    preferences: MutablePreferences,
    tripState: TripState,
) {
    // Any state other than RecoverCheckoutUserRejectedScannedItemsFailed makes the cast throw.
    preferences[TripAnalytics.lastErrorKey] =
        lastErrorTextFrom(
            tripState,
            (tripState as TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed).reason.printableError,
        )
}
