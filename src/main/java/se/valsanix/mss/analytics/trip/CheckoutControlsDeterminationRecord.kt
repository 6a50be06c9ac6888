/*
 * Stores the determination status's class simple name as the latest status, adds one to a call
 * counter that starts from zero, and appends the name to a comma-separated history.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

import se.valsanix.mss.models.controls.CheckoutControlsDeterminationStatus

internal fun MutablePreferences.recordCheckoutControlsDeterminationStatus(status: CheckoutControlsDeterminationStatus) {
    this[TripAnalytics.controlsDeterminationStatusKey] = status.javaClass.simpleName

    // Track controls determination call count
    val currentCount = this[TripAnalytics.controlsDeterminationCallCountKey] ?: 0
    this[TripAnalytics.controlsDeterminationCallCountKey] = currentCount + 1

    // Track controls determination history
    val currentHistory = this[TripAnalytics.controlsDeterminationCallHistoryKey] ?: null
    // The first call stores only the name. A third call after A and B stores A,B,C.
    this[TripAnalytics.controlsDeterminationCallHistoryKey] =
        if (currentHistory == null) {
            status.javaClass.simpleName
        } else {
            "$currentHistory,${status.javaClass.simpleName}"
        }
}
