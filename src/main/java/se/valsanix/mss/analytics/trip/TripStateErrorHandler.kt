/*
 * Sends a trip-state processing failure to Timber, wrapped in a TripAnalyticsFlowException.
 */
package se.valsanix.mss.analytics.trip

import timber.log.Timber

internal fun logTripStateError(e: Throwable) {
    Timber.e(TripAnalyticsFlowException("Unexpected error processing trip state", e))
}
