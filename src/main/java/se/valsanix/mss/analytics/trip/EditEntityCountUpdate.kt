/*
 * Holds a DataStore edit that adds one to the stored edit-entity count, treating a missing count
 * as zero.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

private val editEntityCountUpdate: suspend (MutablePreferences) -> Unit = {
    val editCount = it[TripAnalytics.editEntityCountKey] ?: 0
    it[TripAnalytics.editEntityCountKey] = editCount + 1
}
