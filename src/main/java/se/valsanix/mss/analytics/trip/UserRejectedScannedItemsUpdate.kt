/*
 * Holds a DataStore edit that sets the flag recording that the user rejected scanned items.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

private val userRejectedScannedItemsUpdate: suspend (MutablePreferences) -> Unit = {
    it[TripAnalytics.userRejectedScannedItemsKey] = true
}
