/*
 * Stores the result's class simple name as the latest error and appends it to a comma-separated
 * history in the same preferences edit.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

import se.valsanix.mss.api.trip.AddEntityResult

internal fun MutablePreferences.recordAddEntityResult(result: AddEntityResult) {
    // Store the most recent error result
    this[TripAnalytics.addEntityLastErrorKey] = result.javaClass.simpleName
    // Track error history
    val history = this[TripAnalytics.addEntityErrorHistoryKey]
    // The first entry is the bare name, and later entries are appended after a comma; for example,
    // A then B gives A,B.
    this[TripAnalytics.addEntityErrorHistoryKey] = if (history == null) {
        result.javaClass.simpleName
    } else {
        "$history,${result.javaClass.simpleName}"
    }
}
