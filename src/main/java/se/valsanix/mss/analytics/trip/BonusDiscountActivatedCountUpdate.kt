/*
 * Builds a DataStore edit that overwrites the stored bonus discount activated count with the given
 * value.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

private fun bonusDiscountActivatedCountUpdate(activatedCount: Int): suspend (MutablePreferences) -> Unit = {
    it[TripAnalytics.bonusDiscountActivatedCountKey] = activatedCount
}
