/*
 * Records which TripState the trip was last in under the last-trip-state key of the given
 * preferences.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences
import se.valsanix.mss.trip.models.TripState

internal class SetLastTripState(
  private val tripState: TripState,
) : suspend (MutablePreferences) -> Unit {
  override suspend operator fun invoke(preferences: MutablePreferences) {
    // Only the runtime class's simple name is kept, so any data the state carries is not stored.
    preferences[TripAnalytics.lastTripStateKey] = tripState.javaClass.simpleName
  }
}
