/*
 * Holds a DataStore edit that adds one to the stored delete-entity count, treating a missing count
 * as zero.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

private val deleteEntityCountUpdate: suspend (MutablePreferences) -> Unit = {
    val deleteCount = it[TripAnalytics.deleteEntityCountKey] ?: 0
    it[TripAnalytics.deleteEntityCountKey] = deleteCount + 1
}
