/*
 * Stores the receipt's item count at the moment checkout starts fetching data.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences
import se.valsanix.mss.trip.models.TripState

internal suspend fun MutablePreferences.saveItemCountWhenInitCheckout(tripState: TripState) {
    // The cast throws unless tripState is CheckoutFetchingData.
    this[TripAnalytics.itemCountWhenInitCheckoutKey] =
        (tripState as TripState.CheckoutFetchingData).receipt.itemCount
}
