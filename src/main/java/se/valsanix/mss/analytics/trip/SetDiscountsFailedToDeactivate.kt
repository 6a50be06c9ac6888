/*
 * Sets the discounts-failed-to-deactivate flag to true in the given preferences; writing it again
 * changes nothing.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

internal class SetDiscountsFailedToDeactivate : suspend (MutablePreferences) -> Unit {
  override suspend operator fun invoke(preferences: MutablePreferences) {
    preferences[TripAnalytics.discountsFailedToDeactivateKey] = true
  }
}
