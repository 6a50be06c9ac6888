/*
 * Builds a DataStore edit recording that checkout data was fetched, plus how many bulk and bonus
 * discounts it held.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

import se.valsanix.mss.trip.models.TripState

/**
 * Both casts run only when the edit is applied, so tripState must be CheckoutFetchedData then.
 */
private fun checkoutFetchedDataUpdate(tripState: TripState): suspend (MutablePreferences) -> Unit = {
    it[TripAnalytics.reachedCheckoutFetchedDataKey] = true
    it[TripAnalytics.bulkDiscountCountKey] = (tripState as TripState.CheckoutFetchedData).bulkDiscounts.size
    it[TripAnalytics.bonusDiscountCountKey] = (tripState as TripState.CheckoutFetchedData).bonusDiscounts.size
}
