/*
 * Stores the last-error text for an aborted checkout in the given mutable preferences; the class
 * is a suspend function value of the shape DataStore's edit accepts.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences
import se.valsanix.mss.trip.models.TripState

internal class SetAbortErrorText(
  private val analytics: TripAnalytics,
  private val tripState: TripState,
) : suspend (MutablePreferences) -> Unit {
  override suspend operator fun invoke(preferences: MutablePreferences) {
    // The tripState must be a CheckoutAbortFailed, or the cast throws ClassCastException before
    // anything is written.
    preferences[TripAnalytics.lastErrorKey] = analytics.lastErrorTextFrom(
      tripState = tripState,
      printableError = (tripState as TripState.CheckoutAbortFailed).reason.printableError,
    )
  }
}
