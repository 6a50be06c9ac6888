/*
 * Adds one to the add-entity counter in a preferences edit; a missing value counts as zero, so the
 * first call stores 1.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.incrementAddEntityCount() {
    val currentCount = this[TripAnalytics.addEntityCountKey] ?: 0
    this[TripAnalytics.addEntityCountKey] = currentCount + 1
}
