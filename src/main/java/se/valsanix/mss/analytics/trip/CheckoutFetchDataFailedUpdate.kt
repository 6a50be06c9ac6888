/*
 * Builds a DataStore edit that stores, under the last-error key, text built from the trip state
 * and its fetch-failure reason.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

import se.valsanix.mss.trip.models.TripState

/**
 * The cast happens when the edit runs, so tripState must be CheckoutFetchDataFailed.
 */
private fun TripAnalytics.checkoutFetchDataFailedUpdate(tripState: TripState): suspend (MutablePreferences) -> Unit = {
    it[TripAnalytics.lastErrorKey] = lastErrorTextFrom(
        tripState,
        (tripState as TripState.CheckoutFetchDataFailed).reason.printableError,
    )
}
