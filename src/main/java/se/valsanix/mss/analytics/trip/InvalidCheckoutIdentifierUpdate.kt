/*
 * Builds a DataStore edit that stores the latest invalid checkout identifier and appends it to a
 * comma-separated identifier history.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

private fun invalidCheckoutIdentifierUpdate(identifier: String): suspend (MutablePreferences) -> Unit = {
    it[TripAnalytics.invalidCheckoutIdentifierKey] = identifier

    val error = it[TripAnalytics.invalidCheckoutIdentifierHistoryKey]
    if (error == null) {
        // With no history yet, the identifier is stored alone.
        it[TripAnalytics.invalidCheckoutIdentifierHistoryKey] = identifier
    } else {
        // Duplicates are kept: history "x" plus identifier "x" becomes "x,x".
        it[TripAnalytics.invalidCheckoutIdentifierHistoryKey] = error + "," + identifier
    }
}
