/*
 * Builds a DataStore edit that stores the result's class name as the last edit error and appends
 * it to a comma-separated error history.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

import se.valsanix.mss.api.trip.EditEntityResult

private fun editEntityErrorUpdate(result: EditEntityResult): suspend (MutablePreferences) -> Unit = {
    it[TripAnalytics.editEntityLastErrorKey] = result.javaClass.simpleName

    val error = it[TripAnalytics.editEntityErrorHistoryKey]
    if (error == null) {
        // With no history yet, the name is stored alone, without a leading comma.
        it[TripAnalytics.editEntityErrorHistoryKey] = result.javaClass.simpleName
    } else {
        // For example, history "A" plus result class B becomes "A,B".
        it[TripAnalytics.editEntityErrorHistoryKey] = error + "," + result.javaClass.simpleName
    }
}
