/*
 * Builds a DataStore edit that stores the result's class name as the last delete error and appends
 * it to a comma-separated error history.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

import se.valsanix.mss.api.trip.DeleteEntityResult

private fun deleteEntityErrorUpdate(result: DeleteEntityResult): suspend (MutablePreferences) -> Unit = {
    it[TripAnalytics.deleteEntityLastErrorKey] = result.javaClass.simpleName

    val error = it[TripAnalytics.deleteEntityErrorHistoryKey]
    if (error == null) {
        // With no history yet, the name is stored alone, without a leading comma.
        it[TripAnalytics.deleteEntityErrorHistoryKey] = result.javaClass.simpleName
    } else {
        // For example, history "A" plus result class B becomes "A,B".
        it[TripAnalytics.deleteEntityErrorHistoryKey] = error + "," + result.javaClass.simpleName
    }
}
