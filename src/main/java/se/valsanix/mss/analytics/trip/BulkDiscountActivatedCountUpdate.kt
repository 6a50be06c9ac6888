/*
 * Builds a DataStore edit that overwrites the stored bulk discount activated count with the given
 * value.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

private fun bulkDiscountActivatedCountUpdate(activatedCount: Int): suspend (MutablePreferences) -> Unit = {
    it[TripAnalytics.bulkDiscountActivatedCountKey] = activatedCount
}
