/*
 * Stores the last-error text for a failed checkout discount operation in the given mutable
 * preferences, built by TripAnalytics from the state and its reason.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences
import se.valsanix.mss.trip.models.TripState

internal class SetDiscountOperationErrorText(
  private val analytics: TripAnalytics,
  private val tripState: TripState,
) : suspend (MutablePreferences) -> Unit {
  override suspend operator fun invoke(preferences: MutablePreferences) {
    // The tripState must be a CheckoutDiscountOperationFailed, or the cast throws
    // ClassCastException and nothing is written.
    preferences[TripAnalytics.lastErrorKey] = analytics.lastErrorTextFrom(
      tripState = tripState,
      printableError = (tripState as TripState.CheckoutDiscountOperationFailed).reason.printableError,
    )
  }
}
